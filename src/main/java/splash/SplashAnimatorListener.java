package splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valsadex.ui.splash.SplashActivity;

/**
 * Lets the splash screen leave once the logo animation has ended. A navigation asked for while it
 * still ran is done now, by the start destination: 1 opens login, any other value main.
 */
public final class SplashAnimatorListener extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public SplashAnimatorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.readyToNavigate = true;
        if (!activity.navigationRequested) return;
        if (activity.startDestination == 1) activity.navigateToLogin();
        else activity.navigateToMain();
    }
}
