/*
 * Handles clicks on the email part of the verification sheet. Kind 0 clears the email text box.
 * Any other kind validates the sheet's current email; if it passes, it disables the verify button
 * and asks the sheet's AccountViewModel to verify that address. An invalid address shows a single
 * replacing toast. Both branches need the sheet's late-init binding, and the verify branch also
 * needs accountViewModel.
 */
package app.account2;

import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;


import app.account.AccountViewModel;

import kotlin.jvm.internal.Intrinsics;


import layout.binding.EmailVerificationBinding;

public final class EmailClickListener implements View.OnClickListener {

    public final int kind;
    public final EmailVerificationSheet sheet;

    public EmailClickListener(EmailVerificationSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Log.d("email", " clear email ");
                EmailVerificationBinding emailVerificationBinding = sheet.binding;
                if (emailVerificationBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) emailVerificationBinding.emailAddressText).setText("");
                return;
            }
            default: {
                Log.d("profile", "email -> " + sheet.email + " ");
                if (!sheet.email.isEmpty() && (sheet.email.length() <= 0 || Patterns.EMAIL_ADDRESS.matcher(sheet.email).matches())) {
                    EmailVerificationBinding emailVerificationBinding = sheet.binding;
                    if (emailVerificationBinding != null) {
                        ((TextView) emailVerificationBinding.buttonVerify).setClickable(false);
                        AccountViewModel accountViewModel = sheet.accountViewModel;
                        if (accountViewModel != null) {
                            String email = sheet.email;
                            accountViewModel.verifyEmail(email);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("accountViewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // The old toast is cancelled first, so only the newest message is visible.
                    Toast toast = sheet.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    sheet.toast = Toast.makeText(sheet.requireContext(), "Please enter a valid email address", Toast.LENGTH_SHORT);
                    Toast toast2 = sheet.toast;
                    if (toast2 != null) {
                        toast2.show();
                    }
                }
                return;
            }
        }
    }
}
