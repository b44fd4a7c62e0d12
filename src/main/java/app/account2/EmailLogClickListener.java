/*
 * Logs a debug message when the email field is tapped, nothing more.
 */
package app.account2;

import android.util.Log;
import android.view.View;

public final class EmailLogClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Log.d("email", " enter email ");
    }
}
