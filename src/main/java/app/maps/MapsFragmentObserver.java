/*
 * Carries several SetOnMapsFragment observers and listeners, with the type code given at
 * construction choosing what onChanged does. onActivityResult handles the call-permission result,
 * and onCameraIdle starts a nearby-riders lookup at the map centre. onChanged handles nearby-rider
 * Results (code 1), booking locations (3), a booking-confirmed flag (4) and, for any other code,
 * reverse-geocode Results. The geocode branch depends on two fragment counters: pendingWidth grows
 * on each camera idle and pendingHeight on each geocode reply, and the address changes only when
 * the two are equal.
 */
package app.maps;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.booking.InitialBookingModel;
import session.SessionUtils;
import app.graphql.NearByRidersQuery;
import app.graphql.ReverseGeoCodeQuery;
import app.map.Result;
import com.google.android.gms.maps.GoogleMap;

import com.apollographql.apollo3.api.ApolloResponse;
import com.three60.cabioclient.R;
import com.valsadex.ui.maps.SetOnMapsFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MapsFragmentObserver implements ActivityResultCallback, Observer, GoogleMap.OnCameraIdleListener {
    public final int type;
    public final SetOnMapsFragment fragment;

    @Override
    public final void onActivityResult(Object obj) {
        SetOnMapsFragment setOnMapsFragment = this.fragment;
        // A granted call permission places the call, and a refusal shows a short toast.
        Boolean granted = (Boolean) obj;
        SetOnMapsFragment.FACTORY factory = SetOnMapsFragment.Companion;
        Intrinsics.checkNotNullParameter(setOnMapsFragment, "this$0");
        if (!granted) {
            Toast.makeText(setOnMapsFragment.requireContext(), setOnMapsFragment.getString(R.string.needCallPermission), 0).show();
        } else {
            setOnMapsFragment.callRider();
        }
    }

    @Override
    public final void onCameraIdle() {
        SetOnMapsFragment setOnMapsFragment = this.fragment;
        SetOnMapsFragment.FACTORY factory = SetOnMapsFragment.Companion;
        Intrinsics.checkNotNullParameter(setOnMapsFragment, "this$0");
        // Counts the camera move before anything else, so a geocode reply for an earlier position
        // no longer matches the count.
        setOnMapsFragment.pendingWidth++;
        GoogleMap mapHandle = setOnMapsFragment.mMaps;
        // mMaps must be set before the camera idles; otherwise the Kotlin uninitialized-property
        // exception is thrown.
        if (mapHandle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMaps");
            throw null;
        }
        double latitude = mapHandle.getCameraPosition().target.latitude;
        GoogleMap mapHandle2 = setOnMapsFragment.mMaps;
        if (mapHandle2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMaps");
            throw null;
        }
        double longitude = mapHandle2.getCameraPosition().target.longitude;
        // The camera target is sent as decimal strings, so latitude 12.5 becomes "12.5".
        setOnMapsFragment.getMapsViewModel().startNearbyRiders(String.valueOf(latitude), String.valueOf(longitude));
        // Clears the map padding each time the camera settles.
        setOnMapsFragment.getBinding().mapLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    public final void onChanged(Object obj) {
        List<NearByRidersQuery.NearByRider> nearByRiders = null;
        String str = null;
        switch (this.type) {
            case 1: {
                SetOnMapsFragment setOnMapsFragment = this.fragment;
                Result result = (Result) obj;
                SetOnMapsFragment.FACTORY factory = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment, "this$0");
                // A Failure leaves the riders as they are; only Success and Loading act.
                if (!(result instanceof Result.Failure)) {
                    if (result instanceof Result.Success) {
                        NearbyRidersMarkers mapRenderer = setOnMapsFragment.mapRenderer;
                        if (mapRenderer != null) {
                            ApolloResponse apolloResponse = (ApolloResponse) ((Result.Success) result).data;
                            if (apolloResponse != null) {
                                NearByRidersQuery.NearByRidersData nearByRidersData = (NearByRidersQuery.NearByRidersData) apolloResponse.data;
                                if (nearByRidersData != null) {
                                    nearByRiders = nearByRidersData.getNearByRiders();
                                }
                            }
                            // nearByRiders stays null when the response or its data is missing,
                            // and that null is still passed on.
                            mapRenderer.updateNearbyRiders(nearByRiders);
                        }
                    } else if (!(result instanceof Result.Empty) && result instanceof Result.Loading) {
                        // A Loading result is passed to SessionUtils.handleUnauthorized; Empty
                        // does nothing.
                        SessionUtils.handleUnauthorized(setOnMapsFragment.requireActivity());
                    }
                }
                return;
            }
            case 3: {
                SetOnMapsFragment setOnMapsFragment3 = this.fragment;
                InitialBookingModel bookingLocations = (InitialBookingModel) obj;
                SetOnMapsFragment.FACTORY factory3 = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment3, "this$0");
                // A null value keeps the previous bookingLocations, which MapsFragmentCallback2
                // checks before resetting the booking on a 404.
                if (bookingLocations != null) {
                    Log.i("wpeiwpewe", "initiaite value " + bookingLocations);
                    setOnMapsFragment3.bookingLocations = bookingLocations;
                }
                return;
            }
            case 4: {
                SetOnMapsFragment setOnMapsFragment5 = this.fragment;
                Boolean bool = (Boolean) obj;
                SetOnMapsFragment.FACTORY factory5 = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment5, "this$0");
                Log.d("booking", "clientBookingStateObserver: " + bool);
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // Only true notifies, and the listener must be set by then or the Kotlin
                // uninitialized-property exception is thrown.
                if (bool) {
                    SetOnMapsFragment.SetOnMapsListener setOnMapsListener = setOnMapsFragment5.listener;
                    if (setOnMapsListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                    setOnMapsListener.onBookingConfirmed();
                }
                return;
            }
            default: {
                SetOnMapsFragment setOnMapsFragment4 = this.fragment;
                Result result3 = (Result) obj;
                SetOnMapsFragment.FACTORY factory4 = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment4, "this$0");
                if (result3 instanceof Result.Success) {
                    // Counts this reply. For example, after two camera idles pendingWidth is 2:
                    // the first reply makes pendingHeight 1 and shows "Fetching location..", and
                    // the second makes it 2 and sets the address.
                    int responseCount = ++setOnMapsFragment4.pendingHeight;
                    // Only the response to the latest camera move updates the address.
                    if (setOnMapsFragment4.pendingWidth == responseCount) {
                        Result.Success success = (Result.Success) result3;
                        ApolloResponse apolloResponse2 = (ApolloResponse) success.data;
                        ReverseGeoCodeQuery.ReverseGeoCodeData reverseGeoCodeData;
                        ReverseGeoCodeQuery.ReverseGeoCodeItem reverseGeoCodeItem;
                        String address;
                        if (apolloResponse2 != null
                                && (reverseGeoCodeData = (ReverseGeoCodeQuery.ReverseGeoCodeData) apolloResponse2.data) != null
                                && (reverseGeoCodeItem = reverseGeoCodeData.getReverseGeoCode()) != null) {
                            address = reverseGeoCodeItem.getName();
                        } else {
                            address = null;
                        }
                        // A reply without a name leaves both the address text and
                        // locationCallbackBuilder unchanged.
                        if (address != null) {
                            TextView textView = setOnMapsFragment4.getBinding().locationBar.addressText;
                            ReverseGeoCodeQuery.ReverseGeoCodeData reverseGeoCodeData2 = (ReverseGeoCodeQuery.ReverseGeoCodeData) ((ApolloResponse) success.data).data;
                            if (reverseGeoCodeData2 != null) {
                                ReverseGeoCodeQuery.ReverseGeoCodeItem reverseGeoCodeItem2 = reverseGeoCodeData2.getReverseGeoCode();
                                if (reverseGeoCodeItem2 != null) {
                                    str = reverseGeoCodeItem2.getName();
                                }
                            }
                            textView.setText(str);
                            // Saved for the confirm click in MapsFragmentClickListener, which
                            // reads the name, latitude and longitude from it.
                            setOnMapsFragment4.locationCallbackBuilder = (ReverseGeoCodeQuery.ReverseGeoCodeData) ((ApolloResponse) success.data).data;
                        }
                    } else {
                        setOnMapsFragment4.getBinding().locationBar.addressText.setText("Fetching location..");
                    }
                } else if (result3 instanceof Result.Failure) {
                    // A failed reply still counts, so the next successful reply can still match
                    // pendingWidth.
                    setOnMapsFragment4.pendingHeight++;
                    Toast.makeText(setOnMapsFragment4.requireContext(), ((Result.Failure) result3).cause, 0).show();
                    setOnMapsFragment4.getBinding().locationBar.addressText.setText("Unstable network..");
                } else if (!(result3 instanceof Result.Empty) && result3 instanceof Result.Loading) {
                    // A Loading result is passed to SessionUtils.handleUnauthorized; Empty does
                    // nothing.
                    SessionUtils.handleUnauthorized(setOnMapsFragment4.requireActivity());
                }
                return;
            }
        }
    }

    public MapsFragmentObserver(SetOnMapsFragment setOnMapsFragment, int i) {
        this.type = i;
        this.fragment = setOnMapsFragment;
    }
}
