/*
 * Dismisses the email-verification sheet on click. Both kind values run the same dismiss, so kind
 * changes nothing about the behaviour.
 */
package app.account2;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final EmailVerificationSheet sheet;

    public DismissClickListener(EmailVerificationSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                DialogFragment sheet = this.sheet;
                sheet.dismiss();
                return;
            }
            default: {
                DialogFragment sheet = this.sheet;
                sheet.dismiss();
                return;
            }
        }
    }
}
