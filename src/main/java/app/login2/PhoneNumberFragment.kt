/*
 * Collects a phone number and requests a one-time code for it. onCreateView inflates the layout
 * and verifies, in order, that each required child view exists. It keeps four of them in a
 * ClientBookingStateObjectAdapter binding, or throws with the missing view's resource name.
 * onViewCreated focuses the number field, opens the keyboard, attaches a PhoneNumberTextWatcher
 * and an EditorActionHandler, wires the erase and next buttons, and then observes
 * loginViewModel.otpResult. loginViewModel is lateinit and must be assigned before the view is
 * created.
 */
package app.login2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseFragment
import app.login.LoginViewModel
import app.observer.ResultObserver
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.login.requestOtpCoroutine
import app.util.hideKeyboard
import app.util.showKeyboard
import com.three60.cabioclient.R
import kotlinx.coroutines.launch
import layout.binding.ClientBookingStateObjectAdapter
import layout.include.ContinueProgressBarBinding
import util.Validation

class PhoneNumberFragment : BaseFragment() {

    /**
     * Host contract; onAttach casts the context to this type, so the hosting activity must
     * implement it.
     */
    interface OnPhoneNumberListener {
        fun onPhoneNumberEntered(result: String)
    }

    lateinit var loginViewModel: LoginViewModel

    @JvmField
    var listener: OnPhoneNumberListener? = null

    /**
     * Assigned at the end of onCreateView; EditorActionHandler and PhoneNumberTextWatcher read its
     * views through this property.
     */
    lateinit var binding: ClientBookingStateObjectAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host does not implement OnPhoneNumberListener.
        listener = context as OnPhoneNumberListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_phone_number, container, false)
        // Each required child view is looked up in turn; the last id tried names the missing one.
        var id = R.id.activity_login_back_image_view
        // Nullable casts give null for a missing view, but throw ClassCastException for a view of
        // another type.
        if ((ViewBindings.findChildViewById<View>(view, id) as ImageView?) != null) {
            id = R.id.activity_login_country_code_text_view
            // Views checked only for presence, such as this one, the flag, the details and info
            // text, the divider, the number view and the tool bar, are not stored in the binding.
            if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
                id = R.id.activity_login_country_flag_image_view
                if ((ViewBindings.findChildViewById<View>(view, id) as ImageView?) != null) {
                    id = R.id.activity_login_details_view
                    if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
                        id = R.id.activity_login_info_text_view_one
                        if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
                            id = R.id.activity_login_next_button
                            val nextButton = ViewBindings.findChildViewById<View>(view, id) as TextView?
                            if (nextButton != null) {
                                id = R.id.activity_login_phone_divider
                                // Only existence is tested here, so a divider of any View type
                                // passes.
                                if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                    id = R.id.activity_login_phone_number_edit_text
                                    val editText = ViewBindings.findChildViewById<View>(view, id) as EditText?
                                    if (editText != null) {
                                        id = R.id.activity_login_phone_number_erase_image_view
                                        val eraseImageView = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                                        if (eraseImageView != null) {
                                            id = R.id.activity_login_phone_number_view
                                            if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) != null) {
                                                id = R.id.activity_login_tool_bar
                                                if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) != null) {
                                                    id = R.id.fragment_phone_number_progress_bar
                                                    val progressView = ViewBindings.findChildViewById<View>(view, id)
                                                    if (progressView != null) {
                                                        // The null check above leaves only a type check,
                                                        // which throws if the progress include's root is not
                                                        // a ConstraintLayout.
                                                        val progressLayout = progressView as ConstraintLayout
                                                        val progressBinding =
                                                            ContinueProgressBarBinding(progressLayout)
                                                        binding = ClientBookingStateObjectAdapter(
                                                            view as ConstraintLayout,
                                                            nextButton,
                                                            editText,
                                                            eraseImageView,
                                                            progressBinding
                                                        )
                                                        return binding.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the failed lookup's id; for example, if the erase image view is absent,
        // the message names activity_login_phone_number_erase_image_view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View) {
        // Makes the field focusable and focused before showKeyboard is pointed at it.
        binding.activityLoginPhoneNumberEditText.isFocusable = true
        binding.activityLoginPhoneNumberEditText.requestFocus()

        showKeyboard(requireActivity(), binding.activityLoginPhoneNumberEditText)

        binding.activityLoginPhoneNumberEditText.addTextChangedListener(PhoneNumberTextWatcher(this))
        binding.activityLoginPhoneNumberEditText.setOnEditorActionListener(EditorActionHandler(this))
        binding.activityLoginPhoneNumberEraseImageView.setOnClickListener {
            // Clearing the text fires PhoneNumberTextWatcher, which hides this erase button again
            // because the field is now empty.
            binding.activityLoginPhoneNumberEditText.setText("")
        }
        // Sends GetOtpRequest for a valid number; ResultObserver 17 moves on to the OTP screen.
        binding.activityLoginNextButton.setOnClickListener {
            // The number is trimmed before validation; an invalid number makes the click do
            // nothing, with no message shown.
            val phone = binding.activityLoginPhoneNumberEditText.text.toString().trim()
            if (Validation.isValidPhoneNumber(phone)) {
                hideKeyboard(requireActivity())
                // Runs in loginViewModel's viewModelScope, so the request is not cancelled when
                // this fragment's view is destroyed.
                loginViewModel.viewModelScope.launch { loginViewModel.requestOtpCoroutine(phone) }
            }
        }
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        loginViewModel.otpResult.observe(viewLifecycleOwner, ResultObserver(17, this))
    }

    companion object
}
