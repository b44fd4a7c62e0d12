package splash;

import android.widget.Toast;

import com.valsadex.ui.splash.SplashActivity;

import kb.i_2;

import v1.r_2;

public final class SplashInstallListener implements k6.a_2 {
    public final SplashActivity activity;

    @Override
    public final void a(i6.b_2 state) {
        SplashActivity this$0 = activity;
        int i = SplashActivity.ZERO_VALUE;
		i_2.h(this$0, "this$0");
		// Only install status 11 triggers the restart. Every other state is ignored.
		if (state.c() == 11) {
			Toast.makeText(this$0.getApplicationContext(), "Download successful. Restarting the app in 5 seconds",
					0).show();
			// Restart work runs in RestartAppCoroutine, launched after the toast is shown.
			r_2.x(l4.a_2.w(this$0), null, null, new RestartAppCoroutine(this$0, null), 3);
		}
    }

    public SplashInstallListener(SplashActivity activity) {
        this.activity = activity;
    }
}
