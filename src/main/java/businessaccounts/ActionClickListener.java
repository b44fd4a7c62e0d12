package businessaccounts;

import android.view.View;

import base.BaseFragment;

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
            // Payment choice (CustomerPaymentOptionSelectionFragment): back closes the screen.
            case 21:
                ((BaseFragment) target).closeFragment();
                return;
            default:
        }
    }
}
