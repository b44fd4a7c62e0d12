/*
 * Shows the name-entry screen, both for first registration and, when the edit argument is set, for
 * changing the saved name. The fragment reads phone, otp and edit flag from its arguments and
 * wires the name field to NameTextWatcher, NameEditorActionListener and, outside edit mode, a
 * TermsClickableSpan. Those helpers reach back into its binding and listener. Pressing next while
 * the button is selected builds a ClientRegisterInput and hands it to the host activity through
 * Listener.
 */
package app.details

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import app.graphql.types.ClientRegisterInput
import app.util.showKeyboard
import com.three60.cabioclient.R
import com.three60.cabioclient.databinding.FragmentDetailsBinding
import javax.inject.Inject

class DetailsFragment : BaseFragment() {

    /**
     * Read from the "param1" argument and sent as the phone field, empty if absent.
     */
    private var param1: String? = null
    private var otp: String? = null
    private var editMode: Boolean = false
    /**
     * Set in onCreateView; the helper listeners read it, so they must not run before the view
     * exists.
     */
    lateinit var binding: FragmentDetailsBinding
    lateinit var listener: Listener

    @Inject
    lateinit var defaultSharedPreferences: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener, otherwise this cast throws ClassCastException.
        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            otp = it.getString("otp")
            editMode = it.getBoolean("edit")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.fragmentDetailsNameEditText.requestFocus()
        showKeyboard(requireActivity(), binding.fragmentDetailsNameEditText)

        binding.fragmentDetailsBackImageView.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.fragmentDetailsNameEditText.setOnEditorActionListener(NameEditorActionListener(this))

        if (editMode) {
            binding.fragmentDetailsNameEditText.setText(
                defaultSharedPreferences.getString(
                    "name",
                    ""
                )
            )
            // Puts the cursor after the restored name.
            binding.fragmentDetailsNameEditText.setSelection(binding.fragmentDetailsNameEditText.text.length)

            binding.fragmentDetailsNextButton.setBackgroundResource(R.drawable.rounded_corner_purple_40px_button_enabled)
            binding.fragmentDetailsTermsAndConditions.visibility = View.GONE
            binding.fragmentDetailsNextButton.text = resources.getString(R.string.save)
            binding.fragmentDetailsBackImageView.setImageResource(R.drawable.ic_close)
        } else {

            val firstPartString = resources.getString(R.string.agreeTermsAndCondition)
            val spannableTerms = SpannableString(firstPartString)
            val length = spannableTerms.length
            // The clickable span covers index 40 to the end, so the terms string must be at least
            // 40 characters long or setSpan throws.
            spannableTerms.setSpan(
                TermsClickableSpan(this),
                40,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val spans = spannableTerms.getSpans(40, length, URLSpan::class.java)
            val isEmpty = spans.isEmpty()
            // Drops the first URLSpan in that range, if any; with none found, null is passed.
            spannableTerms.removeSpan(if (isEmpty) null else spans[0])
            binding.fragmentDetailsTermsAndConditions.text = spannableTerms
            binding.fragmentDetailsTermsAndConditions.movementMethod =
                LinkMovementMethod.getInstance()
        }

        // Added after the edit-mode setText, so the restored name does not run the watcher and the
        // button only turns selected after a later edit.
        binding.fragmentDetailsNameEditText.addTextChangedListener(NameTextWatcher(this))

        binding.fragmentDetailsNameEraseImageView.setOnClickListener {
            binding.fragmentDetailsNameEditText.setText("")
        }

        binding.fragmentDetailsNextButton.setOnClickListener {
            // isSelected acts as the enabled flag; NameTextWatcher sets it only when the trimmed
            // name is non-empty.
            if (!binding.fragmentDetailsNextButton.isSelected) return@setOnClickListener
            val name = binding.fragmentDetailsNameEditText.text.toString().trim()

            // Nothing is sent without an otp. A missing param1 is sent as an empty phone. The gender
            // is chosen on the next screen.
            otp?.let { otp ->
                listener.onDetailsEntered(
                    ClientRegisterInput(
                        code = otp,
                        gender = "",
                        name = name,
                        phone = param1.orEmpty(),
                    )
                )
            }

        }
    }

    /**
     * Implemented by the host activity, which receives the entered details and terms taps.
     */
    interface Listener {
        fun onDetailsEntered(clientRegisterInput: ClientRegisterInput)

        fun onTermsClicked()
    }

    companion object
}
