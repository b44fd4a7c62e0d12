/*
 * Observes two streams for the location selection screen, chosen by index. Index 0 receives the
 * booking model, stores it in bookingInput, and fills the edit text and title for the pickup or
 * destination being edited. Any other index receives the Result of the initial booking request. It
 * drives the complete button, a full-screen progress overlay, the rider location live data and the
 * isSelectionDisabled flag, which MapsClickListener checks before accepting a tap.
 */
package app.location;

import android.util.Log;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.booking.InitialBookingModel;
import app.booking.RideViewModel;
import app.graphql.InitiateInitialBookingMutation;
import app.map.Result;

import com.apollographql.apollo3.api.ApolloResponse;
import com.three60.cabioclient.R;
import com.valsadex.ui.maps.SetOnMapsFragment;

public final class LocationSelectionObserver implements Observer<Object> {
    public final int index;
    public final LocationSelectionFragment fragment;

    public LocationSelectionObserver(LocationSelectionFragment locationSelectionFragment, int index) {
        this.index = index;
        this.fragment = locationSelectionFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                LocationSelectionFragment selectionFragment = fragment;
                InitialBookingModel initialBookingModel = (InitialBookingModel) obj;
                LocationSelectionFragment.Companion companion = LocationSelectionFragment.Companion;
                // A null model is ignored, so the previous bookingInput stays in place.
                if (initialBookingModel == null) {
                    return;
                }
                // Stored before the locationType checks, so every non-null model is kept even when
                // no text is updated.
                selectionFragment.bookingInput = initialBookingModel;
                // For current_location, the edit text shows pickupName under the pickUp title; for
                // destination, it shows dropName; any other locationType only stores the model.
                if (kotlin.jvm.internal.Intrinsics.areEqual(selectionFragment.locationType, "current_location")) {
                    selectionFragment.getBinding().fragmentLocationSelectionEditText.setText(initialBookingModel.pickupName);
                    selectionFragment.getBinding().fragmentLocationSelectionSavedTitleTextView.setText(selectionFragment.getString(R.string.pickUp));
                } else {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(selectionFragment.locationType, "destination")) {
                        selectionFragment.getBinding().fragmentLocationSelectionEditText.setText(initialBookingModel.dropName);
                        // The title reads "Drop Off" when calledFrom equals the string form of
                        // SetOnMapsFragment.FACTORY, and uses the destination resource otherwise.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(selectionFragment.calledFrom, SetOnMapsFragment.FACTORY.toString())) {
                            selectionFragment.getBinding().fragmentLocationSelectionSavedTitleTextView.setText("Drop Off");
                        } else {
                            selectionFragment.getBinding().fragmentLocationSelectionSavedTitleTextView.setText(selectionFragment.getString(R.string.destination));
                        }
                        return;
                    }
                    return;
                }
                break;
            default:
                LocationSelectionFragment locationFragment = fragment;
                Result result = (Result) obj;
                LocationSelectionFragment.Companion companion2 = LocationSelectionFragment.Companion;
                InitiateInitialBookingMutation.InitialBooking initialBooking = null;
                if (result instanceof Result.Failure) {
                    // Failure re-enables the button, clears the rider location and shows the cause
                    // as a short toast. It also hides the overlay (8 is GONE) and clears
                    // isSelectionDisabled so taps are accepted again.
                    locationFragment.getBinding().fragmentLocationSelectionCompleteButton.setEnabled(true);
                    locationFragment.getMapsViewModel().riderLocationLiveData.setValue(null);
                    Toast.makeText(locationFragment.getContext(), ((Result.Failure) result).cause, 0).show();
                    // The overlay is the root of the included progress-bar layout, cast to
                    // ConstraintLayout; checkNotNullExpressionValue throws if that root is null.
                    ConstraintLayout constraintLayout = (ConstraintLayout) locationFragment.getBinding().fragmentLocationSelectionProgressBar.root;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.fragmentLocation\u2026Bar.fullScreenProgressBar");
                    constraintLayout.setVisibility(8);
                    locationFragment.isSelectionDisabled = false;
                    return;
                } else if (result instanceof Result.Empty) {
                    // Empty sets isSelectionDisabled before showing the overlay (0 is VISIBLE).
                    // MapsClickListener then ignores taps until a Failure or Success clears the
                    // flag.
                    locationFragment.isSelectionDisabled = true;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) locationFragment.getBinding().fragmentLocationSelectionProgressBar.root;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.fragmentLocation\u2026Bar.fullScreenProgressBar");
                    constraintLayout2.setVisibility(0);
                    return;
                } else if (result instanceof Result.Loading) {
                    // Loading hands the hosting activity to SessionUtils.handleUnauthorized and
                    // leaves the overlay and the flag unchanged.
                    session.SessionUtils.handleUnauthorized(locationFragment.requireActivity());
                    return;
                } else if (result instanceof Result.Success) {
                    locationFragment.getMapsViewModel().riderLocationLiveData.setValue(null);
                    StringBuilder builder = new StringBuilder().append("location selection fragment ");
                    ApolloResponse apolloResponse = (ApolloResponse) ((Result.Success) result).data;
                    InitiateInitialBookingMutation.InitialBookingData initialBookingData;
                    InitiateInitialBookingMutation.InitialBooking loggedBooking;
                    // The booking is extracted once for the log line and again for fareQuote; both
                    // become null when the response or its data is null.
                    if (apolloResponse != null && (initialBookingData = (InitiateInitialBookingMutation.InitialBookingData) apolloResponse.data) != null) {
                        loggedBooking = initialBookingData.getInitiateInitialBooking();
                    } else {
                        loggedBooking = null;
                    }
                    builder.append(loggedBooking);
                    Log.i("sfjkljfdlsdjfs", builder.toString());
                    RideViewModel viewModel = locationFragment.getViewModel();
                    ApolloResponse apolloResponse2 = (ApolloResponse) ((Result.Success) result).data;
                    InitiateInitialBookingMutation.InitialBookingData data;
                    if (!(apolloResponse2 == null || (data = (InitiateInitialBookingMutation.InitialBookingData) apolloResponse2.data) == null)) {
                        initialBooking = data.getInitiateInitialBooking();
                    }
                    // The quote, possibly null, is set first, and the button stays disabled after
                    // success.
                    viewModel.fareQuote.setValue(initialBooking);
                    locationFragment.getBinding().fragmentLocationSelectionCompleteButton.setEnabled(false);
                    // popBackStack only queues the pop, so the binding is still usable on the
                    // following lines for hiding the overlay and clearing the flag.
                    locationFragment.requireActivity().getSupportFragmentManager().popBackStack();
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) locationFragment.getBinding().fragmentLocationSelectionProgressBar.root;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout3, "binding.fragmentLocation\u2026Bar.fullScreenProgressBar");
                    constraintLayout3.setVisibility(8);
                    locationFragment.isSelectionDisabled = false;
                    return;
                } else {
                    return;
                }
        }

    }
}
