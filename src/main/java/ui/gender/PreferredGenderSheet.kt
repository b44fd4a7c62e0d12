/*
 * Bottom sheet where the user picks a preferred gender from options stored in shared preferences.
 * onCreateView builds the binding by hand. onViewCreated reads the stored "gender" and "state"
 * values, takes the matching JSON array of options, fills the adapter and wires up the buttons.
 * Tapping a row records selectedGender and redraws the highlight, and Done launches the save on
 * the view model's scope. accountViewModel and defaultSharedPreferences must be assigned before
 * onViewCreated runs.
 */
package ui.gender

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.account.AccountViewModel
import app.account.preferredGenderMetaFetch
import app.account.savePreferredGenderCoroutine
import base.BaseBottomSheetFragment
import binding.FragmentPreferredGenderBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.three60.cabioclient.R
import kotlinx.coroutines.launch
import org.json.JSONObject

class PreferredGenderSheet : BaseBottomSheetFragment() {

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var accountViewModel: AccountViewModel
    lateinit var defaultSharedPreferences: SharedPreferences
    /**
     * Assigned in onCreateView only after all five child views are found.
     */
    lateinit var binding: FragmentPreferredGenderBottomSheetBinding

    /**
     * Name from the last tapped row. It stays null until a tap, and in that case Done saves
     * nothing.
     */
    @JvmField
    var selectedGender: String? = null;

    /**
     * Created on first use in onViewCreated.
     */
    private val adapter by lazy { PreferredGenderAdapter() }
    /**
     * Shares the same instances as adapter.items, because addAll copies references. Flags set here
     * in updateSelection are therefore what the adapter draws.
     */
    private val genders = ArrayList<PreferredGenderData>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent through the fragment's own layoutInflater; the `inflater`
        // parameter is unused.
        val view = layoutInflater.inflate(R.layout.fragment_preferred_gender_bottom_sheet, null, false)

        // Look up every required child view; the first missing one is reported by its id.
        var viewId = R.id.button_cancel
        val buttonCancel = ViewBindings.findChildViewById<TextView>(view, R.id.button_cancel)
        if (buttonCancel != null) {
            viewId = R.id.button_done
            val buttonDone = ViewBindings.findChildViewById<TextView>(view, R.id.button_done)
            if (buttonDone != null) {
                viewId = R.id.preferred_gender_description
                val description = ViewBindings.findChildViewById<TextView>(view, R.id.preferred_gender_description)
                if (description != null) {
                    viewId = R.id.preferred_gender_title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.preferred_gender_title) != null) {
                        viewId = R.id.preferred_gender_view
                        val genderList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.preferred_gender_view)
                        if (genderList != null) {
                            binding = FragmentPreferredGenderBottomSheetBinding(view as ConstraintLayout,
                                buttonCancel, buttonDone, description, genderList)
                            return binding.root
                        }
                    }
                }
            }
        }
        // viewId is the id of the first lookup that returned null. For example, if button_done is
        // absent, the message names button_done.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View) {
        // "state" is expected to hold a JSON object string with the prefered_gender_* keys read
        // below.
        val state = defaultSharedPreferences.getString("state", "")
        val gender = defaultSharedPreferences.getString("gender", "")

        // The user's own stored gender picks which option list to show. Any value other than Male
        // or Female reads prefered_gender_other.
        val prefGender = when(gender) {
            "Male" -> JSONObject(state).get("prefered_gender_male").toString()
            "Female" -> JSONObject(state).get("prefered_gender_female").toString()
            "Other" -> JSONObject(state).get("prefered_gender_other").toString()
            else -> {
                JSONObject(state).get("prefered_gender_other").toString()
            }
        }

        // The value is parsed as a JSON array. For example, ["Male","Female"] yields two rows.
        val list = Gson().fromJson(prefGender, ArrayList<String>().javaClass)

        list.forEach {
            genders.add(PreferredGenderData(it))
        }

        adapter.items.addAll(genders)
        // Announces every entry as new, from position 0 to the end.
        adapter.notifyItemRangeInserted(0, adapter.items.size)

        // The fetched meta arrives through the preferredGenderMeta observer registered below.
        accountViewModel.viewModelScope.launch {
            accountViewModel.preferredGenderMetaFetch()
        }

        (binding.genderList as RecyclerView).apply {
            adapter = this@PreferredGenderSheet.adapter
        }

        (binding.buttonCancel as TextView).apply {
            setOnClickListener {
                // Closes the sheet without saving.
                dialog?.cancel()
            }
        }

        binding.buttonDone.apply {
            setOnClickListener {
                // Redraws the highlight, then saves only if a row has been tapped.
                updateSelection()
                // Done sends the choice; ResultObserver(7) closes the sheet once it is saved.
                selectedGender?.let { gender ->
                    accountViewModel.viewModelScope.launch { accountViewModel.savePreferredGenderCoroutine(gender) }
                }
            }
        }

        adapter.apply {
            // Set after the rows were inserted. Because the adapter reads it at bind time, it
            // still applies to rows bound after this point.
            onSelected = { selected ->
                selectedGender = selected

                updateSelection()
            }
        }

        // Both observers are tied to viewLifecycleOwner, so they stop when the sheet's view is
        // destroyed. LiveData hands them the latest value once they become active.
        accountViewModel.preferredGenderMeta.observe(viewLifecycleOwner, app.callback.CallbackDispatcher(7, this))
        accountViewModel.savePreferredGenderResult.observe(viewLifecycleOwner, app.observer.ResultObserver(7, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext())
    }

    /**
     * Marks only the entries whose name equals selectedGender. For example, "Female" over [Male,
     * Female] selects just Female. The whole list is redrawn because any row may have changed.
     */
    fun updateSelection() {
        genders.forEach { random ->
            random.isSelected = random.name == selectedGender
        }
        adapter.notifyDataSetChanged()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
