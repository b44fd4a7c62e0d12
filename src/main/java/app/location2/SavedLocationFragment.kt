/*
 * Shows the user's saved locations in a list and reports taps to the host activity through the
 * Listener interface. onAttach stores the host as the listener. onViewCreated then reads the
 * "isEditable" argument, which decides whether header children and list-item taps do anything.
 * Next it wires the adapter over favouriteLocations and asks the activity's accountViewModel to
 * fetch saved locations. Emissions on viewModel.responseFlow switch between the progress overlay
 * and the list. In editable mode, a tapped location goes to setPriceBreakdown before the host is
 * told with status true.
 */
package app.location2

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking.RideViewModel
import app.booking.model.SavedLocationModel
import app.callback.CallbackDispatcher
import app.map.Result
import base.BaseFragment
import com.valsadex.ui.main.MainContainerActivity
import layout.binding.FragmentSavedLocationBinding

class SavedLocationFragment : BaseFragment(), SavedLocationAdapter.OnLocationClickListener {

    lateinit var binding: FragmentSavedLocationBinding
    lateinit var listener: Listener

    val viewModel: RideViewModel by activityViewModels()
    lateinit var favouriteLocationAdapter: SavedLocationAdapter

    private var pendingLocation: SavedLocationModel? = null
    @JvmField var currentLocation: SavedLocationModel? = null
    @JvmField var homeLocation: SavedLocationModel? = null
    @JvmField var workLocation: SavedLocationModel? = null

    @JvmField val favouriteLocations = ArrayList<SavedLocationModel>()
    private var isEditable: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener; otherwise this cast throws ClassCastException when the
        // fragment attaches.
        listener = context as Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSavedLocationBinding.inflate(layoutInflater, container, false)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View) {
        arguments?.let {
            // With no arguments bundle the flag stays true, but a bundle without the key gives
            // false, so passing any arguments without "isEditable" makes the screen read-only.
            isEditable = it.getBoolean("isEditable")
        }

        binding.titleText.isClickable = false
        binding.titleText.isSelected = false
        binding.titleText.visibility = View.GONE
        Log.i("wpeowewew", " saved fragment" + isEditable.toString())
        if (!isEditable) {
            // Read-only mode: the favourite entries must not react to taps
            binding.headerLayout.isClickable = false
            // Clearing each child's listener also stops clicks on children that had their own
            // handlers.
            for (i in 0 until binding.headerLayout.childCount) {
                val child = binding.headerLayout.getChildAt(i)
                child.isClickable = false
                child.setOnClickListener(null)
            }
        } else {
            binding.headerLayout.isClickable = true
            // The content area reports status true, while the divider below reports false.
            binding.contentLayout.setOnClickListener {
                listener.onFavouriteSaved("saved_favourite_location", true)
            }
            binding.divider.setOnClickListener{listener.onFavouriteSaved("saved_favourite_location", false)}
        }
        binding.iconView.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Passing this as the click listener routes every row tap to onLocationClick.
        favouriteLocationAdapter = SavedLocationAdapter(favouriteLocations, this)
        binding.listContainer.layoutManager = LinearLayoutManager(requireContext())

        binding.listContainer.adapter = favouriteLocationAdapter

        binding.homeText.setOnClickListener(SavedLocationClickListener(this, 0))
        binding.fragmentSavedLocationButton.setOnClickListener(SavedLocationClickListener(this, 1))
        // This dispatcher and the lambda observer below are both registered on the same flow, so
        // each emission reaches both.
        viewModel.responseFlow.observe(viewLifecycleOwner, CallbackDispatcher(10, this))
        (activity as MainContainerActivity).accountViewModel.fetchSavedLocations()
        viewModel.responseFlow.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    binding.progressOverlay.root.visibility = View.GONE
                    binding.listContainer.visibility = View.VISIBLE
                }

                is Result.Failure -> {
                    // An error only hides the spinner, so a list hidden by an earlier request
                    // stays hidden.
                    binding.progressOverlay.root.visibility = View.GONE
                }

                is Result.Empty -> {
                    // Empty is treated as loading: the spinner shows and the list hides until
                    // Success arrives.
                    binding.progressOverlay.root.visibility = View.VISIBLE
                    binding.listContainer.visibility = View.GONE
                }

                else -> {}
            }
        }
        // Setting a click listener makes the title clickable again, though it stays GONE from the
        // setup above.
        binding.titleText.setOnClickListener { listener.onFavouriteSaved("saved_favourite_location", false) }

    }


    companion object {}

    override fun onLocationClick(location: SavedLocationModel?) {
        Log.i("woepiwpewe", location.toString())
        // In read-only mode, row taps are ignored after logging.
        if (isEditable) {
            viewModel.setPriceBreakdown(location)
            listener.onFavouriteSaved("saved_favourite_location", true)
        }
    }

    /**
     * Implemented by the hosting activity. The tag is always "saved_favourite_location" here, and
     * status tells which control sent the event.
     */
    interface Listener{
        fun onFavouriteSaved(tag: String, status: Boolean)
    }
}
