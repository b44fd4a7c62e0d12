/*
 * Hosts the login and sign-up flow as a stack of fragments in one container. Each fragment reports
 * through a listener interface that this activity implements, and the matching callback pushes the
 * next screen with its inputs in a Bundle: phone number, then OTP, then for new users details,
 * gender and email. Back pops the stack and finishes the activity once it is empty. The activity
 * also saves device info, starts a network observer, and passes the push token to a callback
 * dispatcher when onStateSaved or onSystemStateLoaded fires.
 */
package com.valsadex.ui.login

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.login.LoginViewModel
import base.BaseActivity
import base.BaseFragment
import com.google.firebase.messaging.FirebaseMessaging
import com.three60.cabioclient.R
import com.three60.cabioclient.databinding.ActivityLoginBinding
import app.details.DetailsFragment
import app.login.email.EmailAddressFragment
import app.onboarding.gender.GenderSelectionFragment
import javax.inject.Inject
import app.graphql.types.ClientRegisterInput
import network.observer.NetworkObserver
import app.auth.observers.OtpFragment
import app.login2.PhoneNumberFragment
import app.booking.RideViewModel
import app.ui.splash.SplashGetStartedFragment
import app.terms.TermsAndConditionsFragment
import app.callback.CallbackDispatcher
import app.map.AppUtils

class LoginActivity : BaseActivity(), PhoneNumberFragment.OnPhoneNumberListener, OtpFragment.OtpListener,
    DetailsFragment.Listener, GenderSelectionFragment.GenderSelectionListener, EmailAddressFragment.Listener,
    SplashGetStartedFragment.OnGetStartedListener {

    /**
     * The viewModels delegate creates this lazily on first access, which is the NetworkObserver
     * call in onCreate.
     */
    private val viewModel: RideViewModel by viewModels<RideViewModel>()

    @Inject
    lateinit var defaultSharedPreferences: SharedPreferences

    lateinit var binding: ActivityLoginBinding

    @Inject
    lateinit var loginViewModel: LoginViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUtils.saveDeviceInfo(applicationContext, defaultSharedPreferences)
        NetworkObserver(applicationContext, defaultSharedPreferences, binding.root, lifecycleScope, viewModel)
        // The first screen also goes on the back stack, so Back from it empties the stack and
        // onBackPressed finishes the activity.
        replaceFragment(PhoneNumberFragment(), PhoneNumberFragment.toString())

        Log.i("weoioweiwewe", "this is called save data tokn call first time")
        // Success opens the main screen and finishes this one (app.callback kind 16).
        loginViewModel.savePhoneTokenResult.observe(this, CallbackDispatcher(16, this))
    }

    fun replaceFragment(fragment: BaseFragment, tag: String) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // This calls add, not replace, so earlier fragments stay in the container beneath the new
        // one. The tag names both the fragment and its back stack entry, and findFragmentByTag in
        // onUserNotRegistered relies on it.
        fragmentTransaction.add(R.id.activity_login_container, fragment, tag)
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Example: with Phone and Otp on the stack, Back pops Otp and leaves one entry; Back again
        // pops Phone, the count reaches zero and the activity finishes.
        if (supportFragmentManager.backStackEntryCount == 0) finish()
    }

    /**
     * Last step of login and sign-up: the push token is stored and sent with SavePhoneToken
     * (app.callbacks.CallbackDispatcher.onTokenChanged).
     */
    fun fetchFcmToken() {
        // The token arrives asynchronously, and only a success listener is attached, so nothing
        // happens if the task fails.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            app.callbacks.CallbackDispatcher(0, this).onTokenChanged(token)
        }
    }

    override fun onStateSaved() = fetchFcmToken()

    override fun onSystemStateLoaded() = fetchFcmToken()

    /*Phone Number*/

    override fun onPhoneNumberEntered(phoneNumber: String) {
        val fragment = OtpFragment()
        val bundle = Bundle()
        // Bundle keys must match what each receiving fragment reads from its arguments, and they
        // differ from screen to screen.
        bundle.putString("param1", phoneNumber)
        fragment.arguments = bundle
        replaceFragment(fragment, OtpFragment.toString())
    }

    // Otp
    override fun onUserNotRegistered(phone: String, otp: String) {
        // Removing the OTP screen first means Back from the details screen returns to the phone
        // number screen: Phone and Otp become Phone and Details.
        if (supportFragmentManager.findFragmentByTag(OtpFragment.toString()) != null)
            supportFragmentManager.popBackStack()
        val fragment = DetailsFragment()
        val bundle = Bundle()
        bundle.putString("param1", phone)
        bundle.putString("otp", otp)
        bundle.putBoolean("edit", false)
        fragment.arguments = bundle
        replaceFragment(fragment, DetailsFragment.toString())
    }

    override fun onBackRequested2() {
        // Back to the gender screen; the email is optional, so Next with none still registers.
        supportFragmentManager.popBackStack()
    }

    // Details
    override fun onDetailsEntered(input: ClientRegisterInput) {
        val fragment = GenderSelectionFragment()
        val bundle = Bundle()
        // Carries the phone, code and name gathered so far, so the gender screen can pass them on
        // to the email screen.
        bundle.putString("phone", input.phone)
        bundle.putString("otp", input.code)
        bundle.putString("name", input.name)
        bundle.putBoolean("isEditable", false)
        fragment.arguments = bundle
        replaceFragment(fragment, GenderSelectionFragment.toString())
    }

    // Terms
    override fun onTermsClicked() {
        replaceFragment(TermsAndConditionsFragment(), TermsAndConditionsFragment.toString())
    }

    //OnGender Selection
    override fun onGenderSelected(input: ClientRegisterInput) {
        val fragment = EmailAddressFragment()
        val bundle = Bundle()
        bundle.putString("phone", input.phone)
        bundle.putString("otp", input.code)
        bundle.putString("name", input.name)
        bundle.putString("gender", input.gender)
        bundle.putBoolean("is_editable", false)
        fragment.arguments = bundle
        replaceFragment(fragment, EmailAddressFragment.toString())
    }

    //OnGetStarted fragment selection

    override fun onGetStartedClicked() {
        // Pushes a new phone number screen on top rather than popping back to an existing one.
        replaceFragment(PhoneNumberFragment(), PhoneNumberFragment.toString())
    }

}
