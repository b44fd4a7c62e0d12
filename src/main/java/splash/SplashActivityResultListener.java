/*
 * Reacts to the splash screen's app-update pipeline on behalf of SplashActivity. It acts as the
 * in-app update flow's result callback, as the failure handler of the update-info task, and as a
 * LiveData observer whose kind selects app-version results (0) or where-am-I results (any other
 * value). For a version result it compares the server's minimum_version with the fixed build
 * number 194 and stores the outcome in updateType. It then requests AppUpdateInfo, handing success
 * to SplashUpdateListener kind 2 and failure to a kind 3 instance of this class. Each path reads
 * or writes the activity's updateInProgress, navigationDone and startDestination, which decide
 * whether navigation still happens.
 */
package splash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.map.Result;

import com.apollographql.apollo3.api.ApolloResponse;
import com.three60.cabioclient.R;
import com.valsadex.ui.splash.SplashActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import app.graphql.GetAppVersionsQuery;
import app.graphql.WhereAmIQuery;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class SplashActivityResultListener implements Observer, ActivityResultCallback<ActivityResult>, OnFailureListener {

    public final int kind;
    public final SplashActivity activity;

    public SplashActivityResultListener(SplashActivity obj, int id) {
        this.kind = id;
        this.activity = obj;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        SplashActivity this$0 = activity;

        int i = SplashActivity.ZERO_VALUE;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(activityResult, "result");
		// -1 is Activity.RESULT_OK. Any other code means the update flow was cancelled or failed,
		// so the flag is cleared and a dialog offers the store page through
		// UpdateDialogClickListener.
		if (activityResult.getResultCode() != -1) {
			this$0.updateInProgress = false;
			// Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(this$0.getApplicationContext(), "The update has failed or been canceled..", 0).show();
			Log.d("AppUpdate", "startAppUpdate: on failure ");
			AlertDialog.Builder builder = new AlertDialog.Builder(this$0)
					.setTitle("App Update")
					.setMessage(
							"There is a new app update available in the play store which might be crucial for the app to work properly so please update the app. Thank you!")
					.setPositiveButton("Update", new UpdateDialogClickListener(this$0));
			Context applicationContext = this$0.getApplicationContext();
			builder.setIcon(ContextCompat.getDrawable(applicationContext, R.drawable.app_logo_transparent)).create().show();
			// Both branches save the phone token, so startup continues whether or not the update
			// went through.
			this$0.getLoginViewModel().savePhoneToken();
		} else {
			Log.d("AppUpdate", "startAppUpdate: on success ");
			this$0.updateInProgress = false;
			this$0.getLoginViewModel().savePhoneToken();
		}
        return;
    }

    @Override
    public final void onFailure(Exception exc) {
        SplashActivity this$0 = activity;
        int i = SplashActivity.ZERO_VALUE;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(exc, "it");
		Log.d("AppUpdate", "checkAppUpdate: on failure -> " + exc.getLocalizedMessage());
		// A failed update-info lookup never blocks startup: it only logs and moves on to token
		// fetch and navigation.
		this$0.fetchFirebaseTokenAndNavigate();
    }

    @Override
    public final void onChanged(Object result) {
        Result updateResult;
        try {
            switch (this.kind) {
                case 0:
                    SplashActivity this$0 = activity;
                    updateResult = (Result) result;
                    int i = SplashActivity.ZERO_VALUE;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    if (updateResult instanceof Result.Failure) {
                        Log.d("from", "appversion: " + ((Result.Failure) updateResult).statusCode + " -- " + this$0.startDestination);
                        // Navigation falls back by startDestination (1 means login, any other
                        // value means main). It is skipped while an update runs or once navigation
                        // has already happened.
                        if (!this$0.updateInProgress && !this$0.navigationDone) {
                            if (this$0.startDestination == 1) this$0.navigateToLogin();
                            else this$0.navigateToMain();
                        }
                    } else if (updateResult instanceof Result.Success) {
                        ApolloResponse versionResponse = (ApolloResponse) ((Result.Success) updateResult).data;
                        GetAppVersionsQuery.GetAppVersionsData loggedVersion = versionResponse != null ? (GetAppVersionsQuery.GetAppVersionsData) versionResponse.data : null;
                        Log.d("version", "App version -> " + (loggedVersion != null ? loggedVersion.getGetAppVersions() : null) + ' ');
                        if (!this$0.updateInProgress && !this$0.navigationDone) {
                            ApolloResponse currentResponse = (ApolloResponse) ((Result.Success) updateResult).data;
                            GetAppVersionsQuery.GetAppVersionsData currentVersione = currentResponse != null ? (GetAppVersionsQuery.GetAppVersionsData) currentResponse.data : null;
                            // A null or empty versions string ends here, with no update check and
                            // no navigation from this observer.
                            if (!((currentVersione != null ? currentVersione.getGetAppVersions() : null) == null
                              || (currentVersione != null ? currentVersione.getGetAppVersions() : null).length() == 0)) {
                                ApolloResponse dataResponse = (ApolloResponse) ((Result.Success) updateResult).data;
                                GetAppVersionsQuery.GetAppVersionsData data = dataResponse != null ? (GetAppVersionsQuery.GetAppVersionsData) dataResponse.data : null;
                                String stringFromJson = data != null ? data.getGetAppVersions() : null;
                                Intrinsics.checkNotNull(stringFromJson);
                                // Malformed JSON or a missing minimum_version key throws
                                // JSONException, which the outer catch rethrows unchecked.
                                JSONObject jsonObject = new JSONObject(stringFromJson);
                                String requiredVersion = jsonObject.getString("minimum_version");
                                Intrinsics.checkNotNullExpressionValue(requiredVersion, "obj.getString(\"minimum_version\")");
                                Log.d("AppUpdate", "required version -> " + requiredVersion + " | app version -> 194");
                                Integer currentVersion = 194;
                                // A non-numeric minimum_version makes parseInt throw
                                // NumberFormatException, which is not caught here.
                                int requiredVersionNumber = Integer.parseInt(requiredVersion);
                                int currentType = 1;
                                // Example: minimum 190 gives 194 >= 190, so updateType becomes 0
                                // (flexible). Minimum 200 leaves updateType at 1 (immediate), and
                                // SplashUpdateListener maps these values to AppUpdateOptions.
                                if (currentVersion >= requiredVersionNumber) currentType = 0;
                                this$0.updateType = currentType;
                                Log.d("AppUpdate", "checkAppUpdate: ");
                                AppUpdateManager appUpdateManager = this$0.appUpdateManager;
                                // appUpdateManager must be set on the activity before a version
                                // result arrives, or this throws.
                                if (appUpdateManager == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManger");
                                    throw null;
                                } else {
                                    Task<AppUpdateInfo> info = appUpdateManager.getAppUpdateInfo();
                                    SplashUpdateListener mUpdateInfoListener = new SplashUpdateListener(this$0, 2);
                                    info.getClass();
                                    // The success callback is pinned to the main-thread executor;
                                    // the failure listener added below uses the task's default
                                    // executor.
                                    info.addOnSuccessListener(TaskExecutors.MAIN_THREAD, mUpdateInfoListener);
                                    // Passed as the failure handler, whose e() logs and continues
                                    // to navigation.
                                    info.addOnFailureListener(new SplashActivityResultListener(this$0, 3));
                                }
                            }
                        }
                    } else if (updateResult instanceof Result.Empty) {
                    } else if (updateResult instanceof Result.Loading) {
                    }
                    break;
                default:
                    SplashActivity this$01 = activity;
                    updateResult = (Result) result;
                    int i1 = SplashActivity.ZERO_VALUE;
                    Intrinsics.checkNotNullParameter(this$01, "this$0");
                    // Stores the where-am-I answer under whereAmI in default preferences. With no
                    // data the value put is null, which SharedPreferences treats as removing the
                    // key.
                    if (updateResult instanceof Result.Success) {
                        SharedPreferences.Editor editor = this$01.getDefaultSharedPreferences().edit();
                        Intrinsics.checkNotNullExpressionValue(editor, "editor");
                        ApolloResponse result1 = (ApolloResponse) ((Result.Success) updateResult).data;
                        WhereAmIQuery.WhereAmIData data1 = result1 != null ? (WhereAmIQuery.WhereAmIData) result1.data : null;
                        String whereAmIString = data1 != null ? data1.getWhereAmI() : null;
                        editor.putString("whereAmI", whereAmIString);
                        editor.apply();
                        Log.i("wpoipewe", "splasj screen success");
                    } else if (updateResult instanceof Result.Failure) {
                        // A failed lookup only logs, so any previously stored whereAmI value
                        // stays.
                        Log.i("wpoipewe", "splasj screen success");
                    } else if (updateResult instanceof Result.Empty) {
                    } else if (updateResult instanceof Result.Loading) {
                    }
                    break;
            }
        } catch (JSONException exception) {
            // sneakyThrow always throws; the throw keyword here only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(exception);
        }
    }

    // Rethrows the checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so no ClassCastException occurs and the
        // original exception object propagates.
        throw (T) thrown;
    }
}
