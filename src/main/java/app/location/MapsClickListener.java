/*
 * Handles a click on one of two fragments, chosen by index. Index 0 casts the fragment to
 * WhereToFragment and reports that the current-location field was picked. Any other index casts it
 * to LocationSelectionFragment and completes the selection. Passing a fragment of the other type
 * causes a ClassCastException.
 */
package app.location;

import android.view.View;

import base.BaseFragment;

import com.valsadex.ui.maps.SetOnMapsFragment;

public final class MapsClickListener implements View.OnClickListener {
    public final int index;
    public final BaseFragment fragment;

    public MapsClickListener(BaseFragment baseFragment, int index) {
        this.index = index;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                WhereToFragment whereToFragment = (WhereToFragment) fragment;
                whereToFragment.getListener().onLocationSelected("current_location", WhereToFragment.Companion.toString());
                break;
            }
            default: {
                LocationSelectionFragment selectionFragment = (LocationSelectionFragment) fragment;
                LocationSelectionFragment.Companion companion = LocationSelectionFragment.Companion;
                // Taps are dropped while isSelectionDisabled is set; LocationSelectionObserver
                // sets it on Result.Empty and clears it on Failure or Success.
                if (selectionFragment.isSelectionDisabled) {
                    return;
                }
                // When called from SetOnMapsFragment, the button is disabled and the booking input
                // is submitted; from anywhere else, the screen is simply popped.
                if (kotlin.jvm.internal.Intrinsics.areEqual(selectionFragment.calledFrom, SetOnMapsFragment.FACTORY.toString())) {
                    selectionFragment.getBinding().fragmentLocationSelectionCompleteButton.setEnabled(false);
                    selectionFragment.submitBookingInput();
                } else {
                    selectionFragment.requireActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            }
        }

    }
}
