package splash;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.valsadex.ui.splash.SplashActivity;

import kb.i_2;

import app.login.LoginViewModel;
import app.login.SavePhoneTokenCoroutine;

import v1.r_2;

/**
 * Kind 0 treats the argument as update info, and any other value treats it as a token string. A
 * mismatched type throws ClassCastException.
 */
public final class SplashTokenListener implements f5.f_2 {
    public final int kind;
    public final SplashActivity activity;
	public SplashTokenListener(SplashActivity obj, int id) {
        this.kind = id;
        this.activity = obj;
    }

    @Override
    public final void c(Object aappUpdateInfo) {
        switch (this.kind) {
            case 0:
                SplashActivity this$0 = activity;
                com.google.android.play.core.appupdate.a_2 appUpdateInfo = (com.google.android.play.core.appupdate.a_2) aappUpdateInfo;
                int i = SplashActivity.ZERO_VALUE;
                i_2.h(this$0, "this$0");
                // Only availability 3 resumes the update via startAppUpdate. Other states are
                // ignored.
                if (appUpdateInfo.a == 3) this$0.startAppUpdate(appUpdateInfo);
                return;
            default:
                SplashActivity this$01 = activity;
                String token = (String) aappUpdateInfo;
                int i2 = SplashActivity.ZERO_VALUE;
                i_2.h(this$01, "this$0");
                Log.d("splash", "token -> " + token + " ");
                // Null or empty tokens are neither stored nor sent.
                if (TextUtils.isEmpty(token)) return;
                SharedPreferences.Editor editor = this$01.getDefaultSharedPreferences().edit();
                i_2.g(editor, "editor");
                editor.putString("fcm_token", token);
                editor.apply();
                Log.i("oiwseuowew", "fagment token " + token);
                // Always true after the isEmpty check. The token is saved locally before
                // SavePhoneTokenCoroutine is launched.
                if (token != null) {
                    LoginViewModel viewModel = this$01.getLoginViewModel();
                    r_2.x(com.google.android.play.core.appupdate.d_2.H(viewModel), null, null, new SavePhoneTokenCoroutine(viewModel, token, null), 3);
                    return;
                }
                return;
        }
    }
}
