package businessaccounts;

import android.view.View;
import android.widget.Toast;

import com.apollographql.apollo3.api.Optional;

import app.booking.model.SavedLocationModel;
import app.graphql.types.LocationInput;
import app.location2.AddLocationFragment;
import kotlin.text.StringsKt;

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
            // Add location (AddLocationFragment): Save keeps the chosen place under the typed name, as a
            // favourite, or as the work or home place.
            case 4: {
                AddLocationFragment fragment = (AddLocationFragment) target;
                String title = StringsKt.trim((CharSequence) fragment.getBinding().fragmentAddLocationNameEditText.getText().toString()).toString();
                SavedLocationModel place = fragment.savedLocation;
                if (title.isEmpty()) {
                    Toast.makeText(fragment.requireContext(), "Please enter the location name", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (place == null || place.name == null || place.name.isEmpty()) {
                    return;
                }
                LocationInput input = new LocationInput(Optional.Companion.presentIfNotNull(place.name),
                        Optional.Companion.presentIfNotNull(place.latitude), Optional.Companion.presentIfNotNull(place.longitude));
                if ("saved_work_location".equals(fragment.locationType)) {
                    fragment.getAccountViewModel().selectLocation(input, null);
                } else if ("saved_home_location".equals(fragment.locationType)) {
                    fragment.getAccountViewModel().selectLocation(null, input);
                } else {
                    fragment.getAccountViewModel().saveFavourite(
                            new SavedLocationModel(title, title, place.name, place.latitude, place.longitude, place.id));
                }
                return;
            }
            // Partner details (PartnerDetailsFragment): back.
            case 16:
                ((BaseFragment) target).getBackEventDispatcher().onBackPressed();
                return;
            // Personal wallet (PersonalWalletFragment): "add balance" opens AddBalanceFragment in the container.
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
