/*
 * Serves click handlers on the saved-location screen, with one class shared by two buttons through
 * the kind value. Each branch first pushes a value, or null, into the fragment's view model
 * through setPriceBreakdown. It then calls the fragment's Listener with a location type string and
 * true. The listener field must be set before any click, since a null listener throws an
 * uninitialized-property exception.
 */
package app.location2;

import android.util.Log;
import android.view.View;


/**
 * A kind of 0 hands on the home place and reports the home type. Any other kind clears the saved
 * location and reports the favourite type.
 */
public final class SavedLocationClickListener implements View.OnClickListener {
    public final int kind;
    public final SavedLocationFragment fragment;

    public SavedLocationClickListener(SavedLocationFragment savedLocationFragment, int i) {
        this.kind = i;
        this.fragment = savedLocationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        SavedLocationFragment savedLocationFragment = this.fragment;
        switch (i) {
            case 0:
                SavedLocationFragment.Companion companion = SavedLocationFragment.Companion;
                // Logs the home model's string form, which is "null" when there is none, and then
                // passes homeLocation on unchanged.
                Log.i("wpeowewew", String.valueOf(savedLocationFragment.homeLocation));
                savedLocationFragment.getViewModel().setPriceBreakdown(savedLocationFragment.homeLocation);
                SavedLocationFragment.Listener listener = savedLocationFragment.listener;
                if (listener != null) {
                    listener.onFavouriteSaved("saved_home_location", true);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            default:
                SavedLocationFragment.Companion companion2 = SavedLocationFragment.Companion;
                // Before the model is cleared, the save button is made unclickable, unselected and
                // hidden (8 is GONE), so it cannot be pressed again in this flow.
                savedLocationFragment.getBinding().fragmentSavedLocationButton.setClickable(false);
                savedLocationFragment.getBinding().fragmentSavedLocationButton.setSelected(false);
                View view2 = savedLocationFragment.getBinding().fragmentSavedLocationButton;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "binding.fragmentSavedLocationButton");
                view2.setVisibility(8);
                savedLocationFragment.getViewModel().setPriceBreakdown(null);
                SavedLocationFragment.Listener listener2 = savedLocationFragment.listener;
                if (listener2 != null) {
                    listener2.onFavouriteSaved("saved_favourite_location", true);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
        }
    }
}
