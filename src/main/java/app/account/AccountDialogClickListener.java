/*
 * One click handler serves three account-screen controls, and the type set at construction picks
 * the action. Type 0 shows the preferred-gender sheet and type 1 asks the fragment's listener to
 * open profile editing. Any other type opens the email verification sheet, which is given a
 * callback that wraps the fragment.
 */
package app.account;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.account2.EmailVerificationSheet;

import com.valsadex.ui.account.AccountFragment;

import ui.gender.PreferredGenderSheet;

public final class AccountDialogClickListener implements View.OnClickListener {
    public final int type;
    public final AccountFragment fragment;

    public AccountDialogClickListener(AccountFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        switch (type) {
            case 0:
                this.showPreferredGenderSheet();
                break;
            case 1:
                this.openEditProfile();
                break;
            default:
                this.showEmailVerificationSheet();
        }
    }

    void showPreferredGenderSheet() {
        Fragment self = this.fragment;
        // The fragment's toString() is used as the transaction tag, so each fragment instance gets
        // its own tag for this sheet.
        new PreferredGenderSheet().show(self.getParentFragmentManager(), self.toString());
    }

    void openEditProfile() {
        AccountFragment self = this.fragment;
        self.getListener().openEditProfile();
    }

    /**
     * The sheet gets its callback through the constructor and reads "from" = "verify" from its
     * arguments. It is shown under the fixed tag "Email verification".
     */
    void showEmailVerificationSheet() {
        AccountFragment self = this.fragment;
        AccountFragmentCallback callback = new AccountFragmentCallback(self);
        EmailVerificationSheet sheet = new EmailVerificationSheet(callback);
        Bundle args = new Bundle();
        args.putString("from", "verify");
        sheet.setArguments(args);
        sheet.show(self.getParentFragmentManager(), "Email verification");
    }
}
