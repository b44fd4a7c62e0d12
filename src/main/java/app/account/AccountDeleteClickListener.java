/*
 * Two buttons on the account screen share this click handler, and the type they were built with
 * picks the action. Type 0 asks the fragment's listener to delete the account, and any other value
 * asks it to open help.
 */
package app.account;

import android.view.View;

import com.valsadex.ui.account.AccountFragment;

public final class AccountDeleteClickListener implements View.OnClickListener {
    public final AccountFragment fragment;
    public final int type;

    public AccountDeleteClickListener(AccountFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Each action goes through the fragment's current listener at click time, so the fragment must
     * still be attached when the click arrives.
     */
    @Override
    public final void onClick(View view) {
        int type = this.type;
        switch (type) {
            case 0:
                this.deleteAccount();
                break;
            default:
                this.openHelp();
        }
    }

    void openHelp() {
        AccountFragment self = this.fragment;
        self.getListener().openHelp();
    }

    void deleteAccount() {
        AccountFragment self = this.fragment;
        self.getListener().deleteAccount();
    }

}
