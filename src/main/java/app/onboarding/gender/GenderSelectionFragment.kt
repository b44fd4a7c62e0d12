/*
 * Lets the user pick one of three gender cards and passes the choice to the host activity,
 * together with the phone, code and name taken from the arguments. Arguments are read in onCreate,
 * the layout is checked and bound in onCreateView, and onViewCreated then wires the clicks, so
 * binding exists only after onCreateView. Each card tap stores the gender name in selectedGender
 * and repaints the cards through updateSelection, and the continue button reads that same field.
 * In edit mode a stored preference preselects a card, and the screen pops itself after submitting.
 */
package app.onboarding.gender

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.graphql.types.ClientRegisterInput
import app.graphql.types.Gender
import base.BaseFragment
import com.three60.cabioclient.R
import layout.binding.DetailsBinding

class GenderSelectionFragment : BaseFragment() {

    /**
     * Arguments supplied by the caller; each stays null when the bundle lacks its key.
     */
    private var phone: String? = null
    private var otp: String? = null
    private var name: String? = null
    /**
     * True when the screen is opened to change an existing choice rather than during sign-up. It
     * stays false when the arguments lack the key, because getBoolean defaults to false.
     */
    private var isEditable: Boolean = false
    /**
     * Not assigned in this class. It must be set before onViewCreated runs in edit mode, because
     * reading an unset lateinit property throws.
     */
    lateinit var defaultSharedPreferences: SharedPreferences
    /**
     * Enum constant name of the chosen gender. It stays null until a card is tapped or prefilled,
     * and continue ignores clicks while it is null.
     */
    private var selectedGender: String? = null
    private lateinit var binding: DetailsBinding
    private var listener: GenderSelectionListener? = null

    /**
     * Called when a fragment is first attached to its context.
     * @param context context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement GenderSelectionListener; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        listener = context as GenderSelectionListener
    }

    /**
     * onCreate used to read the data passed in the arguments
     * @param savedInstanceState saved instance
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments leave every field at its default: null strings and isEditable false.
        arguments?.apply {
            phone = getString("phone")
            otp = getString("otp")
            name = getString("name")
            isEditable = getBoolean("isEditable")
        }
    }

    /*
    * onCreateView
    * param - inflator
    * param - container
    * param - savedInstanceState
    * */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false so that the fragment container adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_gender_selection, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.fragment_gender_selection_back_image_view
        val backImageView = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (backImageView != null) {
            missingId = R.id.fragment_gender_selection_continue_button
            val continueButton = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (continueButton != null) {
                missingId = R.id.fragment_gender_selection_details_view
                // The details and toolbar views are only checked for presence; they are not kept
                // in the binding.
                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                    missingId = R.id.fragment_gender_selection_female_view
                    val femaleView = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                    if (femaleView != null) {
                        missingId = R.id.fragment_gender_selection_info_text_view
                        val infoTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (infoTextView != null) {
                            missingId = R.id.fragment_gender_selection_male_view
                            val maleView = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                            if (maleView != null) {
                                missingId = R.id.fragment_gender_selection_others_view
                                val othersView = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                if (othersView != null) {
                                    missingId = R.id.fragment_gender_selection_tool_bar
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                                        missingId = R.id.fragment_gender_selection_view
                                        val selectionView = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                        if (selectionView != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // with another root type would throw here.
                                            binding = DetailsBinding(
                                                view as ConstraintLayout, backImageView, continueButton,
                                                femaleView, infoTextView, maleView, othersView, selectionView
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
        // Reached only when a lookup returned null, and missingId then holds the id that failed.
        // For example, if every view up to the male view is found but the male view is not, its
        // resource name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * onViewCreated
     * param - view
     * param - savedInstanceState
     * click listener for continue button, male button, female button **/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // In edit mode the saved gender preselects a card. A stored value that matches no enum
        // name, or no stored value at all, leaves nothing selected.
        if (isEditable) {
            val genderSelected = defaultSharedPreferences.getString("gender", null)
            when {
                genderSelected == Gender.Female.name -> {
                    selectedGender = Gender.Female.name
                    updateSelection(selectedGender)
                }
                genderSelected == Gender.Male.name -> {
                    selectedGender = Gender.Male.name
                    updateSelection(selectedGender)
                }
                genderSelected == Gender.Other.name -> {
                    selectedGender = Gender.Other.name
                    updateSelection(selectedGender)
                }
            }
            // In edit mode the back icon is shown as a close icon, but its click still only pops
            // the back stack.
            binding.backImageView.setImageResource(R.drawable.ic_close)
        }
        // Back and close only pop the fragment back stack; nothing is sent to the listener.
        binding.backImageView.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        binding.continueButton.setOnClickListener {
            // A null selectedGender matches no branch, so tapping continue before choosing does
            // nothing.
            when (selectedGender) {
                Gender.Male.name -> {
                    // Disabling the button blocks a second submission from repeated taps, and
                    // nothing in this class enables it again.
                    it.isEnabled = false
                    // phone, otp and name are sent as empty strings when the arguments lacked them.
                    listener?.onGenderSelected(
                        ClientRegisterInput(
                            code = otp.orEmpty(),
                            gender = Gender.Male.name,
                            name = name.orEmpty(),
                            phone = phone.orEmpty()
                        )
                    )
                    // Only the edit screen closes itself; in sign-up the host has just added the
                    // email screen on top.
                    if (isEditable) {
                        (activity as AppCompatActivity).supportFragmentManager.popBackStack()
                    }
                }
                Gender.Female.name -> {
                    it.isEnabled = false
                    listener?.onGenderSelected(
                        ClientRegisterInput(
                            code = otp.orEmpty(),
                            gender = Gender.Female.name,
                            name = name.orEmpty(),
                            phone = phone.orEmpty()
                        )
                    )
                    // Only the edit screen closes itself; in sign-up the host has just added the
                    // email screen on top.
                    if (isEditable) {
                        (activity as AppCompatActivity).supportFragmentManager.popBackStack()
                    }
                }
                Gender.Other.name -> {
                    it.isEnabled = false
                    listener?.onGenderSelected(
                        ClientRegisterInput(
                            code = otp.orEmpty(),
                            gender = Gender.Other.name,
                            name = name.orEmpty(),
                            phone = phone.orEmpty()
                        )
                    )
                    // Only the edit screen closes itself; in sign-up the host has just added the
                    // email screen on top.
                    if (isEditable) {
                        (activity as AppCompatActivity).supportFragmentManager.popBackStack()
                    }
                }
            }
        }
        // A card tap only records the choice and restyles the cards; the choice is submitted only
        // when continue is pressed.
        binding.maleView.setOnClickListener {
            selectedGender = Gender.Male.name
            updateSelection(selectedGender)
        }
        binding.femaleView.setOnClickListener {
            selectedGender = Gender.Female.name
            updateSelection(selectedGender)
        }
        binding.othersView.setOnClickListener {
            selectedGender = Gender.Other.name
            updateSelection(selectedGender)
        }
    }

    /**
     * update selection
     * used to update the view based on selected gender
     * param - selectedGender **/
    private fun updateSelection(selectedGender: String?) {
        // Exactly one card gets the selected background and the other two get the unselected one.
        // The continue button is marked selected but never set back to false, and a null or
        // unknown value changes no view.
        if (selectedGender == Gender.Male.name) {
            binding.continueButton.isSelected = true
            binding.maleView.setBackgroundResource(R.drawable.card_view_selected)
            binding.femaleView.setBackgroundResource(R.drawable.card_view_unselected)
            binding.othersView.setBackgroundResource(R.drawable.card_view_unselected)
        } else if (selectedGender == Gender.Female.name) {
            binding.continueButton.isSelected = true
            binding.maleView.setBackgroundResource(R.drawable.card_view_unselected)
            binding.femaleView.setBackgroundResource(R.drawable.card_view_selected)
            binding.othersView.setBackgroundResource(R.drawable.card_view_unselected)
        } else if (selectedGender == Gender.Other.name) {
            binding.continueButton.isSelected = true
            binding.maleView.setBackgroundResource(R.drawable.card_view_unselected)
            binding.femaleView.setBackgroundResource(R.drawable.card_view_unselected)
            binding.othersView.setBackgroundResource(R.drawable.card_view_selected)
        }
    }

    companion object

    /**
     * Create an interface to handle click event
     */
    interface GenderSelectionListener {
        /**
         * Receives the assembled registration input when continue is pressed with a gender chosen.
         */
        fun onGenderSelected(genderModel: ClientRegisterInput)
    }
}
