/*
 * Observes two account-screen streams, and the type chooses the handler. Type 0 receives the
 * client-meta query result and uses the emergency-contacts field to show or hide the verify-email
 * view. Any other type receives a profile-changed flag and reloads settings and the profile view.
 */
package app.account;

import android.view.View;

import app.graphql.MyClientMetaQuery;

import app.map.Result;

import app.notification.UserViewModel;

import session.SessionUtils;

import com.apollographql.apollo3.api.ApolloResponse;
import com.valsadex.ui.account.AccountFragment;

public final class AccountVerifyObserver implements androidx.lifecycle.Observer<Object> {
    public final int type;
    public final AccountFragment fragment;

    public AccountVerifyObserver(AccountFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        switch (type) {
            case 0:
                this.onClientMetaResult((Result) value);
                break;
            default:
                this.onProfileChanged((Boolean) value);
        }
    }

    void onClientMetaResult(Result result) {
        AccountFragment self = this.fragment;
        String contacts = null;
        // Failure and Empty leave the view as it is, and Loading goes to
        // SessionUtils.handleUnauthorized. On Success a null response, null data or null field all
        // leave contacts null, which makes the view visible. An empty string does the same.
        if (!(result instanceof Result.Failure) && !(result instanceof Result.Empty)) {
            if (result instanceof Result.Loading) {
                SessionUtils.handleUnauthorized(self.requireActivity());
            } else if (result instanceof Result.Success) {
                View root = self.getBinding().fragmentAccountVerifyEmailView.getRoot();
                ApolloResponse response = (ApolloResponse) ((Result.Success) result).data;
                if (response != null) {
                    MyClientMetaQuery.MyClientMetaData data = (MyClientMetaQuery.MyClientMetaData) response.data;
                    if (data != null) {
                        contacts = data.getEmergencyContacts();
                    }
                }

                // 有值时隐藏验证邮箱视图
                root.setVisibility(contacts != null && contacts.length() != 0 ? View.GONE : View.VISIBLE);
            }
        }
    }


    /**
     * Expects a non-null Boolean because the value is unboxed. After handling a true flag it sets
     * profileChanged back to FALSE, so the change is handled once. The false value re-enters this
     * method and does nothing.
     */
    void onProfileChanged(Boolean changed) {
        AccountFragment self = this.fragment;
        if (changed) {
            self.getAccountViewModel().loadSettings();
            self.updateProfile(null);
            UserViewModel userViewModel = self.userViewModel;
            userViewModel.profileChanged.setValue(Boolean.FALSE);
        }
    }
}
