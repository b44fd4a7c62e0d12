package app.location;

import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.booking.RideViewModel;
import app.graphql.InitiateInitialBookingMutation;
import app.map.Result;
import app.maps.RiderViewModel;

import com.apollographql.apollo3.api.ApolloResponse;
import com.three60.cabioclient.R;

public final class DestinationObserver implements Observer<Object> {
    public final int index;
    public final WhereToFragment fragment;

    public DestinationObserver(WhereToFragment whereToFragment, int index) {
        this.index = index;
        this.fragment = whereToFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                WhereToFragment whereToFragment = fragment;
                String str = (String) obj;
                WhereToFragment.Marker marker = WhereToFragment.marker;
                kb.i_2.h(whereToFragment, "this$0");
                // Stored even when null.
                whereToFragment.selection = str;
                // The selection is shown only when non-null and fromWhereTo is false. Otherwise
                // the default "where to" text is shown.
                if ((str != null) && !whereToFragment.fromWhereTo) {
                    whereToFragment.getBinding().whereToText.setText(whereToFragment.selection);
                    break;
                } else {
                    whereToFragment.getBinding().whereToText.setText(whereToFragment.G(R.string.whereTo));
                    break;
                }
            default:
                WhereToFragment whereTo = fragment;
                Result result = (Result) obj;
                WhereToFragment.Marker marker2 = WhereToFragment.marker;
                kb.i_2.h(whereTo, "this$0");
                InitiateInitialBookingMutation.InitialBooking initialBooking = null;
                // Failure resets the rider location, re-enables confirm, hides the progress bar
                // (GONE) and shows the cause as a short toast.
                if (result instanceof Result.Failure) {
                    RiderViewModel riderViewModel = whereTo.mapsViewModel;
                    if (riderViewModel == null) {
                        kb.i_2.m("mapsViewModel");
                        throw null;
                    }
                    riderViewModel.riderLocationLiveData.j(null);
                    whereTo.getBinding().confirmButton.setEnabled(true);
                    ProgressBar progressBar = (ProgressBar) whereTo.getBinding().progressBar;
                    kb.i_2.g(progressBar, "binding.progressBar");
                    progressBar.setVisibility(8);
                    Toast.makeText(whereTo.B(), ((Result.Failure) result).cause, 0).show();
                    return;
                } else if (result instanceof Result.Empty) {
                    ProgressBar progressBar2 = (ProgressBar) whereTo.getBinding().progressBar;
                    kb.i_2.g(progressBar2, "binding.progressBar");
                    progressBar2.setVisibility(0);
                    return;
                } else if (result instanceof Result.Loading) {
                    v1.r_2.B(whereTo.o0());
                    return;
                } else if (result instanceof Result.Success) {
                    RiderViewModel riderViewModel2 = whereTo.mapsViewModel;
                    if (riderViewModel2 == null) {
                        kb.i_2.m("mapsViewModel");
                        throw null;
                    }
                    riderViewModel2.riderLocationLiveData.j(null);
                    RideViewModel viewModel = whereTo.getViewModel();
                    ApolloResponse apolloResponse = (ApolloResponse) ((Result.Success) result).data;
                    InitiateInitialBookingMutation.InitialBookingData data;
                    if (!(apolloResponse == null || (data = (InitiateInitialBookingMutation.InitialBookingData) apolloResponse.data) == null)) {
                        initialBooking = data.initialBooking;
                    }
                    viewModel.fareQuote.j(initialBooking);
                    whereTo.getListener().onFareQuoteReady();
                    ProgressBar progressBar3 = (ProgressBar) whereTo.getBinding().progressBar;
                    kb.i_2.g(progressBar3, "binding.progressBar");
                    progressBar3.setVisibility(8);
                    // Confirm stays disabled after success. Only Failure re-enables it.
                    whereTo.getBinding().confirmButton.setEnabled(false);
                    return;
                } else {
                    return;
                }
        }

    }
}
