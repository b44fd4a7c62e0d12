package businessaccounts;

import android.view.View;

import app.addbalance.AddBalanceFragment;
import app.wallet.WalletFragment2;

import com.valsadex.ui.main.MainContainerActivity;

/**
 * Click listener shared by several screens; kind picks the target's type and what a click does.
 * 24: the personal wallet's "add balance" opens AddBalanceFragment in the container.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 24: {
                WalletFragment2 fragment = (WalletFragment2) this.target;
                ((MainContainerActivity) fragment.requireActivity()).replaceFragment(new AddBalanceFragment(), "AddBalanceFragment");
                return;
            }
            default:
                return;
        }
    }
}
