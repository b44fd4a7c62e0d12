/*
 * Collects a business name and email and submits them as a business-account application.
 * onCreateView inflates the form and builds the binding, and onViewCreated then uses that binding
 * to wire the listeners. The two text watchers copy trimmed field text into businessName and
 * businessEmail on each edit, and the register button reads those fields rather than the views. A
 * valid submission starts applyForBusinessAccounts on the ViewModel's IO scope, and the outcome
 * arrives through applyForBusinessAccountResult, which is observed for the view's lifetime.
 */
package businessaccounts

import app.account.AccountViewModel
import app.account.applyForBusinessAccounts
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import app.callbacks.CallbackDispatcher
import com.three60.cabioclient.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layout.binding.AddBusinessAccountBinding

class AddBusinessAccountFragment
  : BaseFragment() {

  // Must be assigned before onViewCreated reads it, or the lateinit access throws.
  lateinit var accountViewModel: AccountViewModel

  lateinit var binding: AddBusinessAccountBinding

  // Trimmed email text that BusinessEmailWatcher keeps current; it stays null until the field is
  // first edited.
  var businessEmail: String? = null

  var businessName: String? = null

  // The last toast shown, kept so the next error can cancel it instead of queuing behind it.
  @JvmField
  var toast: Toast? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    val layout = layoutInflater.inflate(R.layout.fragment_add_business_account, container, false)
    // Each required view is looked up in turn; the first missing one is reported by its id.
    var id = R.id.back_image
    val backImage = ViewBindings.findChildViewById<View>(layout, R.id.back_image) as ImageView?
    if (backImage != null) {
      id = R.id.business_email_erase_image
      val businessEmailEraseImage = ViewBindings.findChildViewById<View>(layout, R.id.business_email_erase_image) as ImageView?
      if (businessEmailEraseImage != null) {
        id = R.id.business_email_text
        val businessEmailText = ViewBindings.findChildViewById<View>(layout, R.id.business_email_text) as EditText?
        if (businessEmailText != null) {
          id = R.id.business_name_erase_view
          val businessNameEraseView = ViewBindings.findChildViewById<View>(layout, R.id.business_name_erase_view) as ImageView?
          if (businessNameEraseView != null) {
            id = R.id.business_name_text
            val businessNameText = ViewBindings.findChildViewById<View>(layout, R.id.business_name_text) as EditText?
            if (businessNameText != null) {
              id = R.id.button_register
              val registerButton = ViewBindings.findChildViewById<View>(layout, R.id.button_register) as TextView?
              if (registerButton != null) {
                id = R.id.title_text
                // The title must be present, but it is not passed into the binding.
                if ((ViewBindings.findChildViewById<View>(layout, R.id.title_text) as TextView?) != null) {
                  id = R.id.toolbar
                  val toolbar = ViewBindings.findChildViewById<View>(layout, R.id.toolbar) as ConstraintLayout?
                  if (toolbar != null) {
                    // Reached only when all eight lookups succeed; the fragment manager attaches
                    // the root later, since inflate was called with attachToRoot false.
                    binding = AddBusinessAccountBinding(layout as ConstraintLayout, backImage,
                      businessEmailEraseImage, businessEmailText, businessNameEraseView, businessNameText,
                      registerButton, toolbar)
                    return layout
                  }
                }
              }
            }
          }
        }
      }
    }
    // id still holds the view whose lookup failed, e.g. a missing business_name_text leaves id at
    // R.id.business_name_text, and the message names it.
    val resourceName = layout.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.backImage.setOnClickListener { backEventDispatcher.onBackPressed() }
    binding.businessEmailText.addTextChangedListener(BusinessEmailWatcher(this))
    binding.businessNameText.addTextChangedListener(BusinessNameWatcher(this))
    // Sends the application only with a name and a valid email.
    binding.registerButton.setOnClickListener {
      val name = businessName
      val email = businessEmail
      // Both values come from the watcher-fed fields, so a field never typed in is still null and
      // fails here; text that is non-empty but not shaped like an email fails the Patterns check.
      if (name.isNullOrEmpty() || email.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        toast?.cancel()
        toast = Toast.makeText(context, "Please enter valid details..", Toast.LENGTH_SHORT).also { it.show() }
      } else {
        // Runs in the ViewModel's scope, so the request continues even if this fragment's view is
        // destroyed first.
        accountViewModel.viewModelScope.launch(Dispatchers.IO) { accountViewModel.applyForBusinessAccounts(name, email) }
      }
    }
    binding.businessEmailText.setOnEditorActionListener(EditorActionHandler(this))
    accountViewModel.applyForBusinessAccountResult.observe(viewLifecycleOwner, CallbackDispatcher(5, this))
  }

  companion object
}
