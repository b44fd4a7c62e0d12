/*
 * Observes two account-screen LiveData streams, and the type chooses the handler. Type 0 receives
 * a Boolean reload flag. Any other type receives the result of the rating query and writes it into
 * the rating text view.
 */
package app.account;

import android.widget.TextView;

import app.graphql.GetMyRatingQuery;

import app.map.Result;

import session.SessionUtils;

import com.apollographql.apollo3.api.ApolloResponse;
import com.valsadex.ui.account.AccountFragment;

public final class AccountStateObserver implements androidx.lifecycle.Observer<Object> {
    public final int type;
    public final AccountFragment fragment;


    public AccountStateObserver(AccountFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        switch (type) {
            case 0:
                this.onReloadRequested((Boolean) value);
                break;
            default:
                this.onRatingResult((Result) value);
        }
    }

    /**
     * Expects a non-null Boolean because the value is unboxed. The profile view is refreshed from
     * stored data on every call, and the three view-model loads run only when the flag is true.
     */
    void onReloadRequested(Boolean reload) {
        AccountFragment self = this.fragment;
        self.updateProfile(null);
        if (reload) {
            self.getAccountViewModel().loadSettings();
            self.getAccountViewModel().loadAccountData();
            self.getAccountViewModel().refreshProfile();
        }
    }

    void onRatingResult(Result result) {
        AccountFragment self = this.fragment;
        // Failure and Empty results change nothing. A Loading result goes to
        // SessionUtils.handleUnauthorized with the host activity.
        if (!(result instanceof Result.Failure)) {
            if (result instanceof Result.Success) {
                Result.Success success = (Result.Success) result;
                ApolloResponse response = (ApolloResponse) success.data;
                GetMyRatingQuery.GetMyRatingData data;
                Double rating;
                if (response != null && (data = (GetMyRatingQuery.GetMyRatingData) response.data) != null) {
                    rating = data.getMyRating();
                } else {
                    rating = null;
                }

                // A missing response, data or rating shows "0.0". Otherwise the Double is turned
                // to text with String.valueOf, so 4.5 shows "4.5" and 4.0 shows "4.0".
                if (rating == null) {
                    self.getBinding().ratingText.setText("0.0");
                } else {
                    TextView ratingText = self.getBinding().ratingText;
                    GetMyRatingQuery.GetMyRatingData ratingData =
                            (GetMyRatingQuery.GetMyRatingData) ((ApolloResponse) success.data).data;
                    ratingText.setText(String.valueOf(ratingData != null ? ratingData.getMyRating() : null));
                }
            } else if (!(result instanceof Result.Empty) && result instanceof Result.Loading) {
                SessionUtils.handleUnauthorized(self.requireActivity());
            }
        }
    }
}
