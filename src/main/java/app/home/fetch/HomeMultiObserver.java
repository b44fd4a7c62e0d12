/*
 * Routes several home-screen callbacks to one HomeFragment: a permission-map result, the
 * completion of a last-location task, and LiveData changes whose handling is picked by the kind
 * given at construction. Granted location permission and a true location-enabled value both lead
 * to requestLastLocation, whose task completion reaches onComplete; onComplete saves the
 * coordinates, starts the nearby-rider lookup and centers the map. The fragment's fields are read
 * and written directly, so locationEnabled, locationHandled, mapCentered, toast and the
 * saved-location fields are state shared with the fragment and with HomeRideObserver and
 * HomeSliderObserver, which set some of the same fields. Throwables raised in onChanged, JSON
 * parse errors among them, are rethrown unwrapped.
 */
package app.home.fetch;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.garbevia.MapController;

import com.apollographql.apollo3.api.ApolloResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.three60.cabioclient.R;
import com.valsadex.ui.home.HomeFragment;

import app.graphql.MyClientFavoriteLocationMetaQuery;

import java.util.Map;

import app.map.Result;

import app.maps.RiderViewModel;

import app.booking.model.BookingDeclinedModel;
import app.booking.model.SavedLocationModel;

import org.json.JSONArray;
import org.json.JSONObject;

import session.SessionUtils;

/**
 * The constructor's kind selects the onChanged branch: 0 handles favourite and saved locations, 1
 * a location-enabled Boolean, 2 a declined booking, and any other kind a Boolean that resets the
 * ride layout. onActivityResult and onComplete ignore kind.
 */
public final class HomeMultiObserver implements Observer, ActivityResultCallback, OnCompleteListener {
    public final int kind;
    public final HomeFragment fragment;

    public HomeMultiObserver(HomeFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object map) {
        HomeFragment this$0 = this.fragment;
        Map<String, Boolean> it1 = (Map<String, Boolean>) map;
        int i = HomeFragment.REQUEST_CODE;
        Log.i("requestedPermission", it1 + " after lsunch");
        // Comparing against Boolean.TRUE makes an absent key count as not granted. For example,
        // {FINE: false, COARSE: true} still requests the location.
        if (kotlin.jvm.internal.Intrinsics.areEqual(it1.get("android.permission.ACCESS_FINE_LOCATION"), Boolean.TRUE) || 
            kotlin.jvm.internal.Intrinsics.areEqual(it1.get("android.permission.ACCESS_COARSE_LOCATION"), Boolean.TRUE)) {
            Log.d("location", "from request permission: " + it1);
            this$0.requestLastLocation();
            return;
        }
        // Cancelling the stored toast first keeps repeated denials from queuing several messages.
        Toast toast = this$0.toast;
        if (toast != null) {
            toast.cancel();
        }
        Context context = this$0.getContext();
        // Only an explicit false for POST_NOTIFICATIONS selects the notification text. When that
        // key is absent or true, the location text is shown, so {FINE: false, COARSE: false} gives
        // the location message.
        String message = kotlin.jvm.internal.Intrinsics.areEqual(it1.get("android.permission.POST_NOTIFICATIONS"), Boolean.FALSE) ? this$0.getString(R.string.needNotificationPermission) : this$0.getString(R.string.needLocationPermission);
        // Duration 0 is Toast.LENGTH_SHORT. The toast is stored in the fragment so the next
        // message can cancel it.
        Toast makeText = Toast.makeText(context, message, 0);
        this$0.toast = makeText;
        if (makeText != null) {
            makeText.show();
        }
    }

    @Override
    public final void onComplete(Task task) {
        HomeFragment this$0 = this.fragment;
        int i = HomeFragment.REQUEST_CODE;
        try {
            Location lastLocation = (Location) task.getResult();
            Log.d("home", "getLastLocation: location found " + this$0.locationEnabled);
            if (!this$0.locationHandled) {
                // locationEnabled gates saving and the nearby-rider request, and it is cleared
                // right after them. Those steps repeat only after something sets it true again,
                // such as the location-enabled branch or a pull-to-refresh.
                if (this$0.locationEnabled) {
                    Log.d("location", "getLastLocation: location found " + lastLocation);
                    SharedPreferences.Editor editor = this$0.getPreferences().edit();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editor, "editor");
                    // Coordinates are stored as decimal strings, so 27.7172 becomes "27.7172",
                    // under the current_latitude and current_longitude keys.
                    editor.putString("current_latitude", String.valueOf(lastLocation.getLatitude()));
                    editor.putString("current_longitude", String.valueOf(lastLocation.getLongitude()));
                    // apply updates the in-memory preferences at once, so the listener notified
                    // next can already read the new values.
                    editor.apply();
                    this$0.getListener().onLocationUpdated();
                    RiderViewModel viewModel = this$0.mapsViewModel;
                    if (viewModel != null) {
                        viewModel.startNearbyRiders(String.valueOf(lastLocation.getLatitude()), String.valueOf(lastLocation.getLongitude()));
                        this$0.locationEnabled = false;
                    } else {
                        // An unset mapsViewModel throws here. The empty catch below absorbs it, so
                        // locationEnabled stays true and locationHandled stays false.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapsViewModel");
                        throw null;
                    }
                }
                // mapCentered keeps the style and camera move from repeating. The location-off
                // branch of onChanged clears it.
                if (!this$0.mapCentered) {
                    MapController mapController = this$0.mapController;
                    if (mapController != null) {
                        mapController.applyMapStyle();
                    }
                    this$0.mapCentered = true;
                    MapController mapController2 = this$0.mapController;
                    if (mapController2 != null) {
                        mapController2.moveCameraToPosition(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                    }
                }
                this$0.locationHandled = true;
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public final void onChanged(Object obj) {
        try {
            int i = this.kind;
            HomeFragment homeFragment = this.fragment;
            switch (i) {
                case 0:
                {
                    Result result = (Result) obj;
                    int i2 = HomeFragment.REQUEST_CODE;
                    // Failure and Empty results change nothing. Success parses the two JSON
                    // payloads, and Loading runs the session's unauthorized handling.
                    if (!(result instanceof Result.Failure) && !(result instanceof Result.Empty)) {
                        if (result instanceof Result.Success) {
                            Result.Success success = (Result.Success) result;
                            ApolloResponse apolloResponse = (ApolloResponse) success.data;
                            MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData data;
                            String favouriteLocations;
                            if (apolloResponse != null && (data = (MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData) apolloResponse.data) != null) {
                                favouriteLocations = data.getFavouriteLocations();
                            } else {
                                favouriteLocations = null;
                            }
                            // A null or empty favouriteLocations string leaves the previous list
                            // and savedLocationsFetched untouched.
                            if (favouriteLocations != null && favouriteLocations.length() != 0) {
                                ApolloResponse apolloResponse2 = (ApolloResponse) success.data;
                                MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData data2;
                                String response;
                                if (apolloResponse2 != null && (data2 = (MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData) apolloResponse2.data) != null) {
                                    response = data2.getFavouriteLocations();
                                } else {
                                    response = null;
                                }
                                kotlin.jvm.internal.Intrinsics.checkNotNull(response);
                                // The expected shape is an object with a locations array whose
                                // items carry label, title, name, latitude, longitude and id. A
                                // missing array or malformed text throws a JSONException.
                                JSONArray locations = new JSONObject(response).getJSONArray("locations");
                                int count = locations.length();
                                // Clearing first makes the list mirror this response instead of
                                // growing with each emission.
                                homeFragment.favouriteLocations.clear();
                                for (int i3 = 0; i3 < count; i3++) {
                                    JSONObject location = locations.getJSONObject(i3);
                                    // optString returns an empty string for a missing key, so
                                    // absent fields become "" rather than null.
                                    homeFragment.favouriteLocations.add(new SavedLocationModel(location.optString("label"),
                                            location.optString("title"), location.optString("name"), location.optString("latitude"),
                                            location.optString("longitude"), location.optString("id")));
                                }
                                homeFragment.savedLocationsFetched = true;
                            }
                            ApolloResponse apolloResponse3 = (ApolloResponse) success.data;
                            MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData data3;
                            String response2;
                            if (apolloResponse3 != null && (data3 = (MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData) apolloResponse3.data) != null) {
                                response2 = data3.getSavedLocations();
                            } else {
                                response2 = null;
                            }
                            // An empty or absent savedLocations string clears both home and work
                            // to null, unlike favourites, which keep their old value.
                            if (response2 != null && response2.length() != 0) {
                                ApolloResponse apolloResponse4 = (ApolloResponse) success.data;
                                MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData data4;
                                String response3;
                                if (apolloResponse4 != null && (data4 = (MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData) apolloResponse4.data) != null) {
                                    response3 = data4.getSavedLocations();
                                } else {
                                    response3 = null;
                                }
                                kotlin.jvm.internal.Intrinsics.checkNotNull(response3);
                                JSONObject data5 = new JSONObject(response3);
                                JSONObject home = data5.optJSONObject("home");
                                String string = homeFragment.getString(R.string.home);
                                String string2 = homeFragment.getString(R.string.home);
                                // A missing home object still yields a model. It is labelled with
                                // the home string resource but has a null name and null
                                // coordinates; work is built the same way below.
                                String markerName2 = home != null ? home.optString("name") : null;
                                String lat2 = home != null ? home.optString("latitude") : null;
                                String lng2 = home != null ? home.optString("longitude") : null;
                                homeFragment.homeLocation = new SavedLocationModel(string, string2, markerName2, lat2, lng2, null);
                                JSONObject work = data5.optJSONObject("work");
                                String string3 = homeFragment.getString(R.string.work);
                                String string4 = homeFragment.getString(R.string.work);
                                String markerName3 = work != null ? work.optString("name") : null;
                                String lat3 = work != null ? work.optString("latitude") : null;
                                String lng3 = work != null ? work.optString("longitude") : null;
                                homeFragment.workLocation = new SavedLocationModel(string3, string4, markerName3, lat3, lng3, null);
                                Log.i("woeiuwpoewe", "saved " + ((Object) homeFragment.homeLocation) + ' ' + ((Object) homeFragment.workLocation));
                            } else {
                                homeFragment.homeLocation = null;
                                homeFragment.workLocation = null;
                            }
                        } else if (result instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(homeFragment.requireActivity());
                        }
                    }
                    return;
                }
                case 1:
                {
                    // A true value marks location as enabled and asks for the last location, which
                    // then reaches onComplete. A false value shows a toast and clears mapCentered,
                    // so the camera is moved again the next time onComplete passes its
                    // locationHandled check.
                    Boolean it = (Boolean) obj;
                    int i4 = HomeFragment.REQUEST_CODE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                    if (it) {
                        homeFragment.locationEnabled = true;
                        Log.d("home", "hasLocationEnabled " + homeFragment.locationEnabled);
                        homeFragment.requestLastLocation();
                    } else {
                        Toast toast = homeFragment.toast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        // The new toast replaces the stored one so that later messages can cancel
                        // it.
                        homeFragment.toast = Toast.makeText(homeFragment.getContext(), homeFragment.getString(R.string.yourPhoneLocationIsTurnedOff), 0);
                        homeFragment.toast.show();
                        homeFragment.mapCentered = false;
                    }
                    return;
                }
                case 2:
                {
                    // Any non-null declined booking hides the current-ride card (8 is View.GONE)
                    // and shows the request layout (0 is View.VISIBLE). A null value changes
                    // nothing.
                    BookingDeclinedModel t = (BookingDeclinedModel) obj;
                    int i5 = HomeFragment.REQUEST_CODE;
                    if (t != null) {
                        homeFragment.getBinding().currentRideLayout.currentRideCard.setVisibility(8);
                        homeFragment.getBinding().rideRequestLayout.setVisibility(0);
                    }
                    return;
                }
                default:
                {
                    // Performs the same layout reset as the declined-booking branch, driven by a
                    // true Boolean. checkNotNullExpressionValue throws on a null value.
                    Boolean it2 = (Boolean) obj;
                    int i6 = HomeFragment.REQUEST_CODE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it2, "it");
                    if (it2) {
                        homeFragment.getBinding().currentRideLayout.currentRideCard.setVisibility(8);
                        homeFragment.getBinding().rideRequestLayout.setVisibility(0);
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws itself. The throw keyword here only tells the compiler
            // that the branch ends.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones such as JSONException included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable escapes as is and
        // onChanged needs no throws clause.
        throw (T) thrown;
    }
}
