package businessaccounts;

import android.view.View;

import app.addbalance.AddBalanceFragment;
import base.BaseFragment;

import com.three60.cabioclient.R;

/**
 * Click listener shared by several screens: kind picks which screen target is and what a click does there. A kind
 * paired with the wrong target type fails with a ClassCastException at the first click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Partner details (PartnerDetailsFragment): back.
            case 16:
                ((BaseFragment) target).getBackEventDispatcher().onBackPressed();
                return;
            // Personal wallet (WalletFragment2): "add balance" opens AddBalanceFragment in the container.
            case 24:
                ((BaseFragment) target).requireActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_container_fragment_container, new AddBalanceFragment(), "AddBalanceFragment")
                        .addToBackStack("AddBalanceFragment")
                        .commit();
                return;
            // Payment choice (CustomerPaymentOptionSelectionFragment): back closes the screen.
            case 21:
                ((BaseFragment) target).closeFragment();
                return;
            default:
        }
    }
}
