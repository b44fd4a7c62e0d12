/*
 * Handles clicks for the email-verification sheet: kind 0 dismisses it, and any other kind submits
 * the entered code through the sheet's AccountViewModel. An empty code shows a validation toast
 * instead, which replaces any toast the sheet is showing. binding and accountViewModel are
 * late-init fields on the sheet, and a submit click throws UninitializedPropertyAccessException if
 * either is unset.
 */
package app.account2;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.account.AccountViewModel;

import kotlin.jvm.internal.Intrinsics;


import layout.binding.EmailVerificationBinding;

public final class CodeSubmitClickListener implements View.OnClickListener {

    public final int kind;
    public final EmailVerificationSheet sheet;

    public CodeSubmitClickListener(EmailVerificationSheet sheet, int kind) {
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
                // Only emptiness is checked, so any non-empty code is sent as typed.
                if (!sheet.code.isEmpty()) {
                    EmailVerificationBinding emailVerificationBinding = sheet.binding;
                    if (emailVerificationBinding != null) {
                        // Disabled to block repeat submits until the confirm result comes back.
                        emailVerificationBinding.buttonConfirm.setClickable(false);
                        AccountViewModel accountViewModel = sheet.accountViewModel;
                        if (accountViewModel != null) {
                            String code = sheet.code;
                            accountViewModel.submitEmailCode(code);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("accountViewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // The previous toast stored on the sheet is cancelled first, so repeated taps
                    // show one message, not a queue of them.
                    Toast toast = sheet.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    sheet.toast = Toast.makeText(sheet.requireContext(), "Please enter a valid code", Toast.LENGTH_SHORT);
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
