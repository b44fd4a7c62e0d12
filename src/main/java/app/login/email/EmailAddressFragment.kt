package app.login.email

import android.app.Activity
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
import base.BaseFragment
import app.databinding.GetStartedBinding
import app.login.GetStartedFragment
import app.login.LoginViewModel
import app.login.Profile
import app.observer.CallbackDispatcher
import app.observer.Resource
import app.observer.ResultObserver
import app.util.RideSharePreferences
import app.util.ToastType
import app.util.hideKeyboard
import app.util.isOnline
import app.util.showKeyboard
import app.util.showNoInternetDialog
import app.util.showToast
import businessaccounts.BusinessOnBoardFragment
import com.google.android.play.core.appupdate.d_2
import com.three60.cabioclient.R
import layout.binding.OtpBinding

/**
 * Email step used in two modes. With "is_editable" false it completes sign-up through
 * updateProfile. With it true it edits the stored email through updateEmail.
 */
class EmailAddressFragment : BaseFragment() {

  /**
   * Read in onViewCreated, so it must be assigned before then, or Kotlin throws
   * UninitializedPropertyAccessException.
   */
  lateinit var loginViewModel: LoginViewModel

  private var listener: Listener? = null
  /**
   * Read in onViewCreated when editable is true and in the update result handler, so it must be
   * assigned before then.
   */
  lateinit var defaultSharedPreferences: SharedPreferences

  lateinit var binding: OtpBinding

  /**
   * Not private because EmailTextWatcher overwrites it on every edit. The update result handler
   * saves this property, not the text read at click time.
   */
  var email = ""
  private var phone: String? = null
  private var otp: String? = null
  private var name: String? = null
  private var gender: String? = null
  private var editable = false

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host activity must implement Listener. Any other context makes this cast throw
    // ClassCastException.
    listener = (context as Listener?)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Missing keys leave the strings null and editable false, which selects sign-up mode.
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
    val backImageView = d_2.B(view, R.id.fragment_email_address_back_image_view) as ImageView?
    if (backImageView != null) {
      id = R.id.fragment_email_address_email_address_optional_view
      val emailAddressOptionalView =
          d_2.B(view, R.id.fragment_email_address_email_address_optional_view) as TextView?
      if (emailAddressOptionalView != null) {
        id = R.id.fragment_email_address_email_address_view
        val emailAddressView = d_2.B(view, R.id.fragment_email_address_email_address_view) as TextView?
        if (emailAddressView != null) {
          id = R.id.fragment_email_address_info_view
          if ((d_2.B(view, R.id.fragment_email_address_info_view) as ConstraintLayout?) != null) {
            id = R.id.fragment_email_address_name_edit_text
            val nameEditText = d_2.B(view, R.id.fragment_email_address_name_edit_text) as EditText?
            if (nameEditText != null) {
              id = R.id.fragment_email_address_name_erase_image_view
              val nameEraseImageView =
                  d_2.B(view, R.id.fragment_email_address_name_erase_image_view) as ImageView?
              if (nameEraseImageView != null) {
                id = R.id.fragment_email_address_next_button
                val nextButton = d_2.B(view, R.id.fragment_email_address_next_button) as TextView?
                if (nextButton != null) {
                  id = R.id.fragment_email_address_phone_number_text_view
                  val phoneNumberTextView =
                      d_2.B(view, R.id.fragment_email_address_phone_number_text_view) as TextView?
                  if (phoneNumberTextView != null) {
                    id = R.id.fragment_email_address_progress_bar
                    val progressBarView: View? = d_2.B(view, R.id.fragment_email_address_progress_bar)
                    if (progressBarView != null) {
                      val progressBarLayout = progressBarView as ConstraintLayout
                      val progressBar = GetStartedBinding(9, progressBarLayout, progressBarLayout)
                      id = R.id.fragment_email_address_tool_bar
                      if ((d_2.B(view, R.id.fragment_email_address_tool_bar) as ConstraintLayout?) != null) {
                        id = R.id.fragment_email_address_view
                        val contentView = d_2.B(view, R.id.fragment_email_address_view) as ConstraintLayout?
                        if (contentView != null) {
                          // binding is assigned only when every lookup above returned non-null.
                          // Otherwise control falls through to the throw below.
                          binding = OtpBinding(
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
    // id is reassigned before each check, so at this point it names the first view that was
    // missing.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    // Edit mode swaps in a close icon and a save label, and prefills the stored email with the
    // cursor at its end.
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

    binding.nameEraseImageView.setOnClickListener { binding.fragmentEmailAddressNameEditText.setText("") }

    // The text is read from the field at click time and is not taken from the email property.
    binding.nextButton.setOnClickListener {
      val email = binding.fragmentEmailAddressNameEditText.text.toString()
      when {
        // Whitespace-only input sends no request. In edit mode the button is kept enabled with the
        // save label.
        email.trim().isBlank() -> {
          binding.nameEraseImageView.visibility = View.GONE
          if (editable) {
            binding.nextButton.isEnabled = true
            binding.nextButton.text = getString(R.string.save)
          }
        }
        else -> {
          // Disabled while the request runs. The result observers below re-enable it and restore
          // the label.
          binding.nextButton.isEnabled = false
          binding.nextButton.text = getString(R.string.verifying)
          if (activity!!.isOnline) {
            if (!editable) {
              // Sign-up sends name and gender together with the email. Both are null when the
              // arguments lacked them.
              loginViewModel.updateProfile(name, email, gender)
            } else {
              loginViewModel.updateEmail(email)
            }
          } else {
            showNoInternetDialog(activity)
          }
        }
      }
    }

    // On logout, all stored preferences are cleared and the app returns to GetStartedFragment with
    // the back stack cleared.
    loginViewModel.logoutResult.observe(viewLifecycleOwner, object : CallbackDispatcher<Resource<Nothing>>() {

      override fun onNext(`object`: Resource<Nothing>?) {
        binding.progressBar.loadingProgressBar.visibility = android.view.View.GONE
        binding.nextButton.isEnabled = true
        binding.nextButton.text = getString(R.string.auth_next_button)
        val activity: Activity? = this@EmailAddressFragment.requireActivity()
        checkNotNull(activity)
        RideSharePreferences.clear(activity)
        this@EmailAddressFragment.router.showAndClearBackStack(GetStartedFragment())
      }
    })

    // Stores the email property under "email", the same key edit mode reads to prefill the field.
    loginViewModel.updateProfileResult.observe(viewLifecycleOwner, object : CallbackDispatcher<Resource<*>>() {

      override fun onNext(`object`: Resource<*>?) {
        binding.progressBar.loadingProgressBar.visibility = android.view.View.GONE
        binding.nextButton.isEnabled = true
        binding.nextButton.text = getString(R.string.auth_next_button)
        this@EmailAddressFragment.defaultSharedPreferences.edit().putString("email", email)
            .apply()
        showToast(this@EmailAddressFragment.requireActivity(), getString(R.string.emailUpdated), ToastType.Success)
      }
    })

    // onStart shows progress, locks the button and hides the keyboard before the request.
    // onSuccess and onError undo that.
    loginViewModel.profileResult.observe(viewLifecycleOwner, object : ResultObserver<Profile?>() {

      override fun onSuccess(resource: Resource<Profile?>) {
        super.onSuccess(resource)
        binding.progressBar.loadingProgressBar.visibility = android.view.View.GONE
        binding.nextButton.isEnabled = true
        binding.nextButton.text = getString(R.string.auth_next_button)
        // A successful result must carry a Profile; a null data here throws.
        val data: Profile = resource.data!!
        data.storeLocally(this@EmailAddressFragment.defaultSharedPreferences)
        // Sign-up ends here: the profile is stored first, then the back stack is cleared so the
        // email step cannot be revisited.
        this@EmailAddressFragment.router.showAndClearBackStack(BusinessOnBoardFragment())
      }

      override fun onError(resource: Resource<Profile?>) {
        super.onError(resource)
        binding.progressBar.loadingProgressBar.visibility = android.view.View.GONE
        binding.nextButton.isEnabled = true
        binding.nextButton.text = getString(R.string.auth_next_button)
        showToast(this@EmailAddressFragment.requireActivity(), resource.message!!, ToastType.Warning)
      }

      override fun onStart() {
        binding.progressBar.loadingProgressBar.visibility = android.view.View.VISIBLE
        binding.nextButton.isEnabled = false
        binding.nextButton.text = getString(R.string.verifying)
        hideKeyboard(this@EmailAddressFragment.requireActivity())
      }
    })
  }

  companion object

  interface Listener {

    fun onBackRequested2()
  }
}
