/*
 * Sets up the screen for choosing a ride's pick-up and destination. onCreate reads an argument
 * flag, onCreateView inflates the binding, and onViewCreated wires click listeners and LiveData
 * observers that pass events to helper classes and to the host activity through Listener.
 * RideViewModel is scoped to the activity, so its cancelled flag, status text and booking model
 * are shared with that activity's other fragments. mapsViewModel is lateinit and is read in
 * onViewCreated, so it must be assigned before the view is created.
 */
package app.location

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import base.BaseFragment
import app.booking.InitialBookingModel
import app.booking.RideViewModel
import app.maps.RiderViewModel
import app.callback.CallbackDispatcher

import com.three60.cabioclient.R
import com.three60.cabioclient.databinding.FragmentWhereToBinding

class WhereToFragment : BaseFragment() {
    lateinit var binding: FragmentWhereToBinding
    /**
     * onAttach casts the host context to this interface, so attaching to an activity that does not
     * implement it throws ClassCastException.
     */
    interface Listener {
        fun onBackClicked()
        fun onLocationSelected(type: String?, location: String?)

        fun onPickerCancelled()

        /** The estimate for the chosen pick-up and drop is in RideViewModel.fareQuote. */
        fun onFareQuoteReady()
    }

    val viewModel: RideViewModel by activityViewModels()
    lateinit var listener: Listener
    @JvmField
    var selection: String? = null
    @JvmField
    var preferences: SharedPreferences? = null
    /**
     * This comes from the isFromWhereTo argument, and onViewCreated clears it after use so the
     * destination callback is sent once even if the view is rebuilt.
     */
    @JvmField
    var fromWhereTo = false
    @JvmField
    var adapter : InitialBookingModel? = null
    lateinit var mapsViewModel: RiderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            fromWhereTo = it.getBoolean("isFromWhereTo")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWhereToBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The shared cancelled flag is reset each time the view is built, so a cancel from an
        // earlier pass does not carry over.
        viewModel.cancelled.value = false
        binding.fragmentWhereToBackImageView.setOnClickListener { listener.onBackClicked() }
        binding.fragmentWhereToCurrentLocationTextView.setOnClickListener(MapsClickListener(this, 0))
        binding.fragmentWhereToDestinationLocationTextView.setOnClickListener(DestinationClickListener(this, 0))
        viewModel.statusText.observe(viewLifecycleOwner, DestinationObserver(this, 0))
        viewModel.initialBookingModel.observe(viewLifecycleOwner, CallbackDispatcher(0, this))
        binding.fragmentWhereToDestinationLocationSelectionCompleteButton.setOnClickListener(DestinationClickListener(
            this, 1))
        if (fromWhereTo) {
            fromWhereTo = false
            listener.onLocationSelected("destination", Companion.toString())
        }
        mapsViewModel.riderLocationLiveData.observe(viewLifecycleOwner, DestinationObserver(this, 1))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as Listener
    }

    /**
     * The location text is always shown, but the colour is set only for current_location and
     * destination, and any other type keeps the view's existing colour.
     */
    fun setLocationLabel(type: String, location: String, versionTextView: TextView) {
        versionTextView.text = location
        if (type == "current_location") versionTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.fullBlack
            )
        ) else if (type == "destination") versionTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.fullBlack
            )
        )
    }

    companion object
}
