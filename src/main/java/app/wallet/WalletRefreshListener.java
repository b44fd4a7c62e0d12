/*
 * Handles pull-to-refresh on the wallet screen and the result of the wallet meta query. A refresh
 * resets the fragment's paging state and history list, resets the wallet view model and requests
 * page 1 again. A successful meta result has its wallet field parsed as JSON, and the balance
 * becomes the selected payment option of the payment view model. Failures, empty results and any
 * null along the way are ignored.
 */
package app.wallet;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.graphql.MyClientPersonalWalletMetaQuery;
import app.map.Result;

import com.apollographql.apollo3.api.ApolloResponse;
import com.google.gson.Gson;
import com.three60.cabioclient.R;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import payment.PaymentOptionData;
import payment.PaymentOptionViewModel;

import session.SessionUtils;

public final class WalletRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Observer {
    /**
     * Holds the fragment despite its name; both callbacks read and change that fragment's state.
     */
    public final PersonalWalletFragment viewModel;

    public WalletRefreshListener(PersonalWalletFragment walletFragment) {
        this.viewModel = walletFragment;
    }

    @Override
    public final void onRefresh() {
        int defaultIndex = PersonalWalletFragment.DEFAULT_INDEX;
        PersonalWalletFragment walletFragment = this.viewModel;
        Intrinsics.checkNotNullParameter(walletFragment, "this$0");
        walletFragment.currentPage = 1;
        // previousPage holds the page count from the last history response, so it is zeroed until
        // a new response arrives.
        walletFragment.previousPage = 0;
        walletFragment.historyItems.clear();
        walletFragment.getWalletViewModel().reset();
        walletFragment.getWalletViewModel().loadPage(walletFragment.currentPage);
    }

    @Override
    public final void onChanged(Object object) {
        int defaultIndex = PersonalWalletFragment.DEFAULT_INDEX;
        PersonalWalletFragment walletFragment = this.viewModel;
        Result result = (Result) object;
        Intrinsics.checkNotNullParameter(walletFragment, "this$0");
        if (result instanceof Result.Failure || result instanceof Result.Empty) {
            return;
        }
        // As in the history observer, a Loading result hands the activity to
        // SessionUtils.handleUnauthorized.
        if (result instanceof Result.Loading) {
            SessionUtils.handleUnauthorized(walletFragment.requireActivity());
            return;
        }
        if (result instanceof Result.Success) {
            ApolloResponse apolloResponse = (ApolloResponse) ((Result.Success) result).data;
            if (apolloResponse == null) {
                return;
            }
            MyClientPersonalWalletMetaQuery.MyClientPersonalWalletMetaData data =
                    (MyClientPersonalWalletMetaQuery.MyClientPersonalWalletMetaData) apolloResponse.data;
            if (data == null) {
                return;
            }
            String str = data.getWallet();
            if (str == null) {
                return;
            }
            // Gson parses the wallet string into an untyped map in which JSON numbers become
            // Double. For {"balance":12.5}, d2 is 12.5; a missing balance key ends the handler.
            Double d2 = (Double) ((Map) new Gson().fromJson(str, HashMap.class)).get("balance");
            if (d2 == null) {
                return;
            }
            PaymentOptionViewModel paymentOptionViewModel = walletFragment.getPaymentViewModel();
            String string = walletFragment.getString(R.string.personalWallet);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.personalWallet)");
            double doubleValue = d2;
            // The option is built from the localized personal wallet label and the balance, with 2
            // as its first argument and zeros for the rest, and it replaces the view model's
            // selected option.
            PaymentOptionData paymentOption = new PaymentOptionData(2, string, doubleValue, 0.0, 0.0, 0);
            paymentOptionViewModel.getSelectedOption().setValue(paymentOption);
        }
    }
}
