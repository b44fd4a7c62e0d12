/*
 * Shows a screen listing emergency contacts and a reusable dialog for adding or editing one.
 * onCreateView builds both view bindings by hand from looked-up child views and creates the dialog
 * once; onViewCreated then fills the empty-state view, attaches the adapter to the shared contacts
 * list, asks the view model for contacts and observes its two results. showContactDialog opens the
 * dialog, prefills its three fields from the given contact or clears them, and only marks the
 * submit view selected when all fields are filled and the phone passes validation.
 * accountViewModel must be assigned before onViewCreated runs, or the lateinit read throws.
 */
package com.valsadex.ui.account.emergencyContact

import app.account.MultiClickListener as AccountClickListener
import app.account.AccountViewModel
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import androidx.viewbinding.ViewBindings
import com.three60.cabioclient.R
import com.valsadex.entity.ContactData
import businessaccounts.ActionClickListener
import databinding.FragmentEmergencyContactBinding
import layout.binding.NoDataBinding
import layout.binding.RecyclerRowBinding
import ui.emergencycontact.ContactItemListener
import ui.emergencycontact.EmergencyContactAdapter
import ui.emergencycontact.EmergencyContactObserver
import ui.emergencycontact.FragmentClickListener
import ui.emergencycontact.MultiClickListener
import kotlinx.coroutines.launch
import layout.include.ContinueProgressBarBinding
import util.Validation

class EmergencyContactFragment : BaseFragment() {

    /**
     * Never set in the code shown here, so it has to be assigned before onViewCreated reads it.
     */
    lateinit var accountViewModel: AccountViewModel
    lateinit var binding : FragmentEmergencyContactBinding
    lateinit var dialogBinding : RecyclerRowBinding
    /**
     * Created in onViewCreated around the contacts list, which is still empty at that point.
     */
    lateinit var adapter : EmergencyContactAdapter
    @JvmField
    var dialog: AlertDialog? = null
    @JvmField
    val contacts = ArrayList<ContactData>()
    @JvmField
    var successMessage = "New Contact Added Successfully"

    companion object {

    }

    override fun onCreateView(inflater: LayoutInflater
                              , container: ViewGroup?
                              , savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_emergency_contact, container, false)
        // Each lookup throws through findRequiredView if the id is absent, so a layout change
        // fails here at inflation and not later at first use.
        val addNewButton =
            findRequiredView(view, R.id.fragment_emergency_contact_add_new_button) as TextView
        val backImageView =
            findRequiredView(view, R.id.fragment_emergency_contact_back_image_view) as ImageView
        val noDataAvailable = NoDataBinding.bind(
            findRequiredView(view, R.id.fragment_emergency_contact_no_data_available_view)
        )
        val recyclerView =
            findRequiredView(view, R.id.fragment_emergency_contact_recycler_view) as RecyclerView
        val titleTextView =
            findRequiredView(view, R.id.fragment_emergency_contact_title_text_view) as TextView
        // The result is discarded; the call only checks that the toolbar exists in the layout. The
        // same applies to the other lookups whose results are not kept.
        findRequiredView(view, R.id.fragment_emergency_contact_tool_bar) as ConstraintLayout
        // The constructor takes its views by position. The cast needs the layout root to be a
        // ConstraintLayout, or it throws ClassCastException.
        binding = FragmentEmergencyContactBinding(
            view as ConstraintLayout, addNewButton, backImageView, noDataAvailable,
            recyclerView, titleTextView
        )

        // Inflated without attaching to container, because the view is handed to the dialog below,
        // not to the fragment's hierarchy.
        val dialogView = layoutInflater.inflate(R.layout.add_emergency_contact_dialog_view, container, false)
        val backButton =
            findRequiredView(dialogView, R.id.dialog_add_emergency_contact_back_image_view) as ImageView
        val addButton =
            findRequiredView(dialogView, R.id.dialog_add_emergency_contact_button) as TextView
        val fullNameEditText =
            findRequiredView(dialogView, R.id.dialog_add_emergency_contact_full_name_edit_text) as EditText
        findRequiredView(dialogView, R.id.dialog_add_emergency_contact_full_name_erase_image_view) as ImageView
        findRequiredView(dialogView, R.id.dialog_add_emergency_contact_full_name_text_view) as TextView
        val fullNameView =
            findRequiredView(dialogView, R.id.dialog_add_emergency_contact_full_name_view) as ConstraintLayout
        val phoneNumberEditText =
            findRequiredView(dialogView, R.id.dialog_add_emergency_contact_phone_number_edit_text) as EditText
        findRequiredView(dialogView, R.id.dialog_add_emergency_contact_phone_number_erase_image_view) as ImageView
        val phoneNumberTextView =
            findRequiredView(dialogView, R.id.dialog_add_emergency_contact_phone_number_text_view) as TextView
        val phoneNumberView =
            findRequiredView(dialogView, R.id.dialog_add_emergency_contact_phone_number_view) as ConstraintLayout
        val progressLayout =
            findRequiredView(dialogView, R.id.dialog_add_emergency_contact_progress_bar) as ConstraintLayout
        val progressBinding = ContinueProgressBarBinding(progressLayout)
        val relationEditText =
            findRequiredView(dialogView, R.id.dialog_add_emergency_contact_relation_edit_text) as EditText
        findRequiredView(dialogView, R.id.dialog_add_emergency_contact_relation_erase_image_view) as ImageView
        findRequiredView(dialogView, R.id.dialog_add_emergency_contact_relation_text_view) as TextView
        val relationView =
            findRequiredView(dialogView, R.id.dialog_add_emergency_contact_relation_view) as ConstraintLayout
        findRequiredView(dialogView, R.id.dialog_add_emergency_contact_title_text_view) as TextView
        val toolBar =
            findRequiredView(dialogView, R.id.dialog_add_emergency_contact_tool_bar) as ConstraintLayout
        val deleteImageView =
            findRequiredView(dialogView, R.id.item_emergency_contact_delete_image_view) as ImageView
        // The arguments are positional, so they must keep the constructor's order; a swap between
        // views of the same type would still compile. The cast needs the dialog layout root to be
        // a RelativeLayout.
        dialogBinding = RecyclerRowBinding(
            dialogView as RelativeLayout, backButton, addButton, fullNameEditText, fullNameView,
            phoneNumberEditText, phoneNumberTextView, phoneNumberView, progressBinding,
            relationEditText, relationView, toolBar, deleteImageView
        )

        val builder = AlertDialog.Builder(requireActivity(), R.style.alertDialog)
        builder.setView(dialogBinding.rootView)
        val alertDialog = builder.create()
        dialog = alertDialog
        // Pins the dialog to the top of the window rather than the default centre.
        alertDialog?.window?.setGravity(Gravity.TOP)
        return binding.root
    }

    // Fails the same way generated view bindings do when a required child view is missing.
    private fun findRequiredView(root: View, id: Int): View =
        ViewBindings.findChildViewById<View>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onViewCreated(view: View) {
        binding.noDataAvailable.iconView.setImageResource(R.drawable.no_ride_history)
        (binding.noDataAvailable.textView as TextView).text = getString(R.string.noEmergencyContactYet)
        (binding.noDataAvailable.descriptionView as TextView).text = getString(R.string.noEmergencyContact)

        val itemListener = ContactItemListener(this)
        adapter = EmergencyContactAdapter(contacts, itemListener)

        val viewModel = accountViewModel
        // The string is passed unchanged as the argument to getContacts; its result arrives
        // through myClientMetaResult, observed next.
        viewModel.getContacts("emergency-contacts")
        // Both registrations use EmergencyContactObserver and are told apart only by the integer,
        // 0 here and 1 below. Using viewLifecycleOwner stops updates once the view is destroyed.
        accountViewModel.myClientMetaResult.observe(viewLifecycleOwner,
            EmergencyContactObserver(this, 0))

        // Passing null opens the dialog in add mode with empty fields.
        binding.addNewButton.setOnClickListener { showContactDialog(null) }
        binding.backImageView.setOnClickListener(FragmentClickListener(this, 0))
        accountViewModel.saveEmergencyContactsResult.observe(viewLifecycleOwner,
            EmergencyContactObserver(this, 1))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
    }

    /**
     * With null, this opens an empty dialog in add mode; with a contact, it opens an update dialog
     * prefilled from that contact. Listeners are attached before the setText calls further down,
     * so the prefill runs the watchers and sets the submit state right away.
     */
    fun showContactDialog(data: ContactData?) {
        dialog?.show()
        // All three watchers compute the same condition: subtitleText, divider and amountText
        // non-empty, and amountText a valid phone number. Each one reads its own field from s and
        // the other two from their views, so whichever field changes, the result is current.
        dialogBinding.subtitleText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  // Do nothing.
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, with name and relationship filled and a phone number that fails
                // isValidPhoneNumber, this stays false. The selected state is only visual and does
                // not block clicks.
                dialogBinding.titleText.isSelected =
                    !s.isNullOrEmpty() &&
                            !dialogBinding.divider.text.isNullOrEmpty() &&
                            !dialogBinding.amountText.text.isNullOrEmpty() &&
                            Validation.isValidPhoneNumber(dialogBinding.amountText.text.toString())
            }

            override fun afterTextChanged(s: Editable?) {  // Do nothing.
            }
        })

        dialogBinding.divider.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  // Do nothing.
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dialogBinding.titleText.isSelected =
                    !s.isNullOrEmpty() &&
                            !dialogBinding.amountText.text.isNullOrEmpty() &&
                            Validation.isValidPhoneNumber(dialogBinding.amountText.text.toString()) &&
                            !dialogBinding.subtitleText.text.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {  // Do nothing.
            }
        })

        dialogBinding.amountText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  // Do nothing.
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dialogBinding.titleText.isSelected =
                    !s.isNullOrEmpty() &&
                            !dialogBinding.divider.text.isNullOrEmpty() &&
                            !dialogBinding.subtitleText.text.isNullOrEmpty() &&
                            Validation.isValidPhoneNumber(dialogBinding.amountText.text.toString())
            }

            override fun afterTextChanged(s: Editable?) {  // Do nothing.
            }
        })
        dialogBinding.iconView.setOnClickListener(FragmentClickListener(this, 1))
        // The Done key on divider hides the keyboard and drops focus, and returns true to consume
        // the action. Any other action returns false, so default handling continues.
        dialogBinding.divider.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    val imm =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(dialogBinding.divider.windowToken, 0)
                    dialogBinding.divider.clearFocus()
                    true
                }
                else -> false
            }
        }

        // The listener captures data, so the click acts on the contact being edited, or on null in
        // add mode.
        dialogBinding.titleText.setOnClickListener(AccountClickListener(2, this, data))
        dialogBinding.subtitleText.setText(data?.name ?: "")
        dialogBinding.amountText.setText(data?.phone ?: "")
        // This is the last prefill call, so its watcher sets the final submit state. For a contact
        // with a name, a valid phone and a relationship, titleText ends up selected. For null, all
        // fields are empty and it ends up unselected.
        dialogBinding.divider.setText(data?.relationship ?: "")
        // progressView only shows in update mode. Its click listener is set only in that branch
        // and captures the same contact.
        dialogBinding.progressView.isVisible = data != null
        if (data != null) {
            dialogBinding.titleText.text = "Update"
            successMessage = "Updated emergency contact successfully!!"
            dialogBinding.progressView.setOnClickListener(MultiClickListener(0, this, data))
        } else {
            dialogBinding.titleText.text = "Add"
            successMessage = "New Contact Added Successfully"
        }
    }
}
