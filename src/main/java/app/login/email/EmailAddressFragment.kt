/*
 * Shows the email step of client sign-up, or an edit screen for a saved address when the
 * is_editable argument is true. onCreate reads the phone, otp, name and gender arguments, and
 * sign-up sends them with the email to loginViewModel.register. onCreateView builds the binding by
 * hand. onViewCreated then wires the editor-action listener, text watcher, erase and next buttons,
 * and observes three view-model results. The host context must implement Listener, and
 * loginViewModel and defaultSharedPreferences must be assigned before the view is created.
 */
package app.login.email

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import app.graphql.types.ClientRegisterInput
import app.login.LoginViewModel
import app.observer.ResultObserver
import app.util.showKeyboard
import com.apollographql.apollo3.api.Optional
import com.three60.cabioclient.R
import layout.binding.EmailAddressBinding
import layout.include.ContinueProgressBarBinding

class EmailAddressFragment : BaseFragment() {

  /**
   * This class never assigns it, so it must be set before onViewCreated. Otherwise the first
   * access throws UninitializedPropertyAccessException.
   */
  lateinit var loginViewModel: LoginViewModel

  @JvmField
  var listener: Listener? = null
  /**
   * Follows the same lateinit rule as loginViewModel. It is read only in edit mode, for the stored
   * "email" entry.
   */
  lateinit var defaultSharedPreferences: SharedPreferences

  lateinit var binding: EmailAddressBinding

  /**
   * Mirrors the field's text. It is set from preferences in edit mode and kept current by
   * EmailTextWatcher, which is why it is public.
   */
  var email = ""
  /**
   * The sign-up values below stay null when their argument key is absent, and register sends each
   * null as an empty string.
   */
  private var phone: String? = null
  private var otp: String? = null
  private var name: String? = null
  private var gender: String? = null
  /**
   * Stays false unless the is_editable argument is true. It chooses between sign-up and edit
   * behaviour in onViewCreated.
   */
  private var editable = false

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast throws ClassCastException if the host context does not implement Listener.
    listener = (context as Listener?)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (arguments != null) {
      phone = arguments!!.getString("phone")
      otp = arguments!!.getString("otp")
      name = arguments!!.getString("name")
      gender = arguments!!.getString("gender")
      editable = arguments!!.getBoolean("is_editable")
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_email_address, container, false)
    // Every required child view must be present; the id of the first missing one is reported
    var id = R.id.fragment_email_address_back_image_view
    val backImageView = ViewBindings.findChildViewById<View>(view, R.id.fragment_email_address_back_image_view) as ImageView?
    if (backImageView != null) {
      id = R.id.fragment_email_address_email_address_optional_view
      val emailAddressOptionalView =
          ViewBindings.findChildViewById<View>(view, R.id.fragment_email_address_email_address_optional_view) as TextView?
      if (emailAddressOptionalView != null) {
        id = R.id.fragment_email_address_email_address_view
        val emailAddressView = ViewBindings.findChildViewById<View>(view, R.id.fragment_email_address_email_address_view) as TextView?
        if (emailAddressView != null) {
          id = R.id.fragment_email_address_info_view
          // The info view and tool bar are only checked for presence; the binding does not keep
          // them.
          if ((ViewBindings.findChildViewById<View>(view, R.id.fragment_email_address_info_view) as ConstraintLayout?) != null) {
            id = R.id.fragment_email_address_name_edit_text
            val nameEditText = ViewBindings.findChildViewById<View>(view, R.id.fragment_email_address_name_edit_text) as EditText?
            if (nameEditText != null) {
              id = R.id.fragment_email_address_name_erase_image_view
              val nameEraseImageView =
                  ViewBindings.findChildViewById<View>(view, R.id.fragment_email_address_name_erase_image_view) as ImageView?
              if (nameEraseImageView != null) {
                id = R.id.fragment_email_address_next_button
                val nextButton = ViewBindings.findChildViewById<View>(view, R.id.fragment_email_address_next_button) as TextView?
                if (nextButton != null) {
                  id = R.id.fragment_email_address_phone_number_text_view
                  val phoneNumberTextView =
                      ViewBindings.findChildViewById<View>(view, R.id.fragment_email_address_phone_number_text_view) as TextView?
                  if (phoneNumberTextView != null) {
                    id = R.id.fragment_email_address_progress_bar
                    val progressBarView: View? = ViewBindings.findChildViewById<View>(view, R.id.fragment_email_address_progress_bar)
                    if (progressBarView != null) {
                      // Unlike the other lookups, this cast is non-nullable. A progress-bar view
                      // of another type throws ClassCastException instead of being reported as
                      // missing.
                      val progressBarLayout = progressBarView as ConstraintLayout
                      val progressBar = ContinueProgressBarBinding(progressBarLayout)
                      id = R.id.fragment_email_address_tool_bar
                      if ((ViewBindings.findChildViewById<View>(view, R.id.fragment_email_address_tool_bar) as ConstraintLayout?) != null) {
                        id = R.id.fragment_email_address_view
                        val contentView = ViewBindings.findChildViewById<View>(view, R.id.fragment_email_address_view) as ConstraintLayout?
                        if (contentView != null) {
                          // binding is lateinit, so onViewCreated, EmailTextWatcher and
                          // EmailEditorActionListener all need this assignment to have run.
                          binding = EmailAddressBinding(
                              view as ConstraintLayout,
                              backImageView,
                              emailAddressOptionalView,
                              emailAddressView,
                              nameEditText,
                              nameEraseImageView,
                              nextButton,
                              phoneNumberTextView,
                              progressBar,
                              contentView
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
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    // Edit mode replaces the back arrow with a close icon and sets the button label to save.
    if (editable) {
      binding.backImageView.setImageResource(R.drawable.ic_close)
      binding.emailAddressView.text = getString(R.string.whatIsYourEmail)
      binding.nextButton.text = getString(R.string.save)
      email = defaultSharedPreferences.getString("email", "")
        .toString()
      if (email.isNotEmpty()) {
        binding.fragmentEmailAddressNameEditText.setText(email)
        binding.fragmentEmailAddressNameEditText.setSelection(email.length)
      }
    }

    binding.fragmentEmailAddressNameEditText.requestFocus()
    // Focus is requested first so that the keyboard opens on the email field.
    showKeyboard(requireActivity(),binding.fragmentEmailAddressNameEditText)

    binding.backImageView.setOnClickListener { listener!!.onBackRequested2() }

    binding.fragmentEmailAddressNameEditText.setOnEditorActionListener(
        EmailEditorActionListener(
            this
        )
        )

    binding.fragmentEmailAddressNameEditText.addTextChangedListener(
        EmailTextWatcher(
            this
        )
        )

    // Clearing the text fires EmailTextWatcher, which hides this icon and resets email to an empty
    // string.
    binding.nameEraseImageView.setOnClickListener { binding.fragmentEmailAddressNameEditText.setText("") }

    binding.nextButton.setOnClickListener {
      // This local shadows the email property and reads the field directly, so the watcher's copy
      // is not used here.
      val email = binding.fragmentEmailAddressNameEditText.text.toString()
      when {
        // Whitespace-only input sends no request in edit mode, where the button is kept enabled
        // with the save label. In sign-up the email is optional: blank registers without one.
        email.trim().isBlank() && editable -> {
          binding.nameEraseImageView.visibility = View.GONE
          if (editable) {
            binding.nextButton.isEnabled = true
            binding.nextButton.text = getString(R.string.save)
          }
        }
        else -> {
          // Disabled while the request runs. A failed registration re-enables it and restores the
          // label (app.callbacks kind 16).
          binding.nextButton.isEnabled = false
          binding.nextButton.text = getString(R.string.verifying)
          if (!editable) {
            // Sign-up sends name and gender together with the (optional) email.
            loginViewModel.register(
                ClientRegisterInput(
                    code = otp.orEmpty(),
                    gender = gender.orEmpty(),
                    name = name.orEmpty(),
                    phone = phone.orEmpty(),
                    email = Optional.presentIfNotNull(email.trim().ifEmpty { null })
                )
            )
          }
        }
      }
    }

    // Registration result (app.callbacks kind 16) stores the new client and asks for the state
    // version, then ResultObserver kind 15 the state, then app.callback kind 17 hands on to
    // listener.onSystemStateLoaded().
    loginViewModel.logoutResult.observe(viewLifecycleOwner, app.callbacks.CallbackDispatcher(16, this))
    // Like the observer above, these are bound to viewLifecycleOwner. They stop with the view and
    // are added again on each onViewCreated.
    loginViewModel.profileResult.observe(viewLifecycleOwner, ResultObserver(15, this))
    loginViewModel.updateProfileResult.observe(viewLifecycleOwner, app.callback.CallbackDispatcher(17, this))
  }

  companion object

  /**
   * onAttach casts the host context to this contract. onBackRequested2 runs from the back or close
   * icon in both modes.
   */
  interface Listener {

    fun onBackRequested2()

    fun onSystemStateLoaded()
  }
}
