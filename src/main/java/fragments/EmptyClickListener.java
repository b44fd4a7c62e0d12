/*
 * Click listener that does nothing; onClick only reads RideDetailsFragment.Companion and discards
 * it.
 */
package fragments;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        RideDetailsFragment.Companion companion = RideDetailsFragment.Companion;
    }
}
