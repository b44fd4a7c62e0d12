/*
 * Two account-screen buttons share this click handler. Type 0 asks the fragment's listener to log
 * out, and any other type asks it to open settings with the flag true.
 */
package app.account;

import android.view.View;

import com.valsadex.ui.account.AccountFragment;

public final class AccountLogoutClickListener implements View.OnClickListener {
    public final AccountFragment fragment;
    public final int type;

    public AccountLogoutClickListener(AccountFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        switch (type) {
            case 0:
                this.logout();
                break;
            default:
                this.openSettings();
        }
    }

    void openSettings() {
        AccountFragment self = this.fragment;
        self.getListener().openSettings(true);
    }

    void logout() {
        AccountFragment self = this.fragment;
        self.getListener().logout();
    }
}
