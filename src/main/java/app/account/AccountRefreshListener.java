package app.account;

import android.content.SharedPreferences;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.graphql.MeQuery;

import app.map.Result;

import app.util.UiHelper;

import com.apollographql.apollo3.api.ApolloResponse;
import com.valsadex.ui.account.AccountFragment;

public final class AccountRefreshListener implements androidx.lifecycle.a0_2, SwipeRefreshLayout.f_2 {
    public final AccountFragment fragment;

    public AccountRefreshListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b() {
        AccountFragment self = this.fragment;
        self.getAccountViewModel().fetchMe();
        self.getAccountViewModel().fetchMyRating();
        self.getAccountViewModel().fetchClientMeta();
        self.getBinding().swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void g(Object value) {
        AccountFragment self = this.fragment;
        Result result = (Result) value;

        // Only Loading and Success results are handled.
        if (!(result instanceof Result.Failure) && !(result instanceof Result.Empty)) {
            if (result instanceof Result.Loading) {
                UiHelper.handleLoading(self.o0());
            } else if (result instanceof Result.Success) {
                ApolloResponse response = (ApolloResponse) ((Result.Success) result).data;
                MeQuery.MeData data;
                MeQuery.MeUser me;
                if (response != null && (data = (MeQuery.MeData) response.data) != null) {
                    me = data.me;
                } else {
                    me = null;
                }

                // Preferences are written only when the response contains a user.
                if (me != null) {
                    MeQuery.MeData meData = (MeQuery.MeData) response.data;
                    if (meData != null) {
                        MeQuery.MeUser user = meData.me;
                        if (user != null) {
                            SharedPreferences.Editor editor = self.getDefaultSharedPreferences().edit();
                            // A null field passed to putString removes that key instead of storing
                            // a value.
                            editor.putString("name", user.name);
                            editor.putString("gender", user.gender);
                            editor.putString("phone", user.phone);
                            editor.putString("photo", user.photo);
                            editor.putString("email", user.email);
                            // apply writes in the background, so the profile is updated before the
                            // values reach disk.
                            editor.apply();
                            self.updateProfile(user.photo);
                        }
                    }
                }
            }
        }
    }
}
