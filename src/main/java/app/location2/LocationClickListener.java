/*
 * Handles clicks on the add-location screen, with one class serving two buttons chosen by the kind
 * passed at construction. Kind 0 checks the typed name and stores a SavedLocationModel, built from
 * that name and the fragment's savedLocation, through the fragment's view model. It then hides the
 * keyboard and asks the fragment's OnBackListener to go back. Any other kind clears a saved place
 * through the AccountViewModel, choosing the call by the fragment's locationType string.
 */
package app.location2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.apollographql.apollo3.api.Optional;

import app.account.AccountViewModel;
import app.booking.model.SavedLocationModel;
import app.graphql.types.LocationInput;

import app.util.Keyboard;
import kotlin.text.StringsKt;

public final class LocationClickListener implements View.OnClickListener {
    /**
     * Selects the click branch: 0 saves the named location, and every other value clears one.
     */
    public final int kind;
    public final AddLocationFragment fragment;

    public LocationClickListener(AddLocationFragment addLocationFragment, int i) {
        this.kind = i;
        this.fragment = addLocationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        AddLocationFragment addLocationFragment = this.fragment;
        switch (i) {
            case 0:
                AddLocationFragment.Companion companion = AddLocationFragment.Companion;
                // Emptiness is judged on the text after trimming. The raw getText() string is what
                // gets stored below.
                if (TextUtils.isEmpty(StringsKt.trim((CharSequence) ((EditText) addLocationFragment.getBinding().fragmentAddLocationNameEditText).getText().toString()).toString())) {
                    Toast.makeText(addLocationFragment.requireContext(), "Please enter the location name", 0).show();
                } else {
                    // The typed name fills the first two fields. Name, latitude, longitude and id
                    // are copied from savedLocation when it exists and are null otherwise, so a
                    // place with no savedLocation gets no coordinates or id here.
                    addLocationFragment.getViewModel().setPriceBreakdown(new SavedLocationModel(((EditText) addLocationFragment.getBinding().fragmentAddLocationNameEditText).getText().toString(), ((EditText) addLocationFragment.getBinding().fragmentAddLocationNameEditText).getText().toString(), addLocationFragment.savedLocation != null ? addLocationFragment.savedLocation.name : null, addLocationFragment.savedLocation != null ? addLocationFragment.savedLocation.latitude : null, addLocationFragment.savedLocation != null ? addLocationFragment.savedLocation.longitude : null, addLocationFragment.savedLocation != null ? addLocationFragment.savedLocation.id : null));
                    Keyboard.hideKeyboard(addLocationFragment.requireActivity());
                    ((EditText) addLocationFragment.getBinding().fragmentAddLocationNameEditText).clearFocus();
                    // The listener must be set before a valid save, or the null branch throws an
                    // uninitialized-property exception instead of going back.
                    AddLocationFragment.OnBackListener onBackListener = addLocationFragment.getListener();
                    if (onBackListener != null) {
                        onBackListener.onBackRequested();
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                }
                break;
            default:
                AddLocationFragment.Companion companion2 = AddLocationFragment.Companion;
                if (kotlin.jvm.internal.Intrinsics.areEqual(addLocationFragment.locationType, "saved_favourite_location")) {
                    AccountViewModel accountViewModel = addLocationFragment.getAccountViewModel();
                    SavedLocationModel savedLocationModel = addLocationFragment.savedLocation;
                    // A favourite is cleared by saving a model whose five text fields are empty
                    // strings while keeping savedLocation's id. With no savedLocation, the id is
                    // null.
                    accountViewModel.saveFavourite(new SavedLocationModel("", "", "", "", "", savedLocationModel != null ? savedLocationModel.id : null));
                    break;
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(addLocationFragment.locationType, "saved_work_location")) {
                    // A work place goes in the first selectLocation argument, and any other
                    // locationType, including null, goes in the second. The unused argument is
                    // null, and each LocationInput holds three present empty strings.
                    addLocationFragment.getAccountViewModel().selectLocation(new LocationInput(Optional.Companion.presentIfNotNull(""), Optional.Companion.presentIfNotNull(""), Optional.Companion.presentIfNotNull("")), null);
                    break;
                } else {
                    addLocationFragment.getAccountViewModel().selectLocation(null, new LocationInput(Optional.Companion.presentIfNotNull(""), Optional.Companion.presentIfNotNull(""), Optional.Companion.presentIfNotNull("")));
                    break;
                }
        }
    }
}
