/*
 * Connects HomeFragment to a single permission result, to pull-to-refresh and to three LiveData
 * streams, with the constructor's kind picking the onChanged branch. Both pull-to-refresh and the
 * fetch flag lead to loadHomeData. A successful ads result fills the slider's adapter and then
 * shows the slider and its dots.
 */
package app.home.fetch;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdAdapter;

import com.apollographql.apollo3.api.ApolloResponse;
import com.valsadex.ui.home.HomeFragment;

import app.graphql.GetZTPartnersQuery;

import java.util.List;

import app.map.Result;

import session.SessionUtils;

/**
 * onActivityResult and onRefresh ignore kind. Kind 0 expects a Boolean fetch flag, 1 an ads
 * Result, and any other kind a Boolean that resets the ride layout.
 */
public final class HomeSliderObserver implements Observer, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final int kind;
    public final HomeFragment fragment;

    public HomeSliderObserver(HomeFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        HomeFragment this$0 = this.fragment;
        // Unboxing throws a NullPointerException if the result is null. A denial only shows a
        // short toast.
        boolean granted = ((Boolean) o).booleanValue();
        int i = HomeFragment.REQUEST_CODE;
        if(!granted) {
            Toast.makeText(this$0.requireContext(), "Need post notification permission", 0).show();
        }
    }

    @Override
    public final void onRefresh() {
        HomeFragment this$0 = this.fragment;
        int i = HomeFragment.REQUEST_CODE;
        // Setting locationEnabled before refreshing lets the next last-location completion save
        // the coordinates and request nearby riders again.
        this$0.locationEnabled = true;
        this$0.getListener().refresh();
        this$0.loadHomeData();
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                HomeFragment this$0 = this.fragment;
                Boolean it = (Boolean) o;
                int i1 = HomeFragment.REQUEST_CODE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                    if (it.booleanValue()) {
                        // The flag is reset to false before loading, so only a fresh true from
                        // this stream triggers another load here.
                        this$0.getLocationViewModel().fetchHomeData.setValue(Boolean.FALSE);
                        Log.d("home", "fetchHomeData " + this$0.locationEnabled);
                        this$0.loadHomeData();
                    }
                break;
            case 1:
                HomeFragment this$1 = this.fragment;
                Result result = (Result) o;
                int i2 = HomeFragment.REQUEST_CODE;
                    if (!(result instanceof Result.Failure) && !(result instanceof Result.Empty)) {
                        if (result instanceof Result.Loading) {
                            SessionUtils.handleUnauthorized(this$1.requireActivity());
                        } else if (result instanceof Result.Success) {
                            ApolloResponse apolloResponse = (ApolloResponse) ((Result.Success) result).data;
                            if (apolloResponse != null) {
                                GetZTPartnersQuery.Data data = (GetZTPartnersQuery.Data) apolloResponse.data;
                                if (data != null) {
                                    GetZTPartnersQuery.GetAds getAds = data.getGetAds();
                                    if (getAds != null) {
                                        List<GetZTPartnersQuery.Ad> ads = getAds.getAds();
                                        if (ads != null) {
                                            this$1.getBinding().fragmentHomeSliderView.setCurrentItem(0);
                                            // Three ads give a limit of 4, and an empty list gives
                                            // -1.
                                            this$1.getBinding().fragmentHomeSliderView.setOffscreenPageLimit(!ads.isEmpty() ? ads.size() + 1 : -1);
                                            // getClass() throws a NullPointerException when
                                            // adsLiveData holds no adapter. The adapter's list is
                                            // replaced in place, and the slider and dots are then
                                            // shown, even for an empty list.
                                            AdAdapter adAdapter = (AdAdapter) this$1.adsLiveData.getValue();
                                            adAdapter.getClass();
                                            adAdapter.getAds().clear();
                                            adAdapter.getAds().addAll(ads);
                                            adAdapter.notifyDataSetChanged();
                                            View view = this$1.getBinding().adsDot;
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.adsDot");
                                            view.setVisibility(0);
                                            View view2 = this$1.getBinding().fragmentHomeSliderView;
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "binding.fragmentHomeSliderView");
                                            view2.setVisibility(0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                break;
            default:
                HomeFragment this$2 = this.fragment;
                Boolean it2 = (Boolean) o;
                int i3 = HomeFragment.REQUEST_CODE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it2, "it");
                    if (it2.booleanValue()) {
                        // 8 is View.GONE and 0 is View.VISIBLE, so a true value hides the
                        // current-ride card and reveals the request layout.
                        this$2.getBinding().currentRideLayout.currentRideCard.setVisibility(8);
                        this$2.getBinding().rideRequestLayout.setVisibility(0);
                    }
                break;
            
        }
    }
}
