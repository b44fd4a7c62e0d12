/*
 * Lets the user pick a pickup, destination or favourite place from a search field, a row of
 * saved-place shortcuts and a list of search results, and turns that choice into booking state.
 * The locationType argument sets the mode, which controls the title, the styling and which side of
 * the booking a choice fills. A chosen place goes through applyLocation into updateBookingInput.
 * That method keeps the other side from bookingInput, publishes the result to the activity's
 * RideViewModel and, for places without a saved id, sends the InitiateInitialBooking mutation
 * through RiderViewModel. The host activity must implement Listener and be a
 * MainContainerActivity.
 */
package app.location

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking.InitialBookingModel
import app.booking.RideViewModel
import app.graphql.ForwardGeoCodeQuery
import app.graphql.InitiateInitialBookingMutation
import app.graphql.types.InitiateInitialBookingInput
import app.booking.model.SavedLocationModel
import app.location2.AddLocationFragment
import app.maps.RiderViewModel
import com.apollographql.apollo3.api.Optional
import com.google.gson.Gson
import app.callbacks.CallbackDispatcher
import com.three60.cabioclient.R
import com.valsadex.ui.main.MainContainerActivity
import com.valsadex.ui.maps.SetOnMapsFragment
import base.BaseFragment
import layout.binding.FragmentLocationSelectionBinding
import app.util.hideKeyboard
import app.util.showKeyboard

class LocationSelectionFragment : BaseFragment(), PlaceSearchAdapter.PlaceClickListener, SavedLocationAdapter.SavedLocationClickListener,LocationSearchAdapter.LocationClickListener {
    companion object {
        /**
         * Both values go into the arguments bundle under the keys that onCreate reads back, so the
         * keys here and there must stay the same.
         */
        fun newInstance(locationType: String?,calledFrom:String): LocationSelectionFragment {
            return LocationSelectionFragment().apply {
                arguments = Bundle().apply {
                    putString("location_TYPE", locationType)
                    putString("called_from", calledFrom)
                }
            }
        }
    }
    /**
     * Scoped to the host activity, so its LiveData values (booking model, price breakdown,
     * saved-location response) outlive this fragment's view.
     */
    val viewModel: RideViewModel by activityViewModels()
    lateinit var mapsViewModel: RiderViewModel
    lateinit var binding: FragmentLocationSelectionBinding

    /**
     * Neither this nor mapsViewModel is assigned in this class, yet onViewCreated reads both, so
     * each must be set before that runs or the lateinit access throws.
     */
    lateinit var defaultSharedPreferences: SharedPreferences
    /**
     * Mode switch compared against "saved_favourite_location", "current_location" and
     * "destination"; any other value, including null, gets the "where to" title and no booking
     * updates.
     */
    @JvmField
    var locationType: String? = null
    @JvmField
    var calledFrom: String? = null
    /**
     * Filled from preferences in onViewCreated, with an empty string when nothing is stored; used
     * here only for logging.
     */
    var currentLatitude: String? = null
    var currentLongitude: String? = null
    /**
     * Last booking state this fragment built; each update replaces one side and copies the other
     * side from here, so while it is null the copied side comes out null.
     */
    @JvmField
    var bookingInput: InitialBookingModel? = null

    /**
     * locations for search feature
     */
    @JvmField
    val savedLocations = ArrayList<SavedLocationModel>()
    lateinit var savedLocationAdapter: SavedLocationAdapter

    @JvmField
    val searchResults = ArrayList<ForwardGeoCodeQuery.ForwardGeoCodeItem?>()
    lateinit var searchLocationAdapter: PlaceSearchAdapter

    @JvmField
    val favouriteSavedLocations = ArrayList<SavedLocationModel>()
    lateinit var favouriteSavedLocationAdapter: LocationSearchAdapter

    @JvmField
    var selectedLocation: SavedLocationModel? = null


    /**
     * When true, all three adapter click callbacks return at once and ignore the tap.
     */
    @JvmField
    var isSelectionDisabled = false

    /**
     * onAddLocationRequested is used in favourite mode; onMapSelected receives the mode so the
     * host knows which side the map pick fills.
     */
    interface Listener {
        fun onAddLocationRequested()
        fun onMapSelected(locationType:String)
    }

    lateinit var listener: Listener


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Listener; any other context fails this cast with a
        // ClassCastException as soon as the fragment attaches.
        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            locationType = it.getString("location_TYPE")
            calledFrom = it.getString("called_from")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentLocationSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        // Missing keys come back as empty strings here, unlike submitBookingInput, which reads the
        // same keys with a null default.
        currentLatitude = defaultSharedPreferences.getString(
            "current_latitude", ""
        )
        currentLongitude = defaultSharedPreferences.getString(
            "current_longitude", ""
        )
        Log.i("wieuowewe", "$currentLatitude $currentLongitude")

        // Focus and keyboard open at once so the user can type right away; BackPressListener
        // undoes the focus on a back press.
        binding.fragmentLocationSelectionEditText.requestFocus()
        binding.fragmentLocationSelectionEditText.setOnBackPressListener(BackPressListener(this))
        showKeyboard(
            requireActivity(),
            binding.fragmentLocationSelectionEditText
        )
        // Only favourite mode watches priceBreakdown. A SavedLocationModel posted there, for
        // example by onPlaceSelected in the AddLocationFragment flow, is added to the favourites
        // list.
        if (locationType == "saved_favourite_location") {
            binding.fragmentLocationSelectionTitleTextView.text = getString(R.string.addLocation)
            viewModel.priceBreakdown.observe(viewLifecycleOwner) {
                // LiveData hands its current value again to each new observer, so the identity
                // check keeps the same object from being appended twice in a row when the view is
                // rebuilt.
                if (favouriteSavedLocations.lastOrNull() !== it) {
                    favouriteSavedLocations.add(it)
                    favouriteSavedLocationAdapter.notifyItemInserted(favouriteSavedLocations.size - 1)
                }
            }
            viewModel.priceBreakdown.observe(viewLifecycleOwner, SavedLocationsObserver(this, 0))
        } else if (locationType == "current_location") {
            binding.fragmentLocationSelectionTitleTextView.text = getString(R.string.pickUp)
            binding.fragmentLocationSelectionSavedTitleTextView.text = getString(R.string.pickUp)
        } else if (locationType == "destination") {
            binding.fragmentLocationSelectionTitleTextView.text = getString(R.string.destination)
            binding.fragmentLocationSelectionSavedTitleTextView.text = getString(R.string.destination)

        } else {
            binding.fragmentLocationSelectionTitleTextView.text = getString(R.string.whereTo)
        }
        // The complete button is shown only when calledFrom matches the string form of
        // SetOnMapsFragment or WhereToFragment; null or any other value hides it.
        if(calledFrom == SetOnMapsFragment.toString()){
            binding.fragmentLocationSelectionCompleteButton.visibility=View.VISIBLE
        }else if(calledFrom == WhereToFragment.toString()){
            binding.fragmentLocationSelectionCompleteButton.visibility=View.VISIBLE

        }else{
            binding.fragmentLocationSelectionCompleteButton.visibility=View.GONE

        }
        binding.fragmentLocationSelectionCompleteButton.setOnClickListener {
            // locationType.toString() turns a null mode into the text "null" instead of throwing.
            listener.onMapSelected(locationType = locationType.toString())
        }

        binding.fragmentLocationSelectionBackImageView.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Clearing blanks that side of the booking without submitting it.
        binding.fragmentLocationSelectionEraseImageView.setOnClickListener {
            binding.fragmentLocationSelectionEditText.setText("")
            // Example: in destination mode the drop fields become "" and the pickup is copied from
            // bookingInput. submit = false keeps the now-blank booking from being sent. Other
            // modes only clear the text.
            when (locationType) {
                "destination" -> {
                    updateBookingInput("", "", "", "", "", "", "", submit = false)
                }

                "current_location" -> {
                    updateBookingInput("", "", "", "", "", "", "", submit = false)
                }
                else -> {
                }
            }
        }

        // Adding saved location
        savedLocations.clear()
        // Cleared first so that rebuilding the view does not stack extra entries. The fixed "Map"
        // entry is what the "map" branch of onSavedLocationSelected matches by title.
        savedLocations.add(
            SavedLocationModel("Map", "Map", "Map", null, null, null)
        )

        // Adapters are rebuilt on every view creation around the fragment's long-lived lists, so
        // the lists keep their contents across view rebuilds.
        savedLocationAdapter = SavedLocationAdapter(savedLocations,requireContext(),this)
        favouriteSavedLocationAdapter = LocationSearchAdapter(favouriteSavedLocations,this)

        binding.fragmentLocationSelectionSavedLocationRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        binding.fragmentLocationSelectionSavedLocationRecyclerView.adapter = savedLocationAdapter

        searchLocationAdapter = PlaceSearchAdapter(searchResults, this)
        binding.fragmentLocationSelectionSearchRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )

        // No else branch: modes other than these three keep the indicator and background from the
        // layout.
        when (locationType) {
            "current_location" -> {
                binding.fragmentLocationSelectionIndicator.setImageResource(R.drawable.solid_color_circle)
                binding.fragmentLocationSelectionView.setBackgroundResource(R.drawable.edit_text_primary_color_background_8px)
            }

            "saved_favourite_location" -> {
                binding.fragmentLocationSelectionIndicator.setImageResource(R.drawable.solid_color_filled_circle)
                binding.fragmentLocationSelectionView.setBackgroundResource(R.drawable.edit_text_secondary_color_background_8px)
            }

            "destination" -> {
                binding.fragmentLocationSelectionIndicator.setImageResource(R.drawable.solid_color_filled_circle)
                binding.fragmentLocationSelectionView.setBackgroundResource(R.drawable.edit_text_secondary_color_background_8px)
            }

        }

        binding.fragmentLocationSelectionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The search list is shared. With text it shows place results; when the text is
            // emptied it falls back to the saved-place shortcuts and the progress bar is hidden.
            override fun afterTextChanged(s: Editable) {
                val query = s.toString()

                if (query.isNotEmpty()) {
                    binding.fragmentLocationSelectionSearchRecyclerView.adapter = searchLocationAdapter
                } else {
                    binding.fragmentLocationSelectionSearchRecyclerView.adapter = savedLocationAdapter

                    binding.fragmentLocationSelectionProgressBar.root.visibility = View.GONE
                }
            }
        })
        // Each change of the text asks for matching places (ForwardGeoCode).
        binding.fragmentLocationSelectionEditText.addTextChangedListener(SearchTextWatcher(this))
        // The search key only closes the keyboard and consumes the event. Any other action returns
        // false so the field's default handling runs.
        binding.fragmentLocationSelectionEditText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val m: InputMethodManager = requireContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as (InputMethodManager)
                m.hideSoftInputFromWindow(binding.fragmentLocationSelectionEditText.windowToken, 0)
                return@OnEditorActionListener true
            }
            false
        })



        // Both the booking model and the rider location are observed against viewLifecycleOwner,
        // so these observers are removed with the view rather than with the fragment.
        viewModel.initialBookingModel.observe(viewLifecycleOwner, LocationSelectionObserver(this, 0))

        mapsViewModel.servicesLiveData.observe(viewLifecycleOwner, CallbackDispatcher(12, this))

        // Home, work and favourite places: the host asks for them, the activity's view model hands
        // them on.
        viewModel.response.observe(viewLifecycleOwner, SavedLocationsObserver(this, 1))
        (activity as MainContainerActivity).accountViewModel.fetchSavedLocations()

        mapsViewModel.riderLocationLiveData.observe(viewLifecycleOwner, LocationSelectionObserver(this, 1))
    }

    override fun onLocationSelected(place: SavedLocationModel) {
        // Comes from the favourites list; the place's id is passed on, so a place with a non-empty
        // id is stored without being submitted or navigating away.
        if (isSelectionDisabled) return
        Log.d("saved", "onItemFavouriteSelected: $place")
        applyLocation(place.name, place.latitude, place.longitude,place.id)
    }

    override fun onSavedLocationSelected(place: SavedLocationModel) {
        // Early return if selection is disabled
        if (isSelectionDisabled) return

        Log.d("saved", "onItemClicked: $place")
        hideKeyboard(requireActivity())
        binding.fragmentLocationSelectionEditText.setSelection(0)
        binding.fragmentLocationSelectionEditText.clearFocus()

        // In favourite mode every shortcut tap, whatever its title, asks the host to add a
        // location.
        if (locationType == "saved_favourite_location") {
            listener.onAddLocationRequested()
        } else {
            // Matched on the lowercased title. "home" and "work" apply the place, "saved" swaps
            // the search list to the favourites, and a null or unknown title does nothing.
            when (place.title?.lowercase()) {
                "map" -> {
                    listener.onMapSelected(locationType!!)
                }

               "home" -> {
                   applyLocation(place.name, place.latitude, place.longitude,place.id)
                }
                "work" -> {
                    applyLocation(place.name, place.latitude, place.longitude,place.id)

                }
                "saved" -> {
                    binding.fragmentLocationSelectionSearchRecyclerView.adapter = favouriteSavedLocationAdapter
                    favouriteSavedLocationAdapter.notifyDataSetChanged()
                    binding.fragmentLocationSelectionSearchRecyclerView.visibility = View.VISIBLE
                }

            }
        }
    }


    override fun onPlaceSelected(place: ForwardGeoCodeQuery.ForwardGeoCodeItem?) {
        if (isSelectionDisabled || place == null) return
        // Outside the AddLocationFragment flow, a search result has no saved id and is passed as
        // "", so applyLocation submits the booking and opens WhereToFragment.
        if(calledFrom != AddLocationFragment.toString()) {
            applyLocation(place.name, place.latitude, place.longitude, "")
        }else{
            // The new favourite is built from selectedLocation's title (twice) and id plus the
            // result's name and coordinates. Any of these is null when selectedLocation is null.
            // Popping the back stack then returns to the previous screen.
            viewModel.setPriceBreakdown(
                SavedLocationModel(selectedLocation?.title, selectedLocation?.title, place.name, place.latitude, place.longitude, selectedLocation?.id)
            )

            requireActivity().supportFragmentManager.popBackStack()

        }
            }

    private fun applyLocation(name: String?, latitude: String?, longitude: String?, savedId: String?) {
        // Update booking input based on current location type
        if (locationType == "current_location") {
            // Only the side matching the mode is filled; the empty strings for the other side are
            // not used, because updateBookingInput copies that side from bookingInput.
            updateBookingInput(savedId,name, latitude, longitude, "", "", "")
        } else if (locationType == "destination") {
            updateBookingInput(savedId,"", "", "", name, latitude, longitude)
        }

        // Update UI and selection state
        binding.fragmentLocationSelectionEditText.setText(name)
        // setText runs the same text watchers as typing does, so a non-empty name switches the
        // list to search results; the cursor is then placed after the text.
        binding.fragmentLocationSelectionEditText.setSelection(binding.fragmentLocationSelectionEditText.text!!.length)

        // Example: a search result (savedId "") opened from anywhere but SetOnMapsFragment
        // navigates to WhereToFragment, while a saved place with id "7" stays on this screen.
        if(calledFrom != SetOnMapsFragment.toString() && savedId.isNullOrEmpty() )
        {
            // Pending fragment transactions are run before replaceFragment so that it starts from
            // a settled back stack.
            requireActivity().supportFragmentManager.executePendingTransactions()
            requireActivity().supportFragmentManager.executePendingTransactions()

           val ride = activity as MainContainerActivity;
            ride.replaceFragment(WhereToFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isFromWhereTo", false)
                }
            },WhereToFragment.toString())




        }
    }

    /**
     * submit defaults to savedId.isNullOrEmpty(). A null or empty id sends the booking at once,
     * while a saved place's id only stores it; the erase button passes submit = false outright.
     */
    private fun updateBookingInput(
        savedId:String?,
        pickupName: String?,
        pickupLatitude: String?,
        pickupLongitude: String?,
        dropName: String?,
        dropLatitude: String?,
        dropLongitude: String?,
        submit: Boolean = savedId.isNullOrEmpty()
    ) {
        // Example: in pickup mode with previous drop "Airport", choosing "Home" gives pickup Home
        // plus drop Airport. An unknown mode yields null and nothing below runs.
        val updatedBookingInput = when (locationType) {
            "current_location" -> InitialBookingModel(
                pickupName = pickupName,
                pickupLatitude = pickupLatitude,
                pickupLongitude = pickupLongitude,
                dropName = bookingInput?.dropName,
                dropLatitude = bookingInput?.dropLatitude,
                dropLongitude = bookingInput?.dropLongitude
            )


            "destination" -> InitialBookingModel(
                pickupName = bookingInput?.pickupName,
                pickupLatitude = bookingInput?.pickupLatitude,
                pickupLongitude = bookingInput?.pickupLongitude,
                dropName = dropName,
                dropLatitude = dropLatitude,
                dropLongitude = dropLongitude
            )

            else -> null  // Handle unknown location type
        }

        // Update the bookingInput only if updatedBookingInput is valid
        updatedBookingInput?.let {
            // The fragment's own copy is updated before the view model is set, so any later update
            // copies the other side from this newest value.
            bookingInput = it
            viewModel.setInitialBookingModel(it)
            Log.d("saved", "setUpInitiateInitialBookingInput: $savedId")
            // When submit is true, the booking is sent right after the state is published.
            if(submit) {
                submitBookingInput()
            }
        }
    }

    /**
     * Public entry that validates bookingInput and sends the InitiateInitialBooking mutation
     * through mapsViewModel; the request's result is not handled here.
     */
    fun submitBookingInput() {
        // On blank fields, or no input yet, the mutation is skipped and the button is enabled
        // again so the user can retry.
        if (bookingInput?.hasBlankField() != false) {
            // Show a toast message if any field in bookingInput is blank
            Toast.makeText(
                context,
                "There was some issue with the selected locations. Please try again.",
                Toast.LENGTH_SHORT
            ).show()

            // Re-enable the complete button
            binding.fragmentLocationSelectionCompleteButton.isEnabled = true
        } else {
            // Retrieve device location from local storage
            val deviceLatitude = defaultSharedPreferences.getString(
                "current_latitude", null
            )
            // Unlike in onViewCreated, a missing preference is read here as null, and that value
            // is placed directly into the location text.
            val deviceLongitude = defaultSharedPreferences.getString(
                "current_longitude", null
            )

            // Prepare device location JSON string
            val deviceLocation = Gson().toJson(
                "{\"latitude\":\"$deviceLatitude\",\"longitude\":\"$deviceLongitude\"}"
            )
            Log.i("djklfkjsalda","$bookingInput")

            // Convert bookingInput fields to Optional types for the mutation query
            val pickupName = Optional.presentIfNotNull(bookingInput?.pickupName!!)
            // Every field is non-blank at this point, since hasBlankField() returned false, so
            // each Optional is present.
            val pickupLatitude = Optional.presentIfNotNull(bookingInput?.pickupLatitude!!)
            val pickupLongitude = Optional.presentIfNotNull(bookingInput?.pickupLongitude!!)
            val dropName = Optional.presentIfNotNull(bookingInput?.dropName!!)
            val dropLatitude = Optional.presentIfNotNull(bookingInput?.dropLatitude!!)
            val dropLongitude = Optional.presentIfNotNull(bookingInput?.dropLongitude!!)
            // presentIfNotNull(null) gives Optional.Absent, so the ref field is left out of the
            // mutation input.
            val paymentMethod = Optional.presentIfNotNull(null)
            val location = Optional.presentIfNotNull(deviceLocation)

            // The whole input is wrapped as present, so the mutation always carries an input
            // object.
            val bookingDataItem =
                Optional.presentIfNotNull(
                    InitiateInitialBookingInput(
                        pickup_name = pickupName,
                        pickup_latitude = pickupLatitude,
                        pickup_longitude = pickupLongitude,
                        drop_name = dropName,
                        drop_latitude = dropLatitude,
                        drop_longitude = dropLongitude,
                        ref = paymentMethod,
                        client_location = location
                    )
                )

            // Trigger the mutation
            val query = InitiateInitialBookingMutation(input = bookingDataItem)
            // The mutation is only started here. Any response reaches this screen through
            // observers of RiderViewModel, not through a return value.
            mapsViewModel.initiateInitialBooking(query)
        }
    }

    private fun updateUI(bookingInput : InitialBookingModel) {
        when (locationType) {
            "current_location" -> {
                binding.fragmentLocationSelectionEditText.setText(bookingInput.pickupName)
            }

            "destination" -> {
                binding.fragmentLocationSelectionEditText.setText(bookingInput.dropName)
            }
        }
        binding.fragmentLocationSelectionEditText.setSelection(binding.fragmentLocationSelectionEditText.text!!.length)

    }
}
