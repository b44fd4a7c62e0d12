/*
 * Drives the splash screen's decisions on behalf of SplashActivity through three callbacks.
 * onSuccess weighs AppUpdateInfo against the activity's updateType and either starts the update or
 * continues to token fetch and navigation. onComplete stores the last known location once and asks
 * the account view model for whereAmI. onChanged observes either system-state-version results
 * (kind 0) or phone-token and session results (any other kind), and it is the only callback that
 * looks at kind. The callbacks share the activity's updateInProgress, navigationDone,
 * startDestination and locationChecked flags, which keep navigation from happening twice or during
 * an update.
 */
package splash;

import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.account.AccountViewModel;

import app.map.Result;

import com.apollographql.apollo3.api.ApolloResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.valsadex.ui.splash.SplashActivity;

import app.graphql.GetSystemStateVersionQuery;

import kotlin.jvm.internal.Intrinsics;

import session.SessionUtils;

public final class SplashUpdateListener implements Observer, OnSuccessListener, OnCompleteListener<Location> {

    public final int kind;
    public final SplashActivity activity;

    public SplashUpdateListener(SplashActivity activity, int id) {
        this.kind = id;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object info) {
        SplashActivity this$0 = activity;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) info;
        int i = SplashActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int availability = appUpdateInfo.updateAvailability();
        // 2 is UpdateAvailability.UPDATE_AVAILABLE.
        boolean flag = availability == 2;
        boolean canUpdate = false;
        // updateType picks the options passed to isUpdateTypeAllowed: 0 or 1, with asset pack
        // deletion not allowed. Any other value leaves canUpdate false.
        int type = this$0.updateType;
        if (type != 0) {
            if (type == 1) {
                // Both required option flags are always set here, so this never throws.
                byte setFlags = (byte) ((byte) 1 | 2);
                if (setFlags != 3) {
                    StringBuilder builder = new StringBuilder();
                    if ((setFlags & 1) == 0) builder.append(" appUpdateType");
                    if ((setFlags & 2) == 0) builder.append(" allowAssetPackDeletion");
                    throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
                }
                // Type 1 is AppUpdateType.IMMEDIATE.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).setAllowAssetPackDeletion(false).build())) canUpdate = true;
            }
        } else {
            byte setFlags = (byte) ((byte) 1 | 2);
            if (setFlags != 3) {
                StringBuilder builder = new StringBuilder();
                if ((setFlags & 1) == 0) builder.append(" appUpdateType");
                if ((setFlags & 2) == 0) builder.append(" allowAssetPackDeletion");
                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            }
            // Type 0 is AppUpdateType.FLEXIBLE.
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(0).setAllowAssetPackDeletion(false).build())) canUpdate = true;
        }
        Log.d("AppUpdate", "checkAppUpdate: on success -> available: " + flag + " -- allowed: " + canUpdate);
        // Example: availability 2, updateType 1 and immediate allowed starts the update. If either
        // check fails, startup continues without updating.
        if (canUpdate && flag) {
            // Set before the update starts, so the version and session observers, which check
            // navigationDone, no longer navigate.
            this$0.navigationDone = true;
            // Only the flexible flow registers updateListener on the manager, and it does so
            // before the flow starts so that install-state updates are received.
            if (this$0.updateType == 0) {
                AppUpdateManager appUpdateManger = this$0.appUpdateManager;
                if (appUpdateManger != null) appUpdateManger.registerListener(this$0.updateListener);
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManger");
                    throw null;
                }
            }
            this$0.startAppUpdate(appUpdateInfo);
        } else this$0.fetchFirebaseTokenAndNavigate();
    }

    @Override
    public final void onComplete(Task<Location> locationTask) {
        SplashActivity this$0 = activity;
        int i = SplashActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(locationTask, "it");
        // If the task yields null, getLatitude throws, and the empty catch swallows it with
        // locationChecked already true.
        // A failed task counts as null.
        Location lastLocation = locationTask.isSuccessful() ? locationTask.getResult() : null;
        try {
            // locationChecked is set first, so the body runs at most once per activity, even if a
            // later step throws or another task completes.
            if (!this$0.locationChecked) {
                this$0.locationChecked = true;
                Log.d("location", "getLastLocation: location found " + lastLocation);
                SharedPreferences.Editor editor = this$0.getDefaultSharedPreferences().edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                // Coordinates are stored as strings produced by String.valueOf on the double
                // values.
                editor.putString("current_latitude", String.valueOf(lastLocation.getLatitude()));
                editor.putString("current_longitude", String.valueOf(lastLocation.getLongitude()));
                editor.apply();
                AccountViewModel accountViewModel = this$0.accountViewModel;
                // whereAmI is requested only after the coordinates have been applied to
                // preferences.
                if (accountViewModel != null) accountViewModel.whereAmI();
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("accountViewModel");
                    throw null;
                }
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public final void onChanged(Object result) {
        Result updateResult;
        switch (this.kind) {
            case 0:
                SplashActivity this$0 = activity;
                updateResult = (Result) result;
                int i = SplashActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (updateResult != null) {
                    if (updateResult instanceof Result.Success) {
                        // The whole success path is skipped while an update is running.
                        if (!this$0.updateInProgress) {
                            ApolloResponse response = (ApolloResponse) ((Result.Success) updateResult).data;
                            GetSystemStateVersionQuery.Data data = response != null ? (GetSystemStateVersionQuery.Data) response.data : null;
                            String stateVersion = data != null ? data.getSystemStateVersion() : null;
                            if (stateVersion != null) {
                                // The default is null, so with nothing stored, a non-null server
                                // version never matches and goes to requestOtp.
                                String current = this$0.getDefaultSharedPreferences().getString("state_version", null);
                                // A server version that differs from the stored
                                // state_version leads to requestOtp. A matching one goes straight
                                // to token fetch and navigation.
                                if (!Intrinsics.areEqual(stateVersion, current)) this$0.getLoginViewModel().requestOtp();
                                else this$0.fetchFirebaseTokenAndNavigate();
                            } else {
                                // A missing version from the server routes to login and records
                                // startDestination 1.
                                this$0.startDestination = 1;
                                this$0.navigateToLogin();
                            }
                        }
                    } else if (updateResult instanceof Result.Failure) {
                        if (!this$0.updateInProgress) {
                            // Here the default is an empty string; any stored state version leads
                            // to requestOtp despite the failure.
                            String current = this$0.getDefaultSharedPreferences().getString("state_version", "");
                            boolean isEmpty = current == null || current.length() == 0;
                            if (!isEmpty) this$0.getLoginViewModel().requestOtp();
                            else if (!Intrinsics.areEqual(((Result.Failure) updateResult).statusCode, "401")) {
                                this$0.startDestination = 1;
                                this$0.navigateToLogin();
                            }
                        }
                    }
                    else if (updateResult instanceof Result.Empty) {
                    }
                    else if (updateResult instanceof Result.Loading) {
                    }
                }
                break;
            default:
                SplashActivity this$01 = activity;
                updateResult = (Result) result;
                int i1 = SplashActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this$01, "this$0");
                if (updateResult != null) {
                    if (updateResult instanceof Result.Success) {
                        // A success records startDestination 2 and goes to main.
                        this$01.startDestination = 2;
                        this$01.navigateToMain();
                    }
                    else if (updateResult instanceof Result.Empty) {
                    }
                    else if (updateResult instanceof Result.Failure) {
                        // Example: a Loading result first sets startDestination 3, so a following
                        // Failure takes the main branch; only a value of 1 leads to login.
                        if (this$01.startDestination == 1) this$01.navigateToLogin();
                        else this$01.navigateToMain();
                    }
                    else if (updateResult instanceof Result.Loading) {
                        this$01.startDestination = 3;
                        Log.d("session", "initialize: phone token");
                        // The session-expired handler runs only when the activity is active, no update is running and
                        // navigation has not happened yet.
                        if (this$01.isActive && !this$01.updateInProgress && !this$01.navigationDone) SessionUtils.handleUnauthorized(this$01);
                    }
                }
                break;
        }
    }
}
