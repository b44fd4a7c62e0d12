/*
 * Routes callbacks from several Android and library interfaces to the object held in target,
 * casting target to whatever type each path expects. onChanged is the LiveData observer path: it
 * switches on kind to pick the screen, and reads the observed value as a Result, Boolean or
 * PaymentOptionData. For Result values it mostly turns Failure into a toast, Loading into the
 * unauthorized-session handler, and Success into view or list updates. The other methods never
 * read kind and assume target already has their type: a View for committed IME content, a ride
 * history screen for pull-to-refresh, a crash report sender for a finished task, an event relay
 * for a saved-state bundle, and a login activity for a new token. If kind and target do not match,
 * the first cast fails with ClassCastException.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analyticsevents.BundleConsumer;
import app.account.AccountViewModel;
import app.account.MyApplicationsTaskKt;
import app.account2.EmailVerificationSheet;
import app.activity.ActivityViewModel;
import app.garbevia.GarbeViaFragment;
import app.datefilter.RideHistoryFragment;
import app.graphql.ClientRegisterMutation;
import app.graphql.ConfirmEmailMutation;
import app.graphql.ForwardGeoCodeQuery;
import app.graphql.GetMyBookingHistoryQuery;
import app.graphql.GetPromosQuery;
import app.graphql.LocateRiderSubscription;
import app.graphql.TermsAndConditionsQuery;
import app.history.ui.PersonalActivityFragment;
import app.location.LocationSelectionFragment;
import app.location.PlaceSearchAdapter;
import app.location2.AddLocationFragment;
import app.login.LoginViewModel;
import app.login.SavePhoneTokenCoroutineKt;
import session.SessionUtils;
import app.login.email.EmailAddressFragment;
import app.map.Result;
import app.maps.NearbyRidersMarkers;
import app.notification2.MessageViewModel;
import app.promo.PromoAdapter;
import app.promo.PromoFragment;
import app.terms.TermsAndConditionsFragment;
import businessaccounts.AddBusinessAccountFragment;
import crashreports.CrashReport;
import crashreports.CrashReportSender;
import crashstore.ReportFileStore;
import crashstore.SessionFileFilter;
import eventrelay.EventRelay;
import fragments.RideDetailsFragment;
import layout.binding.FragmentPromoBinding;
import layout.binding.EmailVerificationBinding;
import layout.binding.NoDataBinding;
import layout.binding.OtpBinding;
import layout.binding.PersonalActivityBinding;
import layout.binding.TermsAndConditionsBinding;
import payment.PaymentOptionData;
import tasks.LocationTask;
import tasks.SuccessListener;
import tasks.TaskContinuation;

import com.apollographql.apollo3.api.ApolloResponse;
import com.valsadex.ui.activity.ActivityFragment;
import com.valsadex.ui.login.LoginActivity;
import com.valsadex.ui.maps.paymentOption.CustomerPaymentOptionSelectionFragment;
import com.valsadex.ui.message.MessageFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shared callback object: {@link #kind} selects which screen {@link #target} is and how it reacts.
 */
@SuppressWarnings("unchecked")
public final class CallbackDispatcher
        implements
        InputConnectionCompat.OnCommitContentListener,
        BundleConsumer,
        TaskContinuation,
        Observer,
        SwipeRefreshLayout.OnRefreshListener,
        SuccessListener,
        com.google.android.material.tabs.d_2.b_2 {

    /**
     * Chooses the branch in onChanged and is read nowhere else, so for the other callbacks any
     * value works as long as target has the right type.
     */
    public final int kind;
    /**
     * The receiver of every callback, stored untyped; each method casts it to the class it needs,
     * so whoever builds the dispatcher must pair it with the matching kind or interface.
     */
    public final Object target;

    /**
     * Both fields are final, so one instance serves a single target and a single onChanged branch
     * for its whole life.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each Result branch tests the subclasses with instanceof in a fixed order, so a null value or
     * a value of none of those types matches nothing and is ignored. In kinds 11 and 18 a null
     * Boolean throws NullPointerException on unboxing.
     */
    @Override
    public final void onChanged(Object value) {
        // The value type follows the kind: a Boolean for 11 and 18, a PaymentOptionData for 17, and a
        // Result for all others. Any kind without its own case, including 12 and 15, falls through
        // to default and must carry a LocationSelectionFragment.
        switch (kind) {
            // Business account application: a failure replaces any toast still on screen with the
            // failure cause; a success refreshes the account's applications in the background and
            // then leaves the screen.
            case 5 -> {
                AddBusinessAccountFragment instance = (AddBusinessAccountFragment) target;
                Result result = (Result) value;
                AddBusinessAccountFragment.Companion companion = AddBusinessAccountFragment.Companion;
                if (result instanceof Result.Failure) {
                    // The current toast is kept in one field and cancelled before a new one is
                    // made, so repeated results show only the newest message instead of queuing up
                    // behind each other.
                    Toast x = instance.toast;
                    if (x != null) x.cancel();
                    instance.toast = Toast.makeText(instance.getContext(), ((Result.Failure) result).cause, 0);
                    Toast y = instance.toast;
                    if (y != null) y.show();
                } else if (result instanceof Result.Empty) {
                } else if (result instanceof Result.Loading) {
                    // Here, and in every later branch that tests it, Loading runs the session
                    // handler for an unauthorized user rather than showing progress.
                    SessionUtils.handleUnauthorized(instance.requireActivity());
                } else if (result instanceof Result.Success) {
                    AccountViewModel accountViewModel = instance.accountViewModel;
                    // Launched on the view model's scope with the IO dispatcher, so the fetch
                    // keeps running after this fragment goes back on the lines below and is
                    // cancelled only when the view model is cleared.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(accountViewModel),
                            kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, continuation) -> MyApplicationsTaskKt.fetchMyApplications(accountViewModel, continuation));
                    Toast x = instance.toast;
                    if (x != null) x.cancel();
                    instance.toast = Toast.makeText(instance.getContext(), "Application submitted successfully!", 0);
                    Toast y = instance.toast;
                    if (y != null) y.show();
                    // Going back comes last, after the toast has taken the fragment's context and
                    // the fetch has been started.
                    instance.requireActivity().onBackPressed();
                }
            }
            // Email confirmation sheet: a failure shows the cause and makes confirming possible
            // again. A success reports the email to the caller's callback, then marks the sheet
            // verified only if the server answered true.
            case 6 -> {
                EmailVerificationSheet instance = (EmailVerificationSheet) target;
                Result result = (Result) value;
                int DEFAULT_FLAG = EmailVerificationSheet.DEFAULT_FLAG;
                if (result instanceof Result.Failure) {
                    Toast x = instance.toast;
                    if (x != null) x.cancel();
                    instance.toast = Toast.makeText(instance.requireContext(), ((Result.Failure) result).cause, Toast.LENGTH_SHORT);
                    Toast y = instance.toast;
                    if (y != null) y.show();
                    EmailVerificationBinding taskSurface = instance.binding;
                    // Only failure makes the confirm button clickable again. Success leaves it as
                    // it is.
                    taskSurface.buttonConfirm.setClickable(true);
                } else if (result instanceof Result.Empty) {
                } else if (result instanceof Result.Loading) {
                    session.SessionUtils.handleUnauthorized(instance.requireActivity());
                } else if (result instanceof Result.Success) {
                    // onResult runs with the email before the response is inspected, so the caller
                    // hears of every Success, even when the mutation returned false or no data at
                    // all.
                    instance.onResult.invoke(instance.email);
                    ApolloResponse response = (ApolloResponse) ((Result.Success) result).data;
                    boolean isConfirmed = false;
                    if (response != null) {
                        ConfirmEmailMutation.ConfirmEmailData data = (ConfirmEmailMutation.ConfirmEmailData) response.data;
                        if (data != null) {
                            // Boolean.TRUE.equals treats a null confirmEmail as not confirmed.
                            // Example: a response with data but a null confirmEmail leaves
                            // isConfirmed false and state unchanged.
                            isConfirmed = Boolean.TRUE.equals(data.getConfirmEmail());
                        }
                    }
                    if (isConfirmed) {
                        instance.state = "Verified";
                    }
                    // applyState runs on every Success, so the sheet redraws from whatever state
                    // now holds, whether or not it changed on the line above.
                    instance.applyState();
                }
            }
            // Terms screen: Failure and Empty are both ignored, leaving the views as they were; a
            // Success stores the text and shows it.
            case 7 -> {
                TermsAndConditionsFragment instance = (TermsAndConditionsFragment) target;
                Result it = (Result) value;
                if (it instanceof Result.Failure || it instanceof Result.Empty) {
                } else if (it instanceof Result.Loading) {
                    SessionUtils.handleUnauthorized(instance.requireActivity());
                } else if (it instanceof Result.Success) {
                    Result.Success success = (Result.Success) it;
                    ApolloResponse response = (ApolloResponse) success.data;
                    TermsAndConditionsQuery.Data data;
                    String content;
                    if (response != null && (data = (TermsAndConditionsQuery.Data) response.data) != null) {
                        content = data.getTermsAndConditions();
                    } else {
                        content = null;
                    }
                    // The stored text is null when the response or its data is missing; setText
                    // with null then shows an empty text view.
                    instance.termsAndConditions = content;
                    TermsAndConditionsBinding binding = instance.binding;
                    binding.termsAndConditionsText.setText(content);
                    View termsView = (ConstraintLayout) binding.termsAndConditionsView;
                    // The text is read from the response a second time for the visibility test and
                    // is the same value as content. Trace of the expression: non-empty text gives
                    // 0, 0 ^ 1 is 1, so VISIBLE (0); null or empty text gives 1, 1 ^ 1 is 0, so
                    // GONE (8).
                    String latestContent = null;
                    ApolloResponse latestResponse = (ApolloResponse) success.data;
                    if (latestResponse != null) {
                        TermsAndConditionsQuery.Data latestData = (TermsAndConditionsQuery.Data) latestResponse.data;
                        if (latestData != null) {
                            latestContent = latestData.getTermsAndConditions();
                        }
                    }
                    // Shown only when there is terms text.
                    termsView.setVisibility(((latestContent != null && latestContent.length() != 0 ? 0 : 1) ^ 1) != 0 ? 0 : 8);
                }
            }
            // Promo screen: a success with at least one promo shows the list and hides the no-data
            // layout; a success with a null or empty list does the reverse. Failure and Empty
            // leave both views as they are.
            case 8 -> {
                PromoFragment instance = (PromoFragment) target;
                Result result = (Result) value;
                PromoFragment.Companion companion = PromoFragment.Companion;
                if (result instanceof Result.Failure) {
                } else if (result instanceof Result.Empty) {
                } else if (result instanceof Result.Loading) {
                    SessionUtils.handleUnauthorized(instance.requireActivity());
                } else if (result instanceof Result.Success) {
                    Result.Success success = (Result.Success) result;
                    ApolloResponse response = (ApolloResponse) success.data;
                    GetPromosQuery.GetPromosData data;
                    Collection promos;
                    if (response != null && (data = (GetPromosQuery.GetPromosData) response.data) != null) {
                        promos = data.getPromos();
                    } else {
                        promos = null;
                    }
                    if (promos != null && !promos.isEmpty()) {
                        FragmentPromoBinding binding = instance.binding;
                        View dst = binding.promoView;
                        dst.setVisibility(0);
                        FragmentPromoBinding binding2 = instance.binding;
                        View projectCache = ((NoDataBinding) binding2.promoNoDataAvailableView).contentLayout;
                        projectCache.setVisibility(8);
                        // Reading the promos again from the same response yields the same
                        // non-empty list that passed the test above, so the adapter update always
                        // runs in this branch.
                        ApolloResponse cache = (ApolloResponse) success.data;
                        if (cache != null) {
                            GetPromosQuery.GetPromosData cacheData = (GetPromosQuery.GetPromosData) cache.data;
                            if (cacheData != null) {
                                List<GetPromosQuery.Promo> warning = cacheData.getPromos();
                                if (warning != null) {
                                    PromoAdapter adapter = instance.getAdapter();
                                    // Clearing before addAll replaces rather than appends, so each
                                    // Success shows exactly the latest promos;
                                    // notifyDataSetChanged then redraws every row, since no
                                    // positions are tracked.
                                    adapter.items.clear();
                                    adapter.items.addAll(warning);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        FragmentPromoBinding binding = instance.binding;
                        View assembly = binding.promoView;
                        assembly.setVisibility(8);
                        FragmentPromoBinding binding2 = instance.binding;
                        View size = ((NoDataBinding) binding2.promoNoDataAvailableView).contentLayout;
                        size.setVisibility(0);
                    }
                }
            }
            // Add-location screen: unlike the other branches, Empty shows the progress bar here,
            // and Success, Failure and Loading each hide it again.
            case 9 -> {
                AddLocationFragment instance = (AddLocationFragment) target;
                Result result = (Result) value;
                AddLocationFragment.Companion companion = AddLocationFragment.Companion;
                if (result instanceof Result.Success) {
                    // setValue on a LiveData must run on the main thread; observer callbacks such
                    // as this one run there, so the update is delivered to other observers at
                    // once.
                    instance.getViewModel().locationUpdated.setValue(Boolean.TRUE);
                    instance.getBinding().fragmentAddLocationProgressBar.root.setVisibility(8);
                    Toast.makeText(instance.requireContext(), "Location Updated Successfully", 0).show();
                    // The keyboard is hidden before going back so it is closed while this screen's
                    // activity is still in front.
                    app.util.Keyboard.hideKeyboard(instance.requireActivity());
                    instance.requireActivity().onBackPressed();
                } else if (result instanceof Result.Empty) {
                    instance.getBinding().fragmentAddLocationProgressBar.root.setVisibility(0);
                } else if (result instanceof Result.Failure) {
                    instance.getBinding().fragmentAddLocationButton.setSelected(true);
                    instance.getBinding().fragmentAddLocationProgressBar.root.setVisibility(8);
                    // A fresh toast is made for each failure; unlike kinds 5 and 6, no earlier
                    // toast is cancelled first, so several failures can queue.
                    Toast.makeText(instance.requireContext(), ((Result.Failure) result).cause, 0).show();
                } else if (result instanceof Result.Loading) {
                    instance.getBinding().fragmentAddLocationProgressBar.root.setVisibility(8);
                    SessionUtils.handleUnauthorized(instance.requireActivity());
                }
            }
            // Ride activity screen: Failure and Success both stop the refresh spinner. A Success
            // merges one page of bookings into rides without duplicates and then chooses between
            // the list and the no-data view.
            case 10 -> {
                ActivityFragment instance = (ActivityFragment) target;
                Result it = (Result) value;
                int DEFAULT_TAB_INDEX = ActivityFragment.DEFAULT_TAB_INDEX;
                if (it instanceof Result.Failure) {
                    instance.binding.swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(instance.requireContext(), ((Result.Failure) it).cause, 0).show();
                } else if (it instanceof Result.Success) {
                    instance.binding.swipeRefreshLayout.setRefreshing(false);
                    Result.Success success = (Result.Success) it;
                    ApolloResponse response = (ApolloResponse) success.data;
                    GetMyBookingHistoryQuery.BookingHistoryData data;
                    GetMyBookingHistoryQuery.BookingHistory history;
                    List<GetMyBookingHistoryQuery.Booking> bookings;
                    // hopsong is 1 only when response, data, history and bookings are all present
                    // and the list is empty. Example: bookings of size 0 gives 1, skipping the
                    // merge so pageOffset stays as it was. A null bookings list gives 0; the merge
                    // then runs but adds nothing.
                    int hopsong;
                    if (response != null && (data = (GetMyBookingHistoryQuery.BookingHistoryData) response.data) != null
                            && (history = data.getHistory()) != null
                            && (bookings = history.getBookings()) != null && bookings.size() == 0) {
                        hopsong = 1;
                    } else {
                        hopsong = 0;
                    }
                    if (hopsong == 0) {
                        ApolloResponse latestResponse = (ApolloResponse) success.data;
                        if (latestResponse != null) {
                            GetMyBookingHistoryQuery.BookingHistoryData latestData = (GetMyBookingHistoryQuery.BookingHistoryData) latestResponse.data;
                            if (latestData != null) {
                                GetMyBookingHistoryQuery.BookingHistory latestHistory = latestData.getHistory();
                                if (latestHistory != null) {
                                    // The last page stops ScrollHistoryListener.
                                    instance.pageOffset = latestHistory.getPages();
                                    // pageOffset is set before the bookings are checked, so it
                                    // updates even when this page's booking list is null.
                                    Iterable latestBookings = latestHistory.getBookings();
                                    if (latestBookings != null) {
                                        for (GetMyBookingHistoryQuery.Booking element : (Iterable<GetMyBookingHistoryQuery.Booking>) latestBookings) {
                                            Log.i("wopeiwpewe", " " + (element != null) + " "
                                                    + instance.rides.indexOf(element));
                                            // contains uses the bookings' equals, so a booking
                                            // already in rides from an earlier page or refresh is
                                            // not added twice, and the order of first arrival is
                                            // kept. The log line before it prints whether the
                                            // element is non-null and its current index, which is
                                            // -1 when it is absent.
                                            if (element != null && !instance.rides.contains(element)) {
                                                instance.rides.add(element);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Exactly one of the no-data layout and the list is visible. The choice uses
                    // the whole rides list, not this page, so earlier pages stay shown after an
                    // empty one.
                    View latestComplaintImages2 = instance.binding.noDataAvailable.contentLayout;
                    latestComplaintImages2.setVisibility(instance.rides.isEmpty() ? 0 : 8);
                    View latestComplaintImages3 = instance.binding.rideRecyclerView;
                    latestComplaintImages3.setVisibility(!instance.rides.isEmpty() ? 0 : 8);
                    // All rows are redrawn because the positions of the added bookings are not
                    // tracked.
                    instance.rideAdapter.notifyDataSetChanged();
                } else if (it instanceof Result.Empty) {
                } else if (it instanceof Result.Loading) {
                    SessionUtils.handleUnauthorized(instance.requireActivity());
                }
            }
            // Ride details: a true value asks the view model to load this ride's history again; a
            // false value does nothing.
            case 11 -> {
                RideDetailsFragment instance = (RideDetailsFragment) target;
                Boolean it = (Boolean) value;
                RideDetailsFragment.Companion companion = RideDetailsFragment.Companion;
                if (it) {
                    ActivityViewModel activityViewModel = instance.activityViewModel;
                    String rideId = instance.getRideId();
                    // The ride id is read at each change instead of being captured once, so it
                    // follows whatever getRideId returns at that time.
                    activityViewModel.loadSingleHistory(rideId);
                }
            }
            // Personal activity screen: the same page merge as kind 10, but into items and
            // totalCount. There is no refresh spinner to stop, and only the no-data view is
            // toggled.
            case 13 -> {
                PersonalActivityFragment instance = (PersonalActivityFragment) target;
                Result latestComplaintImages = (Result) value;
                int DEFAULT_VALUE = PersonalActivityFragment.DEFAULT_VALUE;
                if (latestComplaintImages instanceof Result.Failure) {
                    Toast.makeText(instance.requireContext(), ((Result.Failure) latestComplaintImages).cause, 0).show();
                } else if (latestComplaintImages instanceof Result.Success) {
                    Result.Success success = (Result.Success) latestComplaintImages;
                    ApolloResponse cache = (ApolloResponse) success.data;
                    GetMyBookingHistoryQuery.BookingHistoryData cacheData;
                    GetMyBookingHistoryQuery.BookingHistory cacheHistory;
                    List<GetMyBookingHistoryQuery.Booking> cacheBookings;
                    // noBookings follows the same rule as hopsong in kind 10: it is 1 only for a
                    // booking list that is present but empty, and any missing level gives 0.
                    int noBookings;
                    if (cache != null && (cacheData = (GetMyBookingHistoryQuery.BookingHistoryData) cache.data) != null
                            && (cacheHistory = cacheData.getHistory()) != null
                            && (cacheBookings = cacheHistory.getBookings()) != null && cacheBookings.size() == 0) {
                        noBookings = 1;
                    } else {
                        noBookings = 0;
                    }

                    if (noBookings == 0) {
                        ApolloResponse response = (ApolloResponse) success.data;
                        if (response != null) {
                            GetMyBookingHistoryQuery.BookingHistoryData data = (GetMyBookingHistoryQuery.BookingHistoryData) response.data;
                            if (data != null) {
                                GetMyBookingHistoryQuery.BookingHistory bookingHistory = data.getHistory();
                                if (bookingHistory != null) {
                                    // The last page stops HistoryScrollListener.
                                    instance.totalCount = bookingHistory.getPages();
                                    // totalCount is set before the list is checked, so a null
                                    // bookings list still updates it, while an empty one skips
                                    // this block and leaves it unchanged.
                                    Iterable bookings = bookingHistory.getBookings();
                                    if (bookings != null) {
                                        for (GetMyBookingHistoryQuery.Booking booking : (Iterable<GetMyBookingHistoryQuery.Booking>) bookings) {
                                            StringBuilder sb = new StringBuilder();
                                            sb.append(' ');
                                            sb.append(booking != null);
                                            sb.append(' ');
                                            sb.append(instance.items.indexOf(booking));
                                            Log.i("wopeiwpewe", sb.toString());
                                            // As in kind 10, nulls are skipped and equals-based
                                            // contains keeps a booking from being added twice; the
                                            // log line records non-null and the current index
                                            // first.
                                            if (booking != null) {
                                                if (!instance.items.contains(booking)) {
                                                    instance.items.add(booking);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    PersonalActivityBinding currentAdapter = instance.binding;
                    View alphaBackground = (ConstraintLayout) currentAdapter.noDataAvailable;
                    // The no-data view shows when items is still empty after the merge; the list
                    // view's own visibility is not changed here, unlike in kind 10.
                    alphaBackground.setVisibility(instance.items.isEmpty() ? 0 : 8);
                    instance.adapter.notifyDataSetChanged();
                } else if (!(latestComplaintImages instanceof Result.Empty)) {
                    if (latestComplaintImages instanceof Result.Loading) {
                        SessionUtils.handleUnauthorized(instance.requireActivity());
                    }
                }
            }
            // Rider-location subscription on the map screen: every event is logged under the
            // subscription tag. Each Success, even one without rider data, is passed to the nearby
            // riders markers when that helper exists.
            case 14 -> {
                GarbeViaFragment instance = (GarbeViaFragment) target;
                Result result = (Result) value;
                GarbeViaFragment.Companion companion = GarbeViaFragment.Companion;
                if (result instanceof Result.Failure) {
                    Log.d("subscription", "failure : " + ((Result.Failure) result).cause);
                } else if (result instanceof Result.Success) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("success : ");
                    Result.Success success = (Result.Success) result;
                    ApolloResponse preResponseteamId = (ApolloResponse) success.data;
                    LocateRiderSubscription.Data data;
                    LocateRiderSubscription.LocateRider locateRider;
                    if (preResponseteamId != null && (data = (LocateRiderSubscription.Data) preResponseteamId.data) != null) {
                        locateRider = data.getLocateRider();
                    } else {
                        locateRider = null;
                    }
                    // StringBuilder.append of a null rider writes the text null, so a Success
                    // without rider data still logs a line.
                    sb.append(locateRider);
                    Log.d("subscription", sb.toString());

                    // When the markers helper is null the update is dropped, not kept for later,
                    // and the log line above is the only trace of it.
                    NearbyRidersMarkers nearbyRidersMarkers = instance.getNearbyRidersMarkers();
                    if (nearbyRidersMarkers != null) {
                        LocateRiderSubscription.LocateRider latestRider = null;
                        ApolloResponse latestResponse = (ApolloResponse) success.data;
                        if (latestResponse != null) {
                            LocateRiderSubscription.Data latestData = (LocateRiderSubscription.Data) latestResponse.data;
                            if (latestData != null) {
                                latestRider = latestData.getLocateRider();
                            }
                        }
                        // latestRider is null when the response or its data is missing, so
                        // onLocateDriverResponse receives null in that case and must accept it.
                        nearbyRidersMarkers.onLocateDriverResponse(latestRider);
                    }
                } else if (result instanceof Result.Empty) {
                    // DO NOTHING
                } else {
                    if (result instanceof Result.Loading) {
                        SessionUtils.handleUnauthorized(instance.requireActivity());
                    }
                }
            }
            // Email registration step: a Success carrying a clientRegister result writes the
            // user's profile and tokens to default shared preferences in one batch, then saves the
            // phone token. A Failure restores the Next button and hides progress; Empty shows
            // progress.
            case 16 -> {
                EmailAddressFragment instance = (EmailAddressFragment) target;
                Result result = (Result) value;
                EmailAddressFragment.Companion companion = EmailAddressFragment.Companion;
                if (result instanceof Result.Success) {
                    Result.Success success = (Result.Success) result;
                    // A Success with null data, or with data but no clientRegister, writes nothing
                    // and leaves the progress bar as it was.
                    if (success.data != null) {
                        ClientRegisterMutation.Data registered = (ClientRegisterMutation.Data) ((ApolloResponse) success.data).data;
                        if ((registered != null ? registered.getClientRegister() : null) != null) {
                            // All seven keys go into one editor, and each getter chain falls back
                            // to null. putString with null removes that key on apply. Example: a
                            // clientRegister whose me is null stores identifier and both tokens
                            // but removes phone, name, email and gender.
                            SharedPreferences.Editor editor = instance.getDefaultSharedPreferences().edit();

                            ClientRegisterMutation.Data phoneData = (ClientRegisterMutation.Data) ((ApolloResponse) success.data).data;
                            ClientRegisterMutation.ClientRegister phoneRegister;
                            ClientRegisterMutation.Me phoneMe;
                            String phone;
                            if (phoneData != null && (phoneRegister = phoneData.getClientRegister()) != null
                                    && (phoneMe = phoneRegister.getMe()) != null) {
                                phone = phoneMe.getPhone();
                            } else {
                                phone = null;
                            }
                            editor.putString("phone", phone);

                            ClientRegisterMutation.Data nameData = (ClientRegisterMutation.Data) ((ApolloResponse) success.data).data;
                            ClientRegisterMutation.ClientRegister nameRegister;
                            ClientRegisterMutation.Me nameMe;
                            String name;
                            if (nameData != null && (nameRegister = nameData.getClientRegister()) != null
                                    && (nameMe = nameRegister.getMe()) != null) {
                                name = nameMe.getName();
                            } else {
                                name = null;
                            }
                            editor.putString("name", name);

                            ClientRegisterMutation.Data emailData = (ClientRegisterMutation.Data) ((ApolloResponse) success.data).data;
                            ClientRegisterMutation.ClientRegister emailRegister;
                            ClientRegisterMutation.Me emailMe;
                            String email;
                            if (emailData != null && (emailRegister = emailData.getClientRegister()) != null
                                    && (emailMe = emailRegister.getMe()) != null) {
                                email = emailMe.getEmail();
                            } else {
                                email = null;
                            }
                            editor.putString("email", email);

                            ClientRegisterMutation.Data genderData = (ClientRegisterMutation.Data) ((ApolloResponse) success.data).data;
                            ClientRegisterMutation.ClientRegister genderRegister;
                            ClientRegisterMutation.Me genderMe;
                            String gender;
                            if (genderData != null && (genderRegister = genderData.getClientRegister()) != null
                                    && (genderMe = genderRegister.getMe()) != null) {
                                gender = genderMe.getGender();
                            } else {
                                gender = null;
                            }
                            editor.putString("gender", gender);

                            ClientRegisterMutation.Data identifierData = (ClientRegisterMutation.Data) ((ApolloResponse) success.data).data;
                            ClientRegisterMutation.ClientRegister identifierRegister;
                            String identifier;
                            if (identifierData != null && (identifierRegister = identifierData.getClientRegister()) != null) {
                                identifier = identifierRegister.getIdentifier();
                            } else {
                                identifier = null;
                            }
                            editor.putString("identifier", identifier);

                            ClientRegisterMutation.Data accessData = (ClientRegisterMutation.Data) ((ApolloResponse) success.data).data;
                            ClientRegisterMutation.ClientRegister accessRegister;
                            String accessToken;
                            if (accessData != null && (accessRegister = accessData.getClientRegister()) != null) {
                                accessToken = accessRegister.getAccess_token();
                            } else {
                                accessToken = null;
                            }
                            editor.putString("access_token", accessToken);

                            ClientRegisterMutation.Data refreshData = (ClientRegisterMutation.Data) ((ApolloResponse) success.data).data;
                            String refreshToken = null;
                            if (refreshData != null) {
                                ClientRegisterMutation.ClientRegister refreshRegister = refreshData.getClientRegister();
                                if (refreshRegister != null) {
                                    refreshToken = refreshRegister.getRefresh_token();
                                }
                            }
                            editor.putString("refresh_token", refreshToken);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so later reads in this process, including any
                            // made by savePhoneToken, already see the new values.
                            editor.apply();
                            instance.getLoginViewModel().savePhoneToken();
                        }
                    }
                } else if (result instanceof Result.Failure) {
                    Toast.makeText(instance.requireContext(), ((Result.Failure) result).cause, 0).show();
                    // The Next button that the click disabled is offered again.
                    instance.getBinding().nextButton.setEnabled(true);
                    // The label comes back from the string resource, replacing whatever text the
                    // button showed while it was busy.
                    instance.getBinding().nextButton.setText(com.three60.cabioclient.R.string.auth_next_button);
                    ConstraintLayout previousAnimation = (ConstraintLayout) instance.getBinding().progressBar.root;
                    previousAnimation.setVisibility(8);
                } else if (result instanceof Result.Empty) {
                    // Empty is the only outcome that shows this progress bar; the Failure branch
                    // hides it again.
                    ConstraintLayout previousAnimation = (ConstraintLayout) instance.getBinding().progressBar.root;
                    previousAnimation.setVisibility(0);
                } else if (result instanceof Result.Loading) {
                    SessionUtils.handleUnauthorized(instance.requireActivity());
                }
            }
            // Payment option picker: a non-null option becomes the selection and decides whether
            // the add-cash content is shown. A null value is only logged, and the earlier
            // selection stays.
            case 17 -> {
                CustomerPaymentOptionSelectionFragment instance = (CustomerPaymentOptionSelectionFragment) target;
                PaymentOptionData value1 = (PaymentOptionData) value;
                StringBuilder sb = new StringBuilder();
                sb.append("select payment type ");
                sb.append(value1);
                Log.i("woeiwpoiepowew", sb.toString());
                if (value1 != null) {
                    instance.selectedPayment = value1;
                    View previousAnimation = instance.getBinding().contentLayout;
                    boolean z4 = true;
                    // selectedPayment is read back right after being set, so it is the same object
                    // as value1. Example: a method id of 3 keeps z4 true, which gives VISIBLE (0);
                    // only -1 gives false, which gives GONE (8).
                    PaymentOptionData paymentOption = instance.selectedPayment;
                    // A payment method id of -1 hides the add-cash view.
                    if (paymentOption != null && paymentOption.getPaymentMethodId() == -1) {
                        z4 = false;
                    }
                    previousAnimation.setVisibility(z4 ? 0 : 8);
                }
            }
            // Message screen: a true value restarts the notification list from the first page; a
            // false value does nothing.
            case 18 -> {
                MessageFragment instance = (MessageFragment) target;
                Boolean it = (Boolean) value;
                int DEFAULT_VALUE = MessageFragment.ZERO_VALUE;
                if (it) {
                    instance.pendingPage = 1;
                    // The list is cleared and the adapter notified before the fetch starts, so old
                    // rows disappear at once and first-page results are not mixed with pages
                    // loaded earlier.
                    instance.notifications.clear();
                    RecyclerView.Adapter adapter = instance.notificationAdapter;
                    adapter.notifyDataSetChanged();
                    MessageViewModel viewModel = instance.messageViewModel;
                    int pendingPage = instance.pendingPage;
                    // pendingPage is read back from the field just set, so this fetch always asks
                    // for page 1.
                    viewModel.fetchNotifications(pendingPage);
                }
            }
            // Location search: a Success with a non-empty geocode list rebuilds searchResults
            // while the search field has text. An empty list from the server skips the rebuild and
            // leaves the previous results in place.
            default -> {
                LocationSelectionFragment instance = (LocationSelectionFragment) target;
                Result result = (Result) value;
                LocationSelectionFragment.Companion companion = LocationSelectionFragment.Companion;
                if (result instanceof Result.Success) {
                    Result.Success success = (Result.Success) result;
                    ApolloResponse response = (ApolloResponse) success.data;
                    ForwardGeoCodeQuery.ForwardGeoCodeData data;
                    List<ForwardGeoCodeQuery.ForwardGeoCodeItem> forwardGeoCode;
                    int emptyList;
                    if (response != null && (data = (ForwardGeoCodeQuery.ForwardGeoCodeData) response.data) != null
                            && (forwardGeoCode = data.getForwardGeoCode()) != null && forwardGeoCode.isEmpty()) {
                        emptyList = 1;
                    } else {
                        emptyList = 0;
                    }

                    if (emptyList == 0) {
                        // Clearing comes before the text check, so with an empty field the results
                        // are emptied, but the adapter is neither reattached nor notified in this
                        // branch.
                        instance.searchResults.clear();
                        CharSequence value2 = instance.getBinding().fragmentLocationSelectionEditText.getText();
                        // Results are only listed while the search field has text.
                        if (value2 != null && value2.length() != 0) {
                            ApolloResponse gqlResponse = (ApolloResponse) success.data;
                            if (gqlResponse != null) {
                                ForwardGeoCodeQuery.ForwardGeoCodeData gqlData = (ForwardGeoCodeQuery.ForwardGeoCodeData) gqlResponse.data;
                                if (gqlData != null) {
                                    Iterable items = gqlData.getForwardGeoCode();
                                    if (items != null) {
                                        for (ForwardGeoCodeQuery.ForwardGeoCodeItem forwardGeoCodeItem : (Iterable<ForwardGeoCodeQuery.ForwardGeoCodeItem>) items) {
                                            // Items are appended in server order, including any
                                            // null entries the list holds, since no null check is
                                            // made here.
                                            instance.searchResults.add(forwardGeoCodeItem);
                                        }
                                    }
                                }
                            }

                            RecyclerView previousAnimation = instance.getBinding().fragmentLocationSelectionSearchRecyclerView;
                            PlaceSearchAdapter searchAdapter = instance.searchLocationAdapter;
                            // The same adapter is attached to the search list again on every
                            // filled result before it is notified.
                            previousAnimation.setAdapter(searchAdapter);
                            RecyclerView.Adapter adapter = instance.searchLocationAdapter;
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (result instanceof Result.Failure) {
                    Toast.makeText(instance.requireContext(), ((Result.Failure) result).cause, 0).show();
                } else if (result instanceof Result.Empty) {
                } else if (result instanceof Result.Loading) {
                    SessionUtils.handleUnauthorized(instance.requireActivity());
                }
            }
        }
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and offers it to the
     * receive-content handling of target, which must be a View. The return value is true only when
     * nothing of the content is returned as left over.
     */
    @Override
    public final boolean onCommitContent(
            final InputContentInfoCompat wrapper, final int opts,
            Bundle command) {
        final View view = (View) target;
        int sdk = Build.VERSION.SDK_INT;
        boolean handled = false;
        // From API 25, when bit 1 of the flags asks for a read-URI grant, permission is requested
        // first. A failed request logs a warning and returns false, and nothing is delivered.
        if (sdk >= 25 && (opts & 1) != 0) {
            try {
                wrapper.requestPermission();
            } catch (final Exception exception) {
                Log.w("InputConnectionCompat", "Can\'t insert content from IME; requestPermission() failed", (Throwable) exception);
                return handled;
            }
            InputContentInfo info = (InputContentInfo) wrapper.unwrap();
            // The caller's Bundle is copied rather than modified; a null one is replaced with a
            // new empty Bundle before the platform InputContentInfo is added to it.
            if (command == null) {
                command = new Bundle();
            } else {
                command = new Bundle(command);
            }
            command.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // The clip holds the description and the single content URI; source 2 on the next line is
        // ContentInfoCompat.SOURCE_INPUT_METHOD.
        ClipData data = new ClipData(wrapper.getDescription(), new ClipData.Item(wrapper.getContentUri()));
        // ContentInfoCompat picks the ContentInfo-backed payload from API 31 and the legacy one
        // before; both receive the same clip, source argument, link URI and extras.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(data, 2);
        builder.setLinkUri(wrapper.getLinkUri());
        // Extras are whatever the caller passed, possibly null, when the API level is below 25 or
        // no read grant was asked for.
        builder.setExtras(command);
        // Handled when the view consumed all of the content.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            handled = true;
        }
        return handled;
    }

    /**
     * Pull-to-refresh on the ride history screen restarts from the first page. Resetting
     * pageNumber and emptying rides before fetchRides keeps the first page from being appended to
     * old results.
     */
    @Override
    public final void onRefresh() {
        RideHistoryFragment instance = (RideHistoryFragment) target;
        int DEFAULT_FILTER_INDEX = RideHistoryFragment.DEFAULT_FILTER_INDEX;
        instance.pageNumber = 1;
        instance.rides.clear();
        instance.fetchRides();
    }

    /**
     * Runs after a crash report send task finishes. On success it logs the session id, deletes
     * that session's stored files from the three report directories, and returns true boxed as a
     * Boolean; on failure it logs the task's exception and returns false.
     */
    @Override
    public final Object onTaskComplete(final LocationTask task) {
        final CrashReportSender crashlytics = (CrashReportSender) target;
        boolean enqueued = false;
        if (task.isSuccessful()) {
            final CrashReport report = (CrashReport) task.getResult();
            final String format = "Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId();
            // Level 3 is Log.DEBUG, so the message is built every time but only written when debug
            // logging is enabled for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", format, (Throwable) null);
            }
            final ReportFileStore store = crashlytics.fileStore;
            final String sessionId = report.getSessionId();
            // The filter built from the session id picks what listMatching returns from each
            // directory. The three lists are combined and each file deleted; a delete that fails
            // does not change the result.
            SessionFileFilter filter = new SessionFileFilter(sessionId);
            for (File file : (ArrayList<File>) ReportFileStore.combine(
                    ReportFileStore.listMatching(store.reportsDir, filter),
                    ReportFileStore.listMatching(store.nativeReportsDir, filter),
                    ReportFileStore.listMatching(store.priorityReportsDir, filter))) {
                file.delete();
            }
            enqueued = true;
        } else {
            // On failure no files are removed, so the stored report stays on disk.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        }
        return enqueued;
    }

    /**
     * Passes the bundle unchanged to the relay's receiver; target must be an EventRelay.
     */
    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        ((EventRelay) target).receiver.dispatch(bundle);
    }

    /**
     * Handles a new messaging token on the login screen. TextUtils.isEmpty is true for null as
     * well as for an empty string, so both are ignored; any other token is stored under fcm_token
     * and then sent through the login view model.
     */
    @Override
    public final void onTokenChanged(Object result) {
        LoginActivity instance = (LoginActivity) target;
        String token = (String) result;
        if (!TextUtils.isEmpty(token)) {
            SharedPreferences preferences = instance.defaultSharedPreferences;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("fcm_token", token);
            // apply stores the token before the coroutine starts, so it is in preferences whatever
            // happens to the send.
            editor.apply();
            LoginViewModel loginViewModel = instance.loginViewModel;
            // The empty context adds nothing to the view model's scope, so the coroutine runs on
            // that scope's dispatcher and is cancelled when the view model is cleared.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(loginViewModel),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> SavePhoneTokenCoroutineKt.savePhoneTokenCoroutine(loginViewModel, token, continuation));
            // This log line follows every stored token, and only then; ignored tokens skip it.
            Log.i("TAG", "onOtpVerified");
        }
    }
}
