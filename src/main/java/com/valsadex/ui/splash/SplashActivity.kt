/*
 * Splash screen that picks the app's start screen and holds navigation until several flags allow
 * it. onCreate binds the views and picks a start destination from the stored access token. When
 * permission and GPS allow, it also asks for one location fix; otherwise it clears the stored
 * location. It then starts the version fetch and phone-token save, and registers observers whose
 * results lead to fetchFirebaseTokenAndNavigate. navigateToLogin and navigateToMain share the
 * flags readyToNavigate, updateInProgress and navigationDone, so at most one navigation happens.
 * onResume checks for IMMEDIATE updates, and startAppUpdate blocks navigation while the Play
 * update flow runs.
 */
package com.valsadex.ui.splash

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.messaging.FirebaseMessaging
import com.three60.cabioclient.R
import com.three60.cabioclient.databinding.ActivitySplashBinding
import com.valsadex.ui.login.LoginActivity
import com.valsadex.ui.main.MainContainerActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import location.isLocationEnabled
import app.login.LoginViewModel
import app.map.AppUtils
import app.map.Result
import session.SessionUtils
import splash.SplashActivityResultListener
import splash.SplashAnimatorListener
import splash.SplashInstallListener
import splash.SplashLocationCallback
import splash.SplashTokenListener
import splash.SplashUpdateListener

class SplashActivity : BaseActivity() {

    lateinit var binding: ActivitySplashBinding
    lateinit var loginViewModel: LoginViewModel
    lateinit var accountViewModel: AccountViewModel
    lateinit var appUpdateManager: AppUpdateManager
    lateinit var defaultSharedPreferences: SharedPreferences

    /**
     * Nothing in this class sets this to true. Until something does, navigate calls only set
     * navigationRequested.
     */
    @JvmField var readyToNavigate = false
    /**
     * IMMEDIATE by default. onResume queries for updates only in IMMEDIATE mode, and onDestroy
     * unregisters updateListener only in FLEXIBLE mode.
     */
    @JvmField var updateType = AppUpdateType.IMMEDIATE
    /**
     * Set by startAppUpdate. While it is true, both navigate methods skip starting an activity.
     */
    @JvmField var updateInProgress = false
    /**
     * Set before startActivity, so a later result cannot start a second screen. It also stops the
     * Loading branch of updateProfileResult from calling handleUnauthorized once navigation has
     * happened.
     */
    @JvmField var navigationDone = false
    /**
     * In the token-failure path, 1 leads to LoginActivity and 2 to MainContainerActivity.
     */
    @JvmField var startDestination = 1
    @JvmField var locationChecked = false
    /** A navigation was asked for while the logo animation still ran: it is done when the animation ends. */
    @JvmField var navigationRequested = false

    /**
     * Created on first use, which happens only in the location branch of onCreate.
     */
    private val locationClient by lazy { LocationServices.getFusedLocationProviderClient(this) }

    // Listens to the install state of an app update ----------------------------------------------------------------
    @JvmField val updateListener = SplashInstallListener(this)
    // --------------------------------------------------------------------------------------------------------

    //To update version ----------------------------------------------------------------
    private val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            SplashActivityResultListener(this, 2)
        )
    //--------------------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // binds the layout's views; a missing view is reported by its id
        val logoAnimationView =
            ViewBindings.findChildViewById<LottieAnimationView>(
                view, R.id.activity_splash_screen_logo_animation_view
            ) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.activity_splash_screen_logo_animation_view)
                )
            )
        val logoImageView =
            ViewBindings.findChildViewById<ImageView>(
                view, R.id.activity_splash_zapp_logo_image_view
            ) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.activity_splash_zapp_logo_image_view)
                )
            )
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = ActivitySplashBinding(root, logoAnimationView, logoImageView)
        setContentView(root)
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        // Start destination is 2 when an access token is stored, else 1
        startDestination =
            if (defaultSharedPreferences.getString(

                    "access_token", ""
                )
                    ?.isNotEmpty() == true
            ) {
                2
            } else 1
        Log.d("from", "onCreate: $startDestination")
        AppUtils.saveDeviceInfo(applicationContext, defaultSharedPreferences)

        // Run location check only when permission granted & GPS enabled
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            isLocationEnabled(this)
        ) {
            Log.i("garbeVia", "getLastLocation")
            Log.d("location", "getLastLocation: need new location")

            val time = TimeUnit.SECONDS
            // The builder's 2000 ms interval is then overridden by setIntervalMillis(400).
            // setMaxUpdates(1) ends the request after one fix. A minimum distance of 0 lets any
            // fix count. Fixes may be batched for up to 2000 ms.
            val locationRequest = LocationRequest.Builder(time.toMillis(2))
                .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setMinUpdateIntervalMillis(400)
                .setMaxUpdateDelayMillis(time.toMillis(2))
                .setIntervalMillis(400)
                .setMinUpdateDistanceMeters(0f)
                .setMaxUpdates(1)
                .build()

            val locationCallback = SplashLocationCallback(this)

            Log.d("location", "getLastLocation: location update requested")
            // The callback runs on the main looper. The last known location is asked for right
            // after, so both SplashLocationCallback and SplashUpdateListener (code 3) may receive
            // a location.
            locationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
            locationClient.lastLocation.addOnCompleteListener(
                SplashUpdateListener(
                    this,
                    3
                )
            )
        } else {

            // Writing null with putString removes each key, so later reads get their defaults
            // rather than a stale location.
            defaultSharedPreferences.edit {
                putString("current_latitude", null)
                putString("current_longitude", null)
                putString("whereAmI", null)
            }
        }
        Log.i(
            "seiuwoewe",
            "${defaultSharedPreferences.getString("fcm_token", null) != null}"
        )
        binding.activitySplashScreenLogoAnimationView.addAnimatorListener(SplashAnimatorListener(this))

        val viewModel = loginViewModel
        // viewModelScope is cancelled only when the view model is cleared, not when this activity
        // stops.
        viewModel.viewModelScope.launch {
            viewModel.fetchAppVersion()
        }

        loginViewModel.savePhoneToken()

        // All observers use the activity as owner, so results arrive only while it is at least
        // STARTED. The numeric codes select which case the shared listener classes handle.
        loginViewModel.profileResult.observe(this, SplashUpdateListener(this,0))
        loginViewModel.loginResult.observe(
            this, SplashActivityResultListener(
                this,
                0
            )
        )
        // GetSystemState refreshed the stored state: remember its version and go on.
        loginViewModel.updateProfileResult.observe(this) { result ->
            if (result is Result.Loading) {
                if (!navigationDone) SessionUtils.handleUnauthorized(this)
                return@observe
            }
            // The state version comes from profileResult's current value and is saved only when
            // both results are Success.
            val version = loginViewModel.profileResult.value
            if (result is Result.Success && version is Result.Success) {
                defaultSharedPreferences.edit { putString("state_version", version.data.data?.systemStateVersion) }
            }
            if (result is Result.Success || result is Result.Failure) fetchFirebaseTokenAndNavigate()
        }
        loginViewModel.savePhoneTokenResult.observe(
            this, SplashUpdateListener(this,
                1
            )
        )
        accountViewModel.whereAmIResult.observe(
            this, SplashActivityResultListener(
                this,
                1
            )
        )

    }
    override fun onDestroy() {
        super.onDestroy()
        if (updateType == AppUpdateType.FLEXIBLE) {
            appUpdateManager.unregisterListener(updateListener)
        }
    }

    override fun onResume() {
        super.onResume()
        if (updateType == AppUpdateType.IMMEDIATE) {
            // The query runs on every resume while updateType is IMMEDIATE. The update info goes
            // to SplashTokenListener with code 0.
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener(
                SplashTokenListener(this,0)
            )
        }
    }

    fun fetchFirebaseTokenAndNavigate() {
        Log.d("splash", "getFirebaseTokenAndNavigate: ")
        // A failed token fetch still goes on to the start destination.
        FirebaseMessaging.getInstance().token.addOnSuccessListener(
            SplashTokenListener(this,1)
        ).addOnFailureListener {
            // On failure the start destination is used directly, so a missing Firebase token never
            // blocks the app from starting.
            if (startDestination == 2) navigateToMain() else navigateToLogin()
        }
    }

    fun navigateToLogin() {
        // Set before the gate check, so a call that is blocked is still remembered.
        navigationRequested = true
        if (readyToNavigate && !updateInProgress && !navigationDone) {
            // Set before startActivity, and finish removes the splash from the back stack.
            navigationDone = true

            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
    fun navigateToMain() {
        navigationRequested = true
        if (readyToNavigate && !updateInProgress && !navigationDone) {
            navigationDone = true

            startActivity(Intent(this, MainContainerActivity::class.java))
            finish()
        }
    }

    fun startAppUpdate(appUpdateInfo: AppUpdateInfo) {
        // Set before the flow is launched, so no navigation can start while the update screen is
        // shown.
        updateInProgress = true
        Log.d("AppUpdate", "startAppUpdate -> $updateType")

        // The options use the current updateType. The flow's result comes back through
        // activityResultLauncher to SplashActivityResultListener with code 2.
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo, activityResultLauncher,
            AppUpdateOptions.newBuilder(updateType)
                    .build()

        )
    }

    companion object {
        @JvmField val ZERO_VALUE = 0
    }
}
