/*
 * Connects MainContainerActivity's bottom navigation and several LiveData streams to the activity,
 * with the constructor's type choosing the onChanged branch. Type 1 forwards a chosen payment
 * option. Type 2 applies a client booking-state GraphQL result, either keeping an unfinished
 * booking or clearing all booking state. Type 3 refreshes the account when a price becomes ready.
 * Any other type, including 0, posts client-meta emergency contacts into the booking view model.
 * Tab selection ignores type and defers to the activity's showTab.
 */
package app.notification;

import android.content.SharedPreferences;
import android.util.Log;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import app.booking.BookingViewModel;
import app.booking.RideViewModel;
import app.booking.model.BookingDeclinedModel;
import app.graphql.GetClientBookingStateQuery;
import app.graphql.MyClientMetaQuery;
import app.map.AppUtils;
import app.map.Result;

import com.apollographql.apollo3.api.ApolloResponse;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.valsadex.ui.main.MainContainerActivity;

import java.util.Objects;

import androidx.lifecycle.MutableLiveData;

import payment.PaymentOptionData;
import payment.PaymentOptionViewModel;

import session.SessionUtils;

/**
 * Observer for {@link MainContainerActivity}; {@code type} selects which value is handled.
 */
public final class MainContainerObserver implements NavigationBarView.OnItemSelectedListener, Observer {
    /**
     * Fixed per instance; there is no case 0, so 0 and every value other than 1 to 3 run the
     * default branch.
     */
    public final int type;

    public final MainContainerActivity activity;

    public MainContainerObserver(MainContainerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /** A bottom-navigation tab was chosen: the container shows its screen. */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The boolean goes straight back to the navigation view, which marks the item selected
        // only when it is true.
        return this.activity.showTab(item.getItemId());
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 1:
                MainContainerActivity mainContainerActivity = this.activity;
                PaymentOptionData paymentOption = (PaymentOptionData) obj;
                PaymentOptionViewModel paymentOptionViewModel = (PaymentOptionViewModel) mainContainerActivity.paymentViewModel.getValue();
                // Copies the option into the payment view model's selected option, the same
                // LiveData that ContainerStateObserver fills from the wallet balance.
                paymentOptionViewModel.getSelectedOption().setValue(paymentOption);
                return;
            case 2:
                MainContainerActivity mainContainerActivity2 = this.activity;
                Result result = (Result) obj;
                // Failure and Success both set canOpenScreens back to true; a failure also drops
                // ride options, booking details and the pending booking request.
                if (result instanceof Result.Failure) {
                    mainContainerActivity2.canOpenScreens = true;
                    mainContainerActivity2.getLocationDataViewModel().getRideOptions().setValue(null);
                    mainContainerActivity2.getLocationDataViewModel().getBookingDetails().setValue(null);
                    mainContainerActivity2.bookingRequest = null;
                    return;
                } else if (result instanceof Result.Success) {
                    mainContainerActivity2.canOpenScreens = true;
                    Result.Success success = (Result.Success) result;
                    ApolloResponse apolloResponse = (ApolloResponse) success.data;
                    GetClientBookingStateQuery.Data dataA;
                    // The same booking state is read from the response several times below, and
                    // each read re-checks for a null response or data.
                    Log.i("skdjhskdds", String.valueOf((apolloResponse == null || (dataA = (GetClientBookingStateQuery.Data) apolloResponse.data) == null) ? null : dataA.getClientBookingState()));
                    ApolloResponse apolloResponse2 = (ApolloResponse) success.data;
                    GetClientBookingStateQuery.Data dataA2;
                    GetClientBookingStateQuery.BookingState bookingState = (apolloResponse2 == null || (dataA2 = (GetClientBookingStateQuery.Data) apolloResponse2.data) == null) ? null : dataA2.getClientBookingState();
                    if (bookingState != null) {
                        GetClientBookingStateQuery.Data dataA3 = (GetClientBookingStateQuery.Data) apolloResponse2.data;
                        GetClientBookingStateQuery.BookingState bookingState2;
                        // A booking is kept only when it exists and its status is not
                        // "TransactionComplete"; a null status also counts as unfinished.
                        if (!Objects.equals((dataA3 == null || (bookingState2 = dataA3.getClientBookingState()) == null) ? null : bookingState2.getStatus(), "TransactionComplete")) {
                            SharedPreferences.Editor edit = mainContainerActivity2.getDefaultSharedPreferences().edit();
                            Gson gson = new Gson();
                            GetClientBookingStateQuery.Data dataA4 = (GetClientBookingStateQuery.Data) ((ApolloResponse) success.data).data;
                            // Saved as JSON under "clientBookingState" so that
                            // ContainerStateObserver can later show its ride code.
                            edit.putString("clientBookingState", gson.toJson(dataA4 != null ? dataA4.getClientBookingState() : null));
                            edit.apply();
                            RideViewModel locationDataViewModel = mainContainerActivity2.getLocationDataViewModel();
                            GetClientBookingStateQuery.Data dataA5 = (GetClientBookingStateQuery.Data) ((ApolloResponse) success.data).data;
                            GetClientBookingStateQuery.BookingState bookingState3 = dataA5 != null ? dataA5.getClientBookingState() : null;
                            locationDataViewModel.getRideOptions().setValue(bookingState3);
                            GetClientBookingStateQuery.Data dataA6 = (GetClientBookingStateQuery.Data) ((ApolloResponse) success.data).data;
                            GetClientBookingStateQuery.BookingState bookingState4 = null;
                            if (dataA6 != null) {
                                bookingState4 = dataA6.getClientBookingState();
                            }
                            // The same booking state becomes both the ride options value and the
                            // activity's bookingRequest, and the branch returns before any
                            // cleanup.
                            mainContainerActivity2.bookingRequest = bookingState4;
                            return;
                        }
                    }
                    // A missing or completed booking reaches cleanup. A pending
                    // "has_booking_status" flag reports a cancellation and clears both status
                    // keys; otherwise a pending "BOOKING_DECLINED" flag posts an empty declined
                    // model and clears itself. At most one of the two is handled per result.
                    if (mainContainerActivity2.getDefaultSharedPreferences().getBoolean("has_booking_status", false)) {
                        mainContainerActivity2.getLocationDataViewModel().getCancelled().setValue(Boolean.TRUE);
                        SharedPreferences.Editor edit2 = mainContainerActivity2.getDefaultSharedPreferences().edit();
                        edit2.putString("get_ride_status", null);
                        edit2.putBoolean("has_booking_status", false);
                        edit2.apply();
                    } else if (mainContainerActivity2.getDefaultSharedPreferences().getBoolean("BOOKING_DECLINED", false)) {
                        RideViewModel locationDataViewModel2 = mainContainerActivity2.getLocationDataViewModel();
                        BookingDeclinedModel bookingDeclinedModel = new BookingDeclinedModel(null, false, 0);
                        locationDataViewModel2.getBookingDetails().setValue(bookingDeclinedModel);
                        SharedPreferences.Editor edit3 = mainContainerActivity2.getDefaultSharedPreferences().edit();
                        edit3.putBoolean("BOOKING_DECLINED", false);
                        edit3.apply();
                    }
                    // Cleanup runs in every case: booking prefs are cleared, ride options and
                    // bookingRequest are reset, and location state is cleared through AppUtils.
                    AppUtils.clearBookingPrefs(mainContainerActivity2.getDefaultSharedPreferences());
                    mainContainerActivity2.getLocationDataViewModel().getRideOptions().setValue(null);
                    mainContainerActivity2.bookingRequest = null;
                    AppUtils.clearLocationState(mainContainerActivity2.getLocationDataViewModel(), mainContainerActivity2.getDefaultSharedPreferences());
                    return;
                } else if (result instanceof Result.Empty) {
                    return;
                } else {
                    if (result instanceof Result.Loading) {
                        // Loading goes to SessionUtils.handleUnauthorized; Empty is ignored, and
                        // in both cases canOpenScreens is left as it was.
                        SessionUtils.handleUnauthorized(mainContainerActivity2);
                        return;
                    }
                    return;
                }
            case 3:
                MainContainerActivity mainContainerActivity3 = this.activity;
                Boolean bool = (Boolean) obj;
                // Unboxing needs a non-null value; true refreshes the account and sets priceReady
                // back to false, and false does nothing.
                if (bool.booleanValue()) {
                    mainContainerActivity3.getAccountViewModel().refreshAccount();
                    mainContainerActivity3.getLocationDataViewModel().getPriceReady().setValue(Boolean.FALSE);
                    return;
                }
                return;
            default:
                MainContainerActivity mainContainerActivity4 = this.activity;
                Result result2 = (Result) obj;
                // Only Success has an effect; Failure, Empty and Loading are ignored.
                if (result2 instanceof Result.Failure) {
                    return;
                } else if (result2 instanceof Result.Empty) {
                    return;
                } else {
                    if (result2 instanceof Result.Loading) {
                        return;
                    } else if (result2 instanceof Result.Success) {
                        Log.d("notification", "notification meta");
                        BookingViewModel bookingViewModel = (BookingViewModel) mainContainerActivity4.bookingViewModel.getValue();
                        ApolloResponse apolloResponse3 = (ApolloResponse) ((Result.Success) result2).data;
                        // The emergency contacts from the meta result, or null when the response
                        // or its data is missing, are posted as the booking view model's
                        // errorMessage value.
                        Object emergencyContacts = null;
                        if (apolloResponse3 != null) {
                            MyClientMetaQuery.MyClientMetaData myClientMetaData = (MyClientMetaQuery.MyClientMetaData) apolloResponse3.data;
                            if (myClientMetaData != null) {
                                emergencyContacts = myClientMetaData.getEmergencyContacts();
                            }
                        }
                        ((MutableLiveData) bookingViewModel.getErrorMessage()).setValue(emergencyContacts);
                        return;
                    } else {
                        return;
                    }
                }
        }
    }
}
