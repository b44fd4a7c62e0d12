/*
 * Drives the home screen's ride section from four LiveData streams, with the kind passed at
 * construction choosing which branch of onChanged runs. One branch reacts to a Boolean by
 * reloading home data or, on false, by filling services for a fixed city. Another fills the
 * valnoNix partner list and its views from a GraphQL result. Another renders the current booking
 * state into the ride card, and the last turns a reverse-geocode result into the fragment's
 * initial booking model. All state lives in HomeFragment fields, which this class writes directly.
 */
package app.home.fetch;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.InitialBookingModel;

import com.apollographql.apollo3.api.ApolloResponse;
import com.three60.cabioclient.R;
import com.valsadex.ui.home.HomeFragment;

import app.graphql.GetClientBookingStateQuery;
import app.graphql.GetValnoNixQuery;
import app.graphql.ReverseGeoCodeQuery;

import java.util.Collection;

import app.map.Result;

import org.json.JSONObject;

import session.SessionUtils;

/**
 * Kind 0 expects a Boolean, 2 a booking state or null, and 1 and any other kind a Result. A value
 * of another type fails its cast, and the ClassCastException is rethrown.
 */
public final class HomeRideObserver implements Observer {
    public final int kind;
    public final HomeFragment fragment;

    public HomeRideObserver(HomeFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            int i = this.kind;
            HomeFragment homeFragment = this.fragment;
            switch (i) {
                case 0:
                {
                    Boolean it = (Boolean) obj;
                    int i2 = HomeFragment.REQUEST_CODE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                    // True sets locationEnabled, so the next last-location completion saves the
                    // position again. It then refreshes the listener, the home data and the view
                    // model, in that order.
                    if (it.booleanValue()) {
                        homeFragment.locationEnabled = true;
                        homeFragment.getListener().refresh();
                        Log.d("home", "hasInternetConnection " + homeFragment.locationEnabled);
                        homeFragment.loadHomeData();
                        homeFragment.getHomeViewModel().refreshData();
                    } else {
                        // False skips all refreshing and only populates services for the literal
                        // city name.
                        homeFragment.populateServicesForCity("kathmandu");
                    }
                    return;
                }
                case 1:
                {
                    Result result = (Result) obj;
                    int i3 = HomeFragment.REQUEST_CODE;
                    // Failure stops the swipe-refresh spinner, Empty does nothing, and Loading
                    // runs the session's unauthorized handling.
                    if ((result instanceof Result.Failure)) {
                        homeFragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                    } else if (!(result instanceof Result.Empty)) {
                        if ((result instanceof Result.Loading)) {
                            SessionUtils.handleUnauthorized(homeFragment.requireActivity());
                        } else if ((result instanceof Result.Success)) {
                            ApolloResponse apolloResponse = (ApolloResponse) ((Result.Success) result).data;
                            GetValnoNixQuery.Data data;
                            GetValnoNixQuery.PartnersPage valnoNix;
                            Collection collection;
                            if (apolloResponse != null && (data = (GetValnoNixQuery.Data) apolloResponse.data) != null && (valnoNix = data.getGetValnoNix()) != null) {
                                collection = valnoNix.getPartners();
                            } else {
                                collection = null;
                            }
                            // A null partner collection keeps the previous items. The views below
                            // are still hidden, because they show only for a non-empty collection.
                            if (collection != null) {
                                homeFragment.valnoNix.clear();
                                homeFragment.valnoNix.addAll(collection);
                            }
                            View view = homeFragment.getBinding().fragmentHomeValnoNixRecyclerView;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.fragmentHomeValnoNixRecyclerView");
                            // 0 is View.VISIBLE and 8 is View.GONE. For example, three partners
                            // show both views, while an empty or null collection hides them.
                            view.setVisibility(collection != null && !collection.isEmpty() ? 0 : 8);
                            View view2 = homeFragment.getBinding().fragmentHomeValnoNixTextView;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "binding.fragmentHomeValnoNixTextView");
                            view2.setVisibility(collection != null && !collection.isEmpty() ? 0 : 8);
                            // An unset adapter throws inside this try and is swallowed, so the
                            // spinner is still stopped below.
                            try {
                                RecyclerView.Adapter adapter = homeFragment.valnoNixAdapter;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("valnoNixAdapter");
                                    throw null;
                                }
                            } catch (Exception exception) {
                            }
                            homeFragment.getBinding().swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                    return;
                }
                case 2:
                {
                    GetClientBookingStateQuery.BookingState bookingState = (GetClientBookingStateQuery.BookingState) obj;
                    int i2 = HomeFragment.REQUEST_CODE;
                    // A null state or the TransactionComplete status hides the ride card and shows
                    // the request layout. Any other state fills the route, distance, fare and
                    // vehicle fields first, and then the status decides visibility.
                    if (bookingState != null) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(bookingState.getStatus(), "TransactionComplete")) {
                            homeFragment.getBinding().currentRideLayout.currentRideCard.setVisibility(8);
                            homeFragment.getBinding().rideRequestLayout.setVisibility(0);
                        } else {
                            Log.i("wpeoipewe", "data " + bookingState);
                            homeFragment.getBinding().rideRequestLayout.setVisibility(8);
                            GetClientBookingStateQuery.Locations locations = bookingState.getLocations();
                            GetClientBookingStateQuery.Pickup pickup;
                            String name;
                            if (locations != null && (pickup = locations.getPickup()) != null) {
                                name = pickup.getName();
                            } else {
                                name = null;
                            }
                            // The route text is set only when both pickup and drop names exist;
                            // otherwise the previous text stays. locations is non-null inside this
                            // block because a pickup name was found.
                            if (name != null) {
                                GetClientBookingStateQuery.Drop drop = locations.getDrop();
                                String name2 = drop == null ? null : drop.getName();
                                if (name2 != null) {
                                    String pickupName = locations.getPickup().getName();
                                    // The text before the first comma, or the whole name when it has none.
                                    String substring = kotlin.text.StringsKt.substringBefore(pickupName, ",", pickupName);
                                    // For example, "Thamel, Kathmandu" and "Baneshwor" give
                                    // "Thamel - Baneshwor".
                                    String substring2 = kotlin.text.StringsKt.substringBefore(drop.getName(), ",", drop.getName());
                                    String text = substring + " - " + substring2;
                                    SpannableString spannableString = new SpannableString(text);
                                    // end is just past the first hyphen, so the span colors the
                                    // pickup part and the separator: 0 to 8 in "Thamel -
                                    // Baneshwor". A hyphen inside the pickup name moves end
                                    // earlier.
                                    int end = text.indexOf("-") + 1;
                                    // The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                                    spannableString.setSpan(new ForegroundColorSpan(homeFragment.getResources().getColor(R.color.PrimaryColor, null)), 0, end, 33);
                                    homeFragment.getBinding().currentRideLayout.routeTextView.setText(spannableString);
                                }
                            }
                            // String concatenation prints the value as is, so 5.2 gives "5.2KM"
                            // and null gives "nullKM".
                            homeFragment.getBinding().currentRideLayout.distanceTextView.setText(bookingState.getEstimatedDistance() + "KM");
                            // The fare is the total unless a discounted amount is present and
                            // above zero. A total of 250.0 with a discount of 200.0 shows "Rs
                            // 200.0"; with a discount of 0.0 it shows "Rs 250.0".
                            Double amount = bookingState.getTotalAmount();
                            if (bookingState.getDiscountedAmount() != null) {
                                Double doubleValue = bookingState.getDiscountedAmount();
                                if (doubleValue.doubleValue() > 0.0d) {
                                    amount = bookingState.getDiscountedAmount();
                                }
                            }
                            homeFragment.getBinding().currentRideLayout.fareTextView.setText("Rs " + amount);
                            // vehicleDescription is parsed as a JSON string. A missing
                            // vehicle_number key shows empty text, and malformed JSON throws a
                            // JSONException, which is rethrown. Without a partner or a
                            // description, the placeholder ---- is shown.
                            if ((bookingState.getPartner() == null ? null : bookingState.getPartner().getVehicleDescription()) != null) {
                                homeFragment.getBinding().currentRideLayout.vehicleNumberTextView.setText(new JSONObject(bookingState.getPartner().getVehicleDescription()).optString("vehicle_number"));
                            } else {
                                homeFragment.getBinding().currentRideLayout.vehicleNumberTextView.setText("----");
                            }
                            // The null check is needed because switching on a null String throws a
                            // NullPointerException. Each of the four known statuses shows the card
                            // with its own message and returns at once.
                            if (bookingState.getStatus() != null) {
                                switch (bookingState.getStatus()) {
                                    case "Accepted":
                                        homeFragment.getBinding().currentRideLayout.currentRideCard.setVisibility(0);
                                        homeFragment.getBinding().currentRideLayout.statusTextView.setText(homeFragment.getString(R.string.riderIsOnTheWay));
                                        return;
                                    case "Dropped":
                                        homeFragment.getBinding().currentRideLayout.currentRideCard.setVisibility(0);
                                        homeFragment.getBinding().currentRideLayout.statusTextView.setText(homeFragment.getString(R.string.driverDropped));
                                        return;
                                    case "PickedUp":
                                        homeFragment.getBinding().currentRideLayout.currentRideCard.setVisibility(0);
                                        homeFragment.getBinding().currentRideLayout.statusTextView.setText(homeFragment.getString(R.string.driverPickedUp));
                                        return;
                                    case "Pending":
                                        homeFragment.getBinding().currentRideLayout.currentRideCard.setVisibility(0);
                                        homeFragment.getBinding().currentRideLayout.statusTextView.setText(homeFragment.getString(R.string.searchingForRider));
                                        return;
                                    
                                }
                            }
                            // Reached for a null status or any status not matched above: the
                            // complete text is set, the card is hidden and the request layout is
                            // shown.
                            homeFragment.getBinding().currentRideLayout.statusTextView.setText(homeFragment.getString(R.string.rideComplete));
                            homeFragment.getBinding().currentRideLayout.currentRideCard.setVisibility(8);
                            homeFragment.getBinding().rideRequestLayout.setVisibility(0);
                        }
                    } else {
                        homeFragment.getBinding().currentRideLayout.currentRideCard.setVisibility(8);
                        homeFragment.getBinding().rideRequestLayout.setVisibility(0);
                    }
                    return;
                }
                default:
                {
                    // Only a Success with a non-null reverse-geocode name replaces
                    // initialBookingModel. Loading runs the unauthorized handling, and Failure or
                    // Empty results are ignored.
                    Result response = (Result) obj;
                    int i3 = HomeFragment.REQUEST_CODE;
                    if ((response instanceof Result.Success)) {
                        Result.Success success = (Result.Success) response;
                        ApolloResponse apolloResponse = (ApolloResponse) success.data;
                        ReverseGeoCodeQuery.ReverseGeoCodeData data;
                        ReverseGeoCodeQuery.ReverseGeoCodeItem reverseGeoCode;
                        String loggedName;
                        if (apolloResponse != null && (data = (ReverseGeoCodeQuery.ReverseGeoCodeData) apolloResponse.data) != null && (reverseGeoCode = data.getReverseGeoCode()) != null) {
                            loggedName = reverseGeoCode.getName();
                        } else {
                            loggedName = null;
                        }
                        Log.d("location", "reverseGeoResponseObserver: " + loggedName);
                        ApolloResponse apolloResponse2 = (ApolloResponse) success.data;
                        ReverseGeoCodeQuery.ReverseGeoCodeData data2;
                        ReverseGeoCodeQuery.ReverseGeoCodeItem reverseGeoCode2;
                        String name;
                        if (apolloResponse2 != null && (data2 = (ReverseGeoCodeQuery.ReverseGeoCodeData) apolloResponse2.data) != null && (reverseGeoCode2 = data2.getReverseGeoCode()) != null) {
                            name = reverseGeoCode2.getName();
                        } else {
                            name = null;
                        }
                        if (!(name == null)) {
                            // apolloResponse2 is non-null here, because a null response would have
                            // left name null.
                            ReverseGeoCodeQuery.ReverseGeoCodeData data3 = (ReverseGeoCodeQuery.ReverseGeoCodeData) apolloResponse2.data;
                            ReverseGeoCodeQuery.ReverseGeoCodeItem reverseGeoCode3 = data3 == null ? null : data3.getReverseGeoCode();
                            String name2 = reverseGeoCode3 == null ? null : reverseGeoCode3.getName();
                            ReverseGeoCodeQuery.ReverseGeoCodeItem reverseGeoCode4 = data3 == null ? null : data3.getReverseGeoCode();
                            String latitude = reverseGeoCode4 == null ? null : reverseGeoCode4.getLatitude();
                            ReverseGeoCodeQuery.ReverseGeoCodeItem reverseGeoCode5 = data3 == null ? null : data3.getReverseGeoCode();
                            // The model receives the name and the coordinates as strings; its last
                            // three arguments are null.
                            homeFragment.initialBookingModel = new InitialBookingModel(name2, latitude, reverseGeoCode5 != null ? reverseGeoCode5.getLongitude() : null, null, null, null);
                        }
                    } else if ((response instanceof Result.Loading)) {
                        SessionUtils.handleUnauthorized(homeFragment.requireActivity());
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws; the throw keyword only ends the branch for the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones such as JSONException included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the throwable propagates unchanged without a
        // throws clause on onChanged.
        throw (T) thrown;
    }
}
