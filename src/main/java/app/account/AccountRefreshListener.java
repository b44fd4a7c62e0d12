/*
 * Drives the account screen's pull-to-refresh and also observes the result of the current-user
 * query. A swipe triggers the view model's settings, account and profile loads. Each successful
 * result writes the user's fields into default SharedPreferences and then refreshes the profile
 * display.
 */
package app.account;

import android.content.SharedPreferences;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.graphql.MeQuery;

import app.map.Result;

import session.SessionUtils;

import com.apollographql.apollo3.api.ApolloResponse;
import com.valsadex.ui.account.AccountFragment;

public final class AccountRefreshListener implements androidx.lifecycle.Observer<Object>, SwipeRefreshLayout.OnRefreshListener {
    public final AccountFragment fragment;

    public AccountRefreshListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The spinner is turned off right after the three loads are requested, so it does not wait for
     * them to finish. Their results come back through onChanged and the other observers.
     */
    @Override
    public final void onRefresh() {
        AccountFragment self = this.fragment;
        self.getAccountViewModel().loadSettings();
        self.getAccountViewModel().loadAccountData();
        self.getAccountViewModel().refreshProfile();
        self.getBinding().swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onChanged(Object value) {
        AccountFragment self = this.fragment;
        Result result = (Result) value;

        // Failure and Empty results are ignored. A Loading result is sent to
        // SessionUtils.handleUnauthorized with the host activity, and only Success updates the
        // stored profile.
        if (!(result instanceof Result.Failure) && !(result instanceof Result.Empty)) {
            if (result instanceof Result.Loading) {
                SessionUtils.handleUnauthorized(self.requireActivity());
            } else if (result instanceof Result.Success) {
                ApolloResponse response = (ApolloResponse) ((Result.Success) result).data;
                MeQuery.MeData data;
                MeQuery.MeUser me;
                if (response != null && (data = (MeQuery.MeData) response.data) != null) {
                    me = data.getMe();
                } else {
                    me = null;
                }

                // The nested checks read response.data a second time. They run only when the first
                // pass already found a non-null user, so the inner guards always pass.
                if (me != null) {
                    MeQuery.MeData meData = (MeQuery.MeData) response.data;
                    if (meData != null) {
                        MeQuery.MeUser user = meData.getMe();
                        if (user != null) {
                            // The five fields are stored as strings under fixed keys, and null
                            // getters store null values. apply() queues the write in the
                            // background, so the preferences may not be on disk yet when
                            // updateProfile runs with the new photo.
                            SharedPreferences.Editor editor = self.getDefaultSharedPreferences().edit();
                            editor.putString("name", user.getName());
                            editor.putString("gender", user.getGender());
                            editor.putString("phone", user.getPhone());
                            editor.putString("photo", user.getPhoto());
                            editor.putString("email", user.getEmail());
                            editor.apply();
                            self.updateProfile(user.getPhoto());
                        }
                    }
                }
            }
        }
    }
}
