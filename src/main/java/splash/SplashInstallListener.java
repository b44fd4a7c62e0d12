/*
 * Watches the install state of a Play in-app update for SplashActivity. Once the download
 * finishes, it shows a short notice and launches RestartAppCoroutine in the activity's lifecycle
 * scope, so the restart work is cancelled if the activity is destroyed first.
 */
package splash;

import android.widget.Toast;

import com.valsadex.ui.splash.SplashActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashInstallListener implements InstallStateUpdatedListener {
    public final SplashActivity activity;

    @Override
    public final void onStateUpdate(InstallState state) {
        SplashActivity this$0 = activity;
        int i = SplashActivity.ZERO_VALUE;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// 11 is InstallStatus.DOWNLOADED; every other state is ignored.
		if (state.installStatus() == 11) {
			Toast.makeText(this$0.getApplicationContext(), "Download successful. Restarting the app in 5 seconds",
					0).show();
			BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
					new RestartAppCoroutine(this$0));
		}
    }

    public SplashInstallListener(SplashActivity activity) {
        this.activity = activity;
    }
}
