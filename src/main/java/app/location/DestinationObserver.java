/*
 * Observes two streams for the where-to screen, chosen by index. Index 0 receives the selected
 * destination text and shows either that text or the whereTo placeholder. Any other index receives
 * a Result for the initial booking request and drives the complete button, the progress bar and
 * the rider location live data. Empty shows the progress bar, Failure restores the button and
 * reports the cause, and Success stores the fare quote and notifies the listener.
 */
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
                // The value is stored even when it is not displayed, so selection may hold text
                // while the placeholder is showing.
                whereToFragment.selection = str;
                // The text is shown only when it is non-null and fromWhereTo is false; if either
                // condition fails, the whereTo string is put back.
                if ((str != null) && !whereToFragment.fromWhereTo) {
                    whereToFragment.getBinding().whereToText.setText(whereToFragment.selection);
                    break;
                } else {
                    whereToFragment.getBinding().whereToText.setText(whereToFragment.getString(R.string.whereTo));
                    break;
                }
            default:
                WhereToFragment whereTo = fragment;
                Result result = (Result) obj;
                InitiateInitialBookingMutation.InitialBooking initialBooking = null;
                if (result instanceof Result.Failure) {
                    RiderViewModel riderViewModel = whereTo.mapsViewModel;
                    if (riderViewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapsViewModel");
                        throw null;
                    }
                    // Clears the rider location live data, then restores the button, hides the
                    // progress bar (8 is GONE) and shows the failure cause as a short toast.
                    riderViewModel.riderLocationLiveData.setValue(null);
                    whereTo.getBinding().fragmentWhereToDestinationLocationSelectionCompleteButton.setEnabled(true);
                    ProgressBar progressBar = (ProgressBar) whereTo.getBinding().progressBar;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                    progressBar.setVisibility(8);
                    Toast.makeText(whereTo.getContext(), ((Result.Failure) result).cause, 0).show();
                    return;
                } else if (result instanceof Result.Empty) {
                    ProgressBar progressBar2 = (ProgressBar) whereTo.getBinding().progressBar;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.progressBar");
                    // Empty only shows the progress bar (0 is VISIBLE) and leaves the button
                    // untouched.
                    progressBar2.setVisibility(0);
                    return;
                } else if (result instanceof Result.Loading) {
                    // A Loading result sends the hosting activity to
                    // SessionUtils.handleUnauthorized. requireActivity throws
                    // IllegalStateException if the fragment is not attached.
                    session.SessionUtils.handleUnauthorized(whereTo.requireActivity());
                    return;
                } else if (result instanceof Result.Success) {
                    RiderViewModel riderViewModel2 = whereTo.mapsViewModel;
                    if (riderViewModel2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapsViewModel");
                        throw null;
                    }
                    riderViewModel2.riderLocationLiveData.setValue(null);
                    RideViewModel viewModel = whereTo.getViewModel();
                    ApolloResponse apolloResponse = (ApolloResponse) ((Result.Success) result).data;
                    InitiateInitialBookingMutation.InitialBookingData data;
                    // initialBooking stays null when the response or its data is null, and that
                    // null is still written to fareQuote.
                    if (!(apolloResponse == null || (data = (InitiateInitialBookingMutation.InitialBookingData) apolloResponse.data) == null)) {
                        initialBooking = data.getInitiateInitialBooking();
                    }
                    viewModel.fareQuote.setValue(initialBooking);
                    // The listener is called after fareQuote is set, so the quote is already in
                    // the view model when onFareQuoteReady runs. The button is left disabled on
                    // success.
                    whereTo.getListener().onFareQuoteReady();
                    ProgressBar progressBar3 = (ProgressBar) whereTo.getBinding().progressBar;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar3, "binding.progressBar");
                    progressBar3.setVisibility(8);
                    whereTo.getBinding().fragmentWhereToDestinationLocationSelectionCompleteButton.setEnabled(false);
                    return;
                } else {
                    return;
                }
        }

    }
}
