/*
 * Runs a bottom sheet that moves through three panels: entering an email, entering a confirmation
 * code, and a verified notice. The string field state chooses the panel, and applyState redraws
 * it. onCreateView binds the layout's views by hand. onViewCreated then wires the listeners, fills
 * in the saved email, draws the current state and starts observing two results from the view
 * model. accountViewModel and defaultSharedPreferences are lateinit, so both must be assigned
 * before onViewCreated runs, because it reads both.
 */
package app.account2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.chaos.view.PinView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.viewbinding.ViewBindings
import com.three60.cabioclient.R

import layout.binding.EmailVerificationBinding

import app.account.AccountViewModel

import base.BaseBottomSheetFragment

import app.callbacks.CallbackDispatcher as ConfirmEmailDispatcher

import app.callback.CallbackDispatcher

import app.util.hideKeyboard
import app.util.showKeyboard

class EmailVerificationSheet(@JvmField val onResult: (String) -> Unit) : BaseBottomSheetFragment() {

    /** The framework's, when it re-creates a shown sheet: the caller's onResult is gone, so that sheet closes. */
    constructor() : this({})

    /**
     * Assigned only in onCreateView, and only once every required child view is found; reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EmailVerificationBinding

    @JvmField
    var toast: Toast? = null
    lateinit var accountViewModel: AccountViewModel
    lateinit var defaultSharedPreferences: SharedPreferences

    /**
     * Comes from the "from" fragment argument; when it is non-null, onViewCreated changes the
     * title and the verify button text.
     */
    var source: String? = null
    @JvmField
    var email: String = ""
    @JvmField
    var code: String = ""
    /**
     * Holds "Verify", "Confirm" or "Verified"; applyState turns any other value back into
     * "Verify".
     */
    @JvmField
    var state = "Verify"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        source = arguments?.getString("from")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_email_verification_bottom_sheet, null, false)
        // Binds every required child view; the id of the first missing one is reported below
        var id = R.id.button_cancel_confirm
        // A successful lookup of all views returns from onCreateView inside this block. Each
        // failed lookup leaves the block with id still set to the view just searched, so the
        // exception below names it. For example, if confirmCode is absent, id holds
        // R.id.confirmCode when the throw runs.
        run {
            val buttonCancelConfirm = ViewBindings.findChildViewById<View>(view, R.id.button_cancel_confirm) as TextView? ?: return@run
            id = R.id.button_cancel_verify
            val buttonCancelVerify = ViewBindings.findChildViewById<View>(view, R.id.button_cancel_verify) as TextView? ?: return@run
            id = R.id.button_confirm
            val buttonConfirm = ViewBindings.findChildViewById<View>(view, R.id.button_confirm) as TextView? ?: return@run
            id = R.id.button_done
            val buttonDone = ViewBindings.findChildViewById<View>(view, R.id.button_done) as TextView? ?: return@run
            id = R.id.button_verify
            val buttonVerify = ViewBindings.findChildViewById<View>(view, R.id.button_verify) as TextView? ?: return@run
            id = R.id.clearEmailText
            val clearEmailText = ViewBindings.findChildViewById<View>(view, R.id.clearEmailText) as ImageView? ?: return@run
            id = R.id.confirmCode
            val confirmCode = ViewBindings.findChildViewById<View>(view, R.id.confirmCode) as PinView? ?: return@run
            id = R.id.confirmEmailView
            val confirmEmailView = ViewBindings.findChildViewById<View>(view, R.id.confirmEmailView) as LinearLayoutCompat? ?: return@run
            id = R.id.emailAddressText
            val emailAddressText = ViewBindings.findChildViewById<View>(view, R.id.emailAddressText) as EditText? ?: return@run
            id = R.id.emailVerifiedView
            val emailVerifiedView = ViewBindings.findChildViewById<View>(view, R.id.emailVerifiedView) as LinearLayoutCompat? ?: return@run
            id = R.id.verifyEmailDescription
            // Only checked for presence; this view is not passed to the binding.
            ViewBindings.findChildViewById<View>(view, R.id.verifyEmailDescription) as TextView? ?: return@run
            id = R.id.verifyEmailTitle
            val verifyEmailTitle = ViewBindings.findChildViewById<View>(view, R.id.verifyEmailTitle) as TextView? ?: return@run
            id = R.id.verifyEmailView
            val verifyEmailView = ViewBindings.findChildViewById<View>(view, R.id.verifyEmailView) as ConstraintLayout? ?: return@run
            binding = EmailVerificationBinding(
                view as ConstraintLayout,
                buttonCancelConfirm, buttonCancelVerify, buttonConfirm, buttonDone, buttonVerify,
                clearEmailText, confirmCode, confirmEmailView, emailAddressText, emailVerifiedView,
                verifyEmailTitle, verifyEmailView
            )
            return binding.root
        }
        // getResourceName yields the full package:type/entry name, which reads better in the
        // message than the raw integer id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each listener gets this sheet, so it can read and change email, code and state. The
        // click listener classes also take a flag, which lets one class serve two buttons:
        // DEFAULT_FLAG for one and 1 for the other.
        binding.emailAddressText.addTextChangedListener(FirstNameTextWatcher(this))
        binding.emailAddressText.setOnClickListener(EmailLogClickListener())
        binding.clearEmailText.setOnClickListener(EmailClickListener(this,DEFAULT_FLAG))

        binding.confirmCode.addTextChangedListener(LastNameTextWatcher(this))
        binding.buttonCancelVerify.setOnClickListener(CodeSubmitClickListener(this,DEFAULT_FLAG))
        binding.buttonCancelConfirm.setOnClickListener(DismissClickListener(this,DEFAULT_FLAG))
        binding.buttonVerify.setOnClickListener(EmailClickListener(this,1))
        binding.buttonConfirm.setOnClickListener(CodeSubmitClickListener(this,1))
        binding.buttonDone.setOnClickListener(DismissClickListener(this,1))

        if (source != null){
            binding.verifyEmailTitle.text = "Verify Email"
            binding.buttonVerify.text = "Apply"
        }
        // Prefills the last saved email, or an empty string if none is stored. setSelection puts
        // the cursor after its final character.
        binding.emailAddressText.setText(defaultSharedPreferences.getString("email",""))
        binding.emailAddressText.setSelection(binding.emailAddressText.length())

        // Draws the panel for the current state before the observers below can deliver results.
        applyState()

        // Both observers are bound to viewLifecycleOwner, so they stop receiving when the view is
        // destroyed, even though the sheet object lives on.
        accountViewModel.verifyEmailResult.observe(viewLifecycleOwner,CallbackDispatcher(5,this))
        accountViewModel.confirmEmailResult.observe(viewLifecycleOwner, ConfirmEmailDispatcher(6, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext()).apply {
            // Opens the sheet fully expanded rather than at its collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Shows one panel, hides or fades the others, and sets which of the three action buttons is
     * clickable, so taps on panels that are hidden or faded do nothing.
     */
    fun applyState(){
        // Hides the keyboard first. Only the "Verify" branch, and "Confirm" after its fade ends,
        // bring it back on a specific field.
        hideKeyboard(requireActivity())
        val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in)
        when(state){
            "Verify" -> {
                binding.confirmEmailView.visibility = View.INVISIBLE
                binding.emailVerifiedView.visibility = View.GONE
                binding.verifyEmailView.visibility = View.VISIBLE
                binding.confirmEmailView.alpha = 0f
                binding.emailVerifiedView.alpha = 0f
                binding.buttonVerify.isClickable = true
                binding.buttonConfirm.isClickable = false
                binding.buttonDone.isClickable = false
                showKeyboard(requireActivity(), binding.emailAddressText)
            }
            "Confirm" -> {
                binding.confirmEmailView.visibility = View.VISIBLE
                // The verify panel fades out over 200 ms. Focus and the keyboard move to the code
                // field only when that fade ends, not straight away.
                binding.verifyEmailView.animate().alpha(0f).setDuration(200).setListener(object: AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.confirmCode.requestFocus()
                        showKeyboard(requireActivity(), binding.confirmCode)
                    }
                })

                binding.confirmEmailView.alpha = 1f
                binding.emailVerifiedView.alpha = 0f
                // The slide-in starts together with the fade above, so the confirm panel appears
                // while the email panel is still fading.
                binding.confirmEmailView.startAnimation(slideInAnimation)

                binding.buttonConfirm.isClickable = true
                binding.buttonVerify.isClickable = false
                binding.buttonDone.isClickable = false
            }
            "Verified" -> {
                // The email panel is hidden at once by alpha, while the confirm panel fades over
                // 200 ms and the verified panel slides in.
                binding.emailVerifiedView.visibility = View.VISIBLE
                binding.verifyEmailView.alpha =0f
                binding.confirmEmailView.animate().alpha(0f).setDuration(200)
                binding.emailVerifiedView.alpha = 1f

                binding.buttonDone.isClickable = true
                binding.buttonConfirm.isClickable = false
                binding.buttonVerify.isClickable = false
                binding.emailVerifiedView.startAnimation(slideInAnimation)
                hideKeyboard(requireActivity())
            }
            else -> {
                // The recursion stops after one call, because the next pass matches the "Verify"
                // branch.
                state = "Verify"
                applyState()
            }
        }
    }
    companion object {
        /**
         * The flag passed to the listeners that is not 1. It is used for the clear-email and both
         * cancel buttons.
         */
        const val DEFAULT_FLAG = 0
    }
}
