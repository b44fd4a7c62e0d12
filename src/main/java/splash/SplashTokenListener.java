/*
 * Handles two kinds of task results for SplashActivity, chosen by kind. Kind 0 receives
 * AppUpdateInfo and resumes an update already under way. Any other kind receives a messaging
 * token, stores it as fcm_token in default preferences, and launches a coroutine in the login view
 * model's scope that saves it through savePhoneTokenCoroutine. The argument is cast to the type
 * each kind expects, so a mismatched kind throws ClassCastException.
 */
package splash;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.valsadex.ui.splash.SplashActivity;

import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.login.LoginViewModel;
import app.login.SavePhoneTokenCoroutineKt;

public final class SplashTokenListener implements OnSuccessListener {
    public final int kind;
    public final SplashActivity activity;
	public SplashTokenListener(SplashActivity obj, int id) {
        this.kind = id;
        this.activity = obj;
    }

    @Override
    public final void onSuccess(Object aappUpdateInfo) {
        switch (this.kind) {
            case 0:
                SplashActivity this$0 = activity;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) aappUpdateInfo;
                int i = SplashActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // 3 is UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS; any other
                // availability leaves the activity as it is.
                if (appUpdateInfo.updateAvailability() == 3) this$0.startAppUpdate(appUpdateInfo);
                return;
            default:
                SplashActivity this$01 = activity;
                String token = (String) aappUpdateInfo;
                int i2 = SplashActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this$01, "this$0");
                Log.d("splash", "token -> " + token + " ");
                // TextUtils.isEmpty is true for null as well as for an empty string, so neither is
                // stored or sent.
                if (TextUtils.isEmpty(token)) return;
                SharedPreferences.Editor editor = this$01.getDefaultSharedPreferences().edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                editor.putString("fcm_token", token);
                editor.apply();
                Log.i("oiwseuowew", "fagment token " + token);
                // Always true after the isEmpty check. The token is saved locally before
                // savePhoneTokenCoroutine is launched.
                if (token != null) {
                    LoginViewModel viewModel = this$01.getLoginViewModel();
                    // viewModelScope ties the save to the view model's lifetime; the lambda
                    // forwards the token and the continuation to the suspend function.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> SavePhoneTokenCoroutineKt.savePhoneTokenCoroutine(viewModel, token, continuation));
                    return;
                }
                return;
        }
    }
}
