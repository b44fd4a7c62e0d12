/*
 * Handles two clicks on the where-to screen, chosen by index. Index 0 tells the fragment's
 * listener that the destination field was picked. Any other index combines the booking model held
 * in the fragment's adapter field with the current position stored in shared preferences. It
 * builds an InitiateInitialBookingMutation from them and passes it to the rider view model. The
 * complete button is disabled while that runs and is re-enabled here only when the model is
 * missing or incomplete.
 */
package app.location;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.booking.InitialBookingModel;
import app.graphql.InitiateInitialBookingMutation;
import app.graphql.types.InitiateInitialBookingInput;
import app.maps.RiderViewModel;

import com.apollographql.apollo3.api.Optional;
import com.google.gson.Gson;

public final class DestinationClickListener implements View.OnClickListener {
    public final int index;
    public final WhereToFragment fragment;

    public DestinationClickListener(WhereToFragment whereToFragment, int index) {
        this.index = index;
        this.fragment = whereToFragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (index) {
            case 0: {
                WhereToFragment whereToFragment = fragment;
                // The second argument is the string form of WhereToFragment.Companion, passed as
                // the caller tag.
                whereToFragment.getListener().onLocationSelected("destination", WhereToFragment.Companion.toString());
                break;
            }
            default: {
                final WhereToFragment whereToFragment = fragment;
                // Disabled before anything else so that repeated taps cannot send a second
                // mutation; DestinationObserver turns the button back on when it receives a
                // Result.Failure.
                whereToFragment.getBinding().fragmentWhereToDestinationLocationSelectionCompleteButton.setEnabled(false);
                InitialBookingModel initialBookingModel = whereToFragment.adapter;
                // A null model, like a model that reports a blank field, gets the toast.
                if (initialBookingModel != null && !initialBookingModel.hasBlankField()) {
                    Gson gson = new Gson();
                    SharedPreferences sharedPreferences = whereToFragment.preferences;
                    // An unset preferences field raises UninitializedPropertyAccessException
                    // naming defaultSharedPreferences, so the click cannot continue without it.
                    if (sharedPreferences == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("defaultSharedPreferences");
                        throw null;
                    }
                    String string = sharedPreferences.getString("current_latitude", null);
                    SharedPreferences sharedPreferences2 = whereToFragment.preferences;
                    if (sharedPreferences2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("defaultSharedPreferences");
                        throw null;
                    }
                    String string2 = sharedPreferences2.getString("current_longitude", null);
                    // The object text is built by concatenation, so a missing key appears as null.
                    // For example, latitude "12.5" and longitude "77.1" give
                    // {"latitude":"12.5","longitude":"77.1"}. Gson then serialises that String as
                    // a JSON string literal, adding surrounding quotes and escaping the inner
                    // ones.
                    String json = gson.toJson("{\"latitude\":\"" + ((Object) string) + "\",\"longitude\":\"" + ((Object) string2) + "\"}");
                    RiderViewModel riderViewModel = whereToFragment.mapsViewModel;
                    if (riderViewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapsViewModel");
                        throw null;
                    }
                    Optional.Companion companion = Optional.Companion;
                    InitialBookingModel initialBookingModel2 = whereToFragment.adapter;
                    String pickupName = initialBookingModel2 == null ? null : initialBookingModel2.pickupName;
                    // Each field is read again from the adapter and passed to checkNotNull, which
                    // throws NullPointerException for a null field. A model that passed
                    // hasBlankField must therefore still hold all six values.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(pickupName);
                    Optional<String> presentIfNotNull = companion.presentIfNotNull(pickupName);
                    InitialBookingModel initialBookingModel3 = whereToFragment.adapter;
                    String pickupLatitude = initialBookingModel3 == null ? null : initialBookingModel3.pickupLatitude;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(pickupLatitude);
                    Optional<String> presentIfNotNull2 = companion.presentIfNotNull(pickupLatitude);
                    InitialBookingModel initialBookingModel4 = whereToFragment.adapter;
                    String pickupLongitude = initialBookingModel4 == null ? null : initialBookingModel4.pickupLongitude;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(pickupLongitude);
                    Optional<String> presentIfNotNull3 = companion.presentIfNotNull(pickupLongitude);
                    InitialBookingModel initialBookingModel5 = whereToFragment.adapter;
                    String dropName = initialBookingModel5 == null ? null : initialBookingModel5.dropName;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(dropName);
                    Optional<String> presentIfNotNull4 = companion.presentIfNotNull(dropName);
                    InitialBookingModel initialBookingModel6 = whereToFragment.adapter;
                    String dropLatitude = initialBookingModel6 == null ? null : initialBookingModel6.dropLatitude;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(dropLatitude);
                    Optional<String> presentIfNotNull5 = companion.presentIfNotNull(dropLatitude);
                    InitialBookingModel initialBookingModel7 = whereToFragment.adapter;
                    String dropLongitude = initialBookingModel7 == null ? null : initialBookingModel7.dropLongitude;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(dropLongitude);
                    // The argument order is pickup name, latitude and longitude, then drop name,
                    // latitude and longitude. These are followed by an absent value from
                    // presentIfNotNull(null), and last the current-position JSON.
                    InitiateInitialBookingMutation mutation = new InitiateInitialBookingMutation(companion.presentIfNotNull(new InitiateInitialBookingInput(presentIfNotNull, presentIfNotNull2, presentIfNotNull3, presentIfNotNull4, presentIfNotNull5, companion.presentIfNotNull(dropLongitude), companion.presentIfNotNull(null), companion.presentIfNotNull(json))));
                    // The mutation's result is not handled in this method, and the button stays
                    // disabled after the call.
                    riderViewModel.initiateInitialBooking(mutation);
                } else {
                    // Shows a short toast (duration 0), then re-enables the button so the user can
                    // correct the locations and tap again.
                    Toast.makeText(whereToFragment.getContext(), "There was some issue with the selected locations. Please set the locations once more and try again.", 0).show();
                    whereToFragment.getBinding().fragmentWhereToDestinationLocationSelectionCompleteButton.setEnabled(true);
                }
                break;
            }
        }

    }
}
