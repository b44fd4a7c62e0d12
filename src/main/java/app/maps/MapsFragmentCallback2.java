/*
 * Gathers several callbacks for SetOnMapsFragment in one class. onActivityResult handles the
 * result of a location-permission request, and onChanged reacts to LiveData values according to
 * the type code given at construction. Each branch casts the observed value to its own type, so an
 * instance must observe only the matching source: 1 for a vehicle-type string, 2 for a Result, 3
 * for a PaymentOptionData, 4 for an InitialBooking and any other code for a Boolean. The branches
 * write fragment fields such as isDestroyedFlag, selectedPaymentOption and
 * initiateBookingResponse, which other listeners in this package read.
 */
package app.maps;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import session.SessionUtils;
import app.graphql.InitiateInitialBookingMutation;
import app.map.Result;
import payment.PaymentOptionData;

import com.google.gson.Gson;
import com.three60.cabioclient.R;
import com.valsadex.ui.maps.SetOnMapsFragment;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MapsFragmentCallback2 implements ActivityResultCallback, Observer {
    /**
     * Chooses the onChanged branch only; onActivityResult runs the same way for every code.
     */
    public final int type;
    public final SetOnMapsFragment fragment;

    /**
     * Receives a map from permission name to granted flag. Either fine or coarse location is
     * enough to start location updates; with neither, a short toast asks for the permission.
     */
    @Override
    public final void onActivityResult(Object obj) {
        SetOnMapsFragment setOnMapsFragment = this.fragment;
        Map map = (Map) obj;
        SetOnMapsFragment.FACTORY factory = SetOnMapsFragment.Companion;
        Intrinsics.checkNotNullParameter(setOnMapsFragment, "this$0");
        // Comparing with Boolean.TRUE through areEqual treats a missing key or a null flag as not
        // granted.
        if (!Intrinsics.areEqual(map.get("android.permission.ACCESS_FINE_LOCATION"), Boolean.TRUE)
                && !Intrinsics.areEqual(map.get("android.permission.ACCESS_COARSE_LOCATION"), Boolean.TRUE)) {
            Toast.makeText(setOnMapsFragment.getContext(), setOnMapsFragment.getString(R.string.needLocationPermission), 0).show();
            return;
        }
        Log.d("location", "from request permission: " + map);
        setOnMapsFragment.requestLocationUpdates();
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 1: {
                SetOnMapsFragment setOnMapsFragment2 = this.fragment;
                String str = (String) obj;
                SetOnMapsFragment.FACTORY factory2 = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment2, "this$0");
                // A null or empty vehicle type is ignored, so the ride list is rebuilt only for a
                // real type.
                if (!(str == null || str.length() == 0)) {
                    setOnMapsFragment2.vehicleType = str;
                    setOnMapsFragment2.setupRideTypeList();
                }
                return;
            }
            case 2: {
                SetOnMapsFragment setOnMapsFragment3 = this.fragment;
                Result result = (Result) obj;
                SetOnMapsFragment.FACTORY factory3 = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment3, "this$0");
                // Success clears the map, re-enables the action button, resets the booking and
                // clears isDestroyedFlag, which lets the map-screen click handlers in
                // MapsFragmentClickListener respond again.
                if (result instanceof Result.Success) {
                    setOnMapsFragment3.clearMapState();
                    setOnMapsFragment3.getBinding().rideActions.actionButton.setEnabled(true);
                    setOnMapsFragment3.resetBooking();
                    setOnMapsFragment3.isDestroyedFlag = false;
                } else if (result instanceof Result.Failure) {
                    // The action button is re-enabled on failure too, and any open cancel-reason
                    // dialog is dismissed before the error toast appears.
                    setOnMapsFragment3.getBinding().rideActions.actionButton.setEnabled(true);
                    Dialog dialog = setOnMapsFragment3.alertDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Context context = setOnMapsFragment3.requireContext();
                    Result.Failure failure = (Result.Failure) result;
                    Toast.makeText(context, failure.cause, 0).show();
                    Log.i("wepiwpewew", new StringBuilder()
                            .append(Intrinsics.areEqual(failure.statusCode, "404"))
                            .append(' ')
                            .append(setOnMapsFragment3.bookingLocations != null)
                            .toString());
                    // A 404 after bookingLocations is known resets the booking on this screen. Any
                    // other failure, such as a 500 or a 404 before bookingLocations is set, leaves
                    // through the activity's back action.
                    if (Intrinsics.areEqual(failure.statusCode, "404") && setOnMapsFragment3.bookingLocations != null) {
                        setOnMapsFragment3.resetBooking();
                    } else {
                        setOnMapsFragment3.requireActivity().onBackPressed();
                    }
                    setOnMapsFragment3.isDestroyedFlag = false;
                } else if (result instanceof Result.Loading) {
                    // A Loading result is passed to SessionUtils.handleUnauthorized with the
                    // hosting activity.
                    SessionUtils.handleUnauthorized(setOnMapsFragment3.requireActivity());
                } else if (result instanceof Result.Empty) {
                    // Empty sets isDestroyedFlag, which makes the camera, pick and note clicks in
                    // MapsFragmentClickListener do nothing until a Success or Failure clears it.
                    setOnMapsFragment3.isDestroyedFlag = true;
                }
                return;
            }
            case 3: {
                SetOnMapsFragment setOnMapsFragment5 = this.fragment;
                PaymentOptionData paymentOption = (PaymentOptionData) obj;
                SetOnMapsFragment.FACTORY factory5 = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment5, "this$0");
                // A null option skips every update but still logs the validity check below.
                if (paymentOption != null) {
                    Log.i("wepoiepwe", String.valueOf(paymentOption));
                    // Method 1 shows its bare title, and any other method gets a "Pay by " prefix.
                    // For example, an option titled Card with id 2 reads "Pay by Card".
                    setOnMapsFragment5.getBinding().bookingPanel.paymentText.setText(new StringBuilder()
                            .append(paymentOption.getPaymentMethodId() != 1 ? "Pay by " : "")
                            .append(paymentOption.getTitle())
                            .toString());
                    // The fallback keeps the option unless its method id is -1, in which case it
                    // is cleared to null.
                    setOnMapsFragment5.fallbackPaymentOption = paymentOption.getPaymentMethodId() != -1 ? paymentOption : null;
                    setOnMapsFragment5.selectedPaymentOption = paymentOption;
                    // Builds the ride adapter the first time a payment value arrives so it can
                    // receive the payment info. If setupRideTypeList still leaves it null, the
                    // Kotlin uninitialized-property exception is thrown.
                    if (setOnMapsFragment5.rideTypeAdapter == null) {
                        setOnMapsFragment5.setupRideTypeList();
                    }
                    RideListAdapter rideListAdapter = setOnMapsFragment5.rideTypeAdapter;
                    if (rideListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rideTypeAdapter");
                        throw null;
                    }
                    rideListAdapter.setPaymentInfo(setOnMapsFragment5.selectedPaymentOption);
                    // Redraws every ride row, because each row shows the payment info that was
                    // just set.
                    rideListAdapter.notifyDataSetChanged();
                }
                Log.d("payment", new StringBuilder("updatePromoView: valid -> ")
                        .append(setOnMapsFragment5.isPaymentMethodValid())
                        .toString());
                return;
            }
            case 4: {
                SetOnMapsFragment setOnMapsFragment6 = this.fragment;
                InitiateInitialBookingMutation.InitialBooking initialBooking = (InitiateInitialBookingMutation.InitialBooking) obj;
                SetOnMapsFragment.FACTORY factory6 = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment6, "this$0");
                // Re-enables the book button as soon as a booking response arrives.
                setOnMapsFragment6.getBinding().bookingPanel.bookButton.setEnabled(true);
                // Stores the response as JSON under two keys, resets the promo flag and clears any
                // earlier create-booking response and request, so the next booking step does not
                // pick up data from a previous one.
                SharedPreferences.Editor edit = setOnMapsFragment6.getPreferences().edit();
                Intrinsics.checkNotNullExpressionValue(edit, "editor");
                edit.putString("initiate_booking_response", new Gson().toJson(initialBooking));
                edit.putBoolean("isPromoApplied", false);
                edit.putString("create_booking_response", null);
                edit.putString("create_booking_request_model", null);
                edit.putString("initial_booking", new Gson().toJson(initialBooking));
                edit.apply();
                // Stores the response in memory after the preferences are queued, so the UI
                // updates below read the new booking.
                setOnMapsFragment6.initiateBookingResponse = initialBooking;
                // The marker string switches the map into booking mode: it disables my-location,
                // hides the location button, starts polling nearby riders and opens the bottom
                // sheet.
                if (Intrinsics.areEqual(setOnMapsFragment6.encodedString, "location_selection_complete")) {
                    setOnMapsFragment6.setMyLocationEnabled(false);
                    setOnMapsFragment6.getBinding().locationButton.setVisibility(8);
                    setOnMapsFragment6.startNearbyRidersPolling();
                    setOnMapsFragment6.showBottomSheetView();
                    setOnMapsFragment6.updateInitiateBookingUi();
                }
                String encodedString = setOnMapsFragment6.encodedString;
                // A null or empty encodedString only refreshes the booking UI. Any other value
                // that is not the marker string leaves the UI as it was, and the marker string
                // refreshes it once above.
                if (encodedString == null || encodedString.length() == 0) {
                    setOnMapsFragment6.updateInitiateBookingUi();
                }
                return;
            }
            default: {
                SetOnMapsFragment setOnMapsFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                SetOnMapsFragment.FACTORY factory = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // Only true while no booking is active switches to the retry screen; false, or
                // true during an active booking, changes nothing.
                if (bool && !setOnMapsFragment.isBookingActive) {
                    setOnMapsFragment.isSearchingRider = true;
                    setOnMapsFragment.resetMapMargins();
                    View view = setOnMapsFragment.getBinding().fragmentSetOnMapsLocationPickView;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.fragmentSetOnMapsLocationPickView");
                    view.setVisibility(0);
                    // Turns off the submitting state and the stored "try again" flag so a retry
                    // starts from a non-submitting state.
                    setOnMapsFragment.getBookingViewModel().setSubmitting(false);
                    SharedPreferences.Editor editor = setOnMapsFragment.getPreferences().edit();
                    editor.putBoolean("try again", false);
                    editor.apply();
                    setOnMapsFragment.setMyLocationEnabled(false);
                    // Visibility 8 is View.GONE: every map control and both panels are hidden, and
                    // then the retry container is shown with 0, View.VISIBLE.
                    setOnMapsFragment.getBinding().locationButton.setVisibility(8);
                    setOnMapsFragment.getBinding().locationBar.locationBarLayout.setVisibility(8);
                    setOnMapsFragment.getBinding().rideActions.actionsLayout.setVisibility(8);
                    ((CoordinatorLayout) setOnMapsFragment.getBinding().bookingPanel.bottomSheet).setVisibility(8);
                    setOnMapsFragment.getBinding().bottomLayout.setVisibility(8);
                    setOnMapsFragment.getBinding().topLayout.setVisibility(8);
                    setOnMapsFragment.getBinding().retryLayout.retryContainer.setVisibility(0);
                    // The retry button gets a new SetOnMapsClickListener built with code 3 each
                    // time this screen is shown.
                    setOnMapsFragment.getBinding().retryLayout.retryButton.setOnClickListener(new SetOnMapsClickListener(setOnMapsFragment, 3));
                }
                return;
            }
        }
    }

    /**
     * Stores the fragment and the branch code; onChanged reads both on each emission.
     */
    public MapsFragmentCallback2(SetOnMapsFragment setOnMapsFragment, int i) {
        this.type = i;
        this.fragment = setOnMapsFragment;
    }
}
