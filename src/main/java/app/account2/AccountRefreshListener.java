/*
 * Serves two callbacks for the edit-profile screen. A swipe refresh reloads account settings
 * unless a photo upload is running. A successful messaging-token deletion removes the saved
 * "fcm_token" entry from the fragment's default shared preferences.
 */
package app.account2;

import android.content.SharedPreferences;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnSuccessListener;

public final class AccountRefreshListener implements SwipeRefreshLayout.OnRefreshListener, OnSuccessListener<Void> {

    public final EditProfileFragment fragment;

    public AccountRefreshListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // photoSelected is true during an upload, so a refresh then does nothing and the spinner
        // is left to the caller.
        if (!fragment.photoSelected) {
            fragment.getAccountViewModel().loadSettings();
        }
    }

    @Override
    public void onSuccess(Void unused) {
        SharedPreferences sharedPreferences = fragment.getDefaultSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("fcm_token");
        editor.apply();
    }
}
