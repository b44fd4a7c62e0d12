/*
 * Holds the splash screen's root, its animated logo and its still logo in one object. The
 * constructor only stores its arguments, with no null checks.
 */
package com.three60.cabioclient.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of activity_splash; SplashActivity inflates the layout and finds them itself.
 */
public final class ActivitySplashBinding {
    public final ConstraintLayout rootView;
    public final LottieAnimationView activitySplashScreenLogoAnimationView;
    public final ImageView activitySplashZappLogoImageView;

    /**
     * Arguments run root, animation, image. Swapping the last two would not compile because their
     * types differ.
     */
    public ActivitySplashBinding(ConstraintLayout rootView, LottieAnimationView logoAnimationView,
            ImageView logoImageView) {
        this.rootView = rootView;
        this.activitySplashScreenLogoAnimationView = logoAnimationView;
        this.activitySplashZappLogoImageView = logoImageView;
    }
}
