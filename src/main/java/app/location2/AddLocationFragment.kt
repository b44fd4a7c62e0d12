/*
 * Screen for adding a saved location or viewing an existing one, with a name field, an address
 * row, a confirm button and a delete icon. onCreateView looks up each required child view and
 * builds the binding by hand, throwing on the first one that is absent. onViewCreated then reads
 * the arguments, registers observers on the account and ride view models, presets the name field
 * for work or home entries and attaches the click, text and editor listeners. Those listeners are
 * separate classes holding this fragment and reaching views through binding. They therefore depend
 * on binding already being set when they fire.
 */
package app.location2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.account.AccountViewModel
import app.booking.RideViewModel
import app.booking.model.SavedLocationModel
import app.callbacks.CallbackDispatcher
import app.observer.ResultObserver
import base.BaseFragment
import businessaccounts.ActionClickListener
import androidx.viewbinding.ViewBindings
import com.three60.cabioclient.R
import layout.binding.FragmentAddLocationBinding
import layout.include.ContinueProgressBarBinding

class AddLocationFragment : BaseFragment() {

    /**
     * Set only in onCreateView, and only once every required view is found; reading it earlier
     * throws UninitializedPropertyAccessException, and the helper listener classes read it
     * directly.
     */
    lateinit var binding: FragmentAddLocationBinding
    /**
     * Filled in onAttach from the host context, so it is null before attachment.
     */
    var listener : OnBackListener?=null
    /**
     * Read from the "location_TYPE" argument; null, or any value other than the three matched in
     * onViewCreated, leaves the name field as laid out.
     */
    @JvmField var locationType: String? = null
    /**
     * Must be assigned before onViewCreated runs, since that method reads it to register
     * observers; otherwise access throws.
     */
    lateinit var accountViewModel : AccountViewModel
    @JvmField var savedLocation: SavedLocationModel?=null
    /**
     * Scoped to the host activity, so every fragment of that activity using activityViewModels
     * gets the same instance.
     */
    val viewModel: RideViewModel by activityViewModels()
    /**
     * Defaults to true and stays true when there are no arguments; with arguments but no
     * "is_editable" key, getBoolean returns false and the screen becomes read-only.
     */
    private var isEditable = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnBackListener; otherwise this cast throws ClassCastException
        // during attachment.
        listener = context as OnBackListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_add_location, container, false)
        // Looks up every required view; the first one missing is reported
        var missingId = R.id.fragment_add_location_address_erase_image_view
        val addressEraseImageView = ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_address_erase_image_view) as ImageView?
        if (addressEraseImageView != null) {
            missingId = R.id.fragment_add_location_address_text_view
            val addressTextView = ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_address_text_view) as TextView?
            if (addressTextView != null) {
                missingId = R.id.fragment_add_location_address_value_text_view
                val addressValueTextView = ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_address_value_text_view) as TextView?
                if (addressValueTextView != null) {
                    missingId = R.id.fragment_add_location_address_view
                    val addressView = ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_address_view) as ConstraintLayout?
                    if (addressView != null) {
                        missingId = R.id.fragment_add_location_back_image_view
                        val backImageView = ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_back_image_view) as ImageView?
                        if (backImageView != null) {
                            missingId = R.id.fragment_add_location_button
                            val button = ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_button) as TextView?
                            if (button != null) {
                                missingId = R.id.fragment_add_location_delete_image_view
                                val deleteImageView = ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_delete_image_view) as ImageView?
                                if (deleteImageView != null) {
                                    missingId = R.id.fragment_add_location_name_edit_text
                                    val nameEditText = ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_name_edit_text) as EditText?
                                    if (nameEditText != null) {
                                        missingId = R.id.fragment_add_location_name_erase_image_view
                                        // Only the presence of this view is checked; it is not
                                        // passed into the binding. The same holds for the name
                                        // view, the title and the toolbar below.
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_name_erase_image_view) as ImageView?) != null) {
                                            missingId = R.id.fragment_add_location_name_text_view
                                            val nameTextView = ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_name_text_view) as TextView?
                                            if (nameTextView != null) {
                                                missingId = R.id.fragment_add_location_name_view
                                                if ((ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_name_view) as ConstraintLayout?) != null) {
                                                    missingId = R.id.fragment_add_location_progress_bar
                                                    val progressView = ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_progress_bar)
                                                    if (progressView != null) {
                                                        // The progress view is cast to ConstraintLayout
                                                        // without a null-safe cast, so a different root type
                                                        // in that include throws ClassCastException here.
                                                        val progressRoot = progressView as ConstraintLayout
                                                        val progressBinding = ContinueProgressBarBinding(progressRoot)
                                                        missingId = R.id.fragment_add_location_title_text_view
                                                        if ((ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_title_text_view) as TextView?) != null) {
                                                            missingId = R.id.fragment_add_location_tool_bar
                                                            if ((ViewBindings.findChildViewById<View>(view, R.id.fragment_add_location_tool_bar) as ConstraintLayout?) != null) {
                                                                // The inflated root must be a RelativeLayout, or
                                                                // this cast throws before the binding is created.
                                                                binding = FragmentAddLocationBinding(
                                                                    view as RelativeLayout, addressEraseImageView,
                                                                    addressTextView, addressValueTextView, addressView,
                                                                    backImageView, button, deleteImageView, nameEditText,
                                                                    nameTextView, progressBinding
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
            }
        }
        // getResourceName yields the full package:type/entry name, so the message points to the
        // exact layout id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments, locationType stays null and isEditable stays true.
        val bundle = this.arguments
        if(null != bundle){
            locationType = bundle.getString("location_TYPE")
            isEditable = bundle.getBoolean("is_editable")
        }

        Log.i("oiiuiyiuyi",(isEditable.toString()+ " "+ locationType))

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed rather than when the fragment is.
        accountViewModel.savedLocationResult.observe(viewLifecycleOwner, CallbackDispatcher(9, this))
        accountViewModel.saveFavouriteLocationResult.observe(viewLifecycleOwner, ResultObserver(9, this))

        viewModel.priceBreakdown.observe(viewLifecycleOwner, app.callback.CallbackDispatcher(8, this))

        // For example, "saved_work_location" fills the name with the work string and disables the
        // field, so that entry cannot be renamed; "saved_favourite_location" leaves the field
        // editable and empty for the user to fill in.
        when(locationType){
            "saved_favourite_location"->{
                binding.fragmentAddLocationNameEditText.isEnabled = true
            }
            "saved_work_location"->{
                binding.fragmentAddLocationNameEditText.setText(getString(R.string.work))
                binding.fragmentAddLocationNameEditText.isEnabled = false
            }
            "saved_home_location"->{
                binding.fragmentAddLocationNameEditText.setText(getString(R.string.home))
                binding.fragmentAddLocationNameEditText.isEnabled = false
            }


        }

        // An editable screen shows the confirm button and makes the address row open
        // LocationClickListener with 0. A read-only screen hides the button and removes click
        // handling from the row.
        if(isEditable){
            binding.fragmentAddLocationButton.visibility =View.VISIBLE
            binding.fragmentAddLocationAddressView.isClickable =true
            binding.fragmentAddLocationAddressView.setOnClickListener ( LocationClickListener(
                this, 0
            ) )

        }else{
            binding.fragmentAddLocationButton.visibility =View.GONE
            binding.fragmentAddLocationAddressView.isClickable =false
            // Only direct children of the address row are cleared; views nested deeper keep their
            // own click state.
            for (idx in 0 until binding.fragmentAddLocationAddressView.childCount) {
                val child: View = binding.fragmentAddLocationAddressView.getChildAt(idx)
                child.isClickable = false
                child.setOnClickListener(null)
            }
        }

        // Routing through the activity's OnBackPressedDispatcher runs any registered back
        // callbacks, the same as a system back press.
        binding.fragmentAddLocationBackImageView.setOnClickListener{
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The watcher recomputes the confirm button's selected state on each edit of the name.
        binding.fragmentAddLocationNameEditText.addTextChangedListener(LocationTextWatcher(this))
        binding.fragmentAddLocationNameEditText.setOnEditorActionListener(EditorActionListener(this))

        // The delete icon below uses the same LocationClickListener class as the address row; the
        // second argument, 1 here and 0 there, is the only difference between the two
        // registrations.
        binding.fragmentAddLocationButton.setOnClickListener(ActionClickListener(4, this))
        binding.fragmentAddLocationDeleteImageView.setOnClickListener(LocationClickListener(
            this, 1
        ))
    }



    /**
     * This is the contract the host activity must meet, enforced by the cast in onAttach.
     */
    interface OnBackListener{
        fun onBackRequested()
    }

    companion object


}
