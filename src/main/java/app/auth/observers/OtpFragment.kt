/*
 * Runs the screen where the user enters the code sent to the phone number passed in the arguments,
 * with a five-minute countdown beside it. onCreateView builds OtpBinding by hand, and
 * onViewCreated needs it: there the fragment starts OtpCountDownTimer and attaches PinTextWatcher
 * and PinEditorActionListener. Those helpers read binding and timer from this fragment and call
 * back into verifyOtp. verifyOtp sends the number and code to LoginViewModel, whose results come
 * back through the observers registered last.
 */
package app.auth.observers

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import app.callback.CallbackDispatcher
import app.login.LoginViewModel
import app.login.requestOtpCoroutine
import app.observer.ResultObserver
import app.util.hideKeyboard
import app.util.showKeyboard
import com.chaos.view.PinView
import com.three60.cabioclient.R
import kotlinx.coroutines.launch
import layout.binding.OtpBinding
import layout.include.ContinueProgressBarBinding

class OtpFragment : BaseFragment() {

    /**
     * Must be assigned before onViewCreated, which uses it for the resend button and the result
     * observers.
     */
    lateinit var loginViewModel: LoginViewModel
    lateinit var sharedPreferences: SharedPreferences

    @JvmField
    var phoneNumber: String? = null
    /**
     * Holds the running countdown; null means it has expired or the view is gone, since onFinish
     * and onDestroyView both clear it.
     */
    var timer: CountDownTimer? = null
    @JvmField
    var otpCode: String? = null
    @JvmField
    var listener: OtpListener? = null
    /**
     * Assigned in onCreateView; the timer and both input listeners reach every view through it, so
     * it must exist before any of them run.
     */
    lateinit var binding: OtpBinding

    companion object {
        const val ARG_PHONE_NUMBER = "param1"
    }

    interface OtpListener {
        fun onUserNotRegistered(phoneNumber: String, otpCode: String)
        fun onStateSaved()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement OtpListener, otherwise this cast throws
        // ClassCastException during attach.
        listener = context as OtpListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments phoneNumber stays null, but verifyOtp and the resend handler assert it
        // non-null, so the argument is required.
        arguments?.let {
            phoneNumber = it.getString(ARG_PHONE_NUMBER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_otp, container, false)

        // id of the child looked up last, reported when it is missing
        var missingId = R.id.fragment_opt_code_view
        // Each step records the id it is about to look up. A missing view leaves the block through
        // return@lookup, so that id reaches the exception below; for example, a missing continue
        // button reports fragment_otp_continue_button.
        run lookup@{
            val fragmentOptCodeView = ViewBindings.findChildViewById<View>(view, missingId) as PinView? ?: return@lookup
            missingId = R.id.fragment_otp_back_image_view
            val fragmentOtpBackImageView = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@lookup
            missingId = R.id.fragment_otp_continue_button
            val fragmentOtpContinueButton = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@lookup
            missingId = R.id.fragment_otp_count_down_view
            val fragmentOtpCountDownView = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@lookup
            missingId = R.id.fragment_otp_details_view
            val fragmentOtpDetailsView = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@lookup
            missingId = R.id.fragment_otp_phone_number_text_view
            val fragmentOtpPhoneNumberTextView = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@lookup

            missingId = R.id.fragment_otp_progress_bar
            val progressView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@lookup
            val progressLayout = progressView as ConstraintLayout
            val fragmentOtpProgressBar = ContinueProgressBarBinding(progressLayout)
            missingId = R.id.fragment_otp_resend_code_button
            val fragmentOtpResendCodeButton = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@lookup
            missingId = R.id.fragment_otp_resend_code_view
            // This view and the toolbar are only checked for presence and are not kept in the
            // binding.
            ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@lookup
            missingId = R.id.fragment_otp_timer
            val fragmentOtpTimerTextView = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@lookup
            missingId = R.id.fragment_otp_tool_bar
            ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@lookup

            binding = OtpBinding(
                view as ConstraintLayout,
                fragmentOptCodeView,
                fragmentOtpBackImageView,
                fragmentOtpContinueButton,
                fragmentOtpCountDownView,
                fragmentOtpDetailsView,
                fragmentOtpPhoneNumberTextView,
                fragmentOtpProgressBar,
                fragmentOtpResendCodeButton,
                fragmentOtpTimerTextView,
            )
            // This returns from onCreateView itself, so the throw below runs only after a failed
            // lookup.
            return binding.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Cancelling stops later ticks and onFinish from changing views that are being torn down, and
     * nulling matches the rule that null means no running countdown.
     */
    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fragmentOptCodeView.requestFocus()

        showKeyboard(requireActivity(), binding.fragmentOptCodeView)
        try {
            val len: Int = binding.fragmentOptCodeView.length()
            binding.fragmentOptCodeView.setSelection(len)
        } catch (e: Exception) {
            // placing the cursor is optional
        }


        binding.fragmentOtpBackImageView.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }


        // For 0123456789 this yields 789, which follows the hidden-number text; a null number
        // gives an empty suffix.
        val lastThreeDigits = phoneNumber?.let { number -> number.substring(number.length - 3) } ?: ""
        binding.fragmentOtpPhoneNumberTextView.text =
            "${getString(R.string.enterCodeSentTo)} ${getString(R.string.countryCode)} ${getString(R.string.hiddenPhoneNumber)}$lastThreeDigits"


        Log.i("eewopepwe", "statre timer")

        // start() returns the timer itself, so the field holds the running instance that
        // onDestroyView and resend can cancel.
        timer = OtpCountDownTimer(this).start()


        binding.fragmentOptCodeView.addTextChangedListener(PinTextWatcher(this))

        binding.fragmentOptCodeView.setOnEditorActionListener(PinEditorActionListener(this))

        // A new code is requested for the same number and the countdown starts again.
        binding.fragmentOtpResendCodeButton.setOnClickListener {
            binding.fragmentOtpResendCodeButton.visibility = View.GONE
            binding.fragmentOtpCountDownView.visibility = View.VISIBLE
            // The old timer is cancelled first so two countdowns never write the timer text at
            // once.
            timer?.cancel()
            timer = OtpCountDownTimer(this).start()
            // The request runs in the view model's scope, so it carries on even if this view is
            // destroyed.
            loginViewModel.viewModelScope.launch { loginViewModel.requestOtpCoroutine(phoneNumber!!) }
        }


        binding.fragmentOtpContinueButton.setOnClickListener {
            verifyOtp()
        }


        // otpCode was captured in verifyOtp, so the listener gets the code that was sent, not
        // later edits.
        // Confirm result, then the state version (app.callback kind 18) and the state
        // (ResultObserver kind 16), which hands on to listener.onStateSaved().
        loginViewModel.otpResult.observe(viewLifecycleOwner, AuthStateObserver(this, 0))
        // These observers use viewLifecycleOwner, so they deliver results only while this view
        // exists and are dropped with it.
        loginViewModel.verifyOtpResult.observe(viewLifecycleOwner, AuthStateObserver(this, 1))
        loginViewModel.profileResult.observe(viewLifecycleOwner, CallbackDispatcher(18, this))
        loginViewModel.updateProfileResult.observe(viewLifecycleOwner, ResultObserver(16, this))
    }


    /**
     * Shared entry point for the continue button, PinTextWatcher at six characters and
     * PinEditorActionListener on Done; it does not check the code's length itself.
     */
    fun verifyOtp (){

        hideKeyboard(requireActivity())
        binding.progressBar.root.visibility = View.VISIBLE

        otpCode = binding.fragmentOptCodeView.text.toString()

            loginViewModel.confirmOtp(phoneNumber!!, otpCode!!)
    }
}
