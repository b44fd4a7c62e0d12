/*
 * Runs one map screen in two modes, chosen only by whether a "location_type" argument exists.
 * Picker mode shows the confirm bar and location views; booking mode also observes the fare quote,
 * status text and ride options. onCreate reads the arguments and registers the permission
 * launchers. onViewCreated reads StateData and the booking time limit, wires clicks and observers,
 * and asks for the map. The quote in initiateBookingResponse fills the ride list and promo, and
 * createBookingRequest turns the vehicle, payment, tip, note and promo into a create-booking
 * mutation. findMeResponse holds the live booking used for calling, cancelling and camera bounds,
 * while the flags reset by resetBooking mark the stage.
 */
package com.valsadex.ui.maps

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.MultiClickListener
import app.adapter.CancelReasonAdapter
import app.booking.InitialBookingModel
import app.booking.RideViewModel
import app.booking.model.CreateBookingInputModel
import app.booking.model.CreateBookingRequestModel
import app.graphql.CancelBookingMutation
import app.graphql.CreateBookingMutation
import app.graphql.GetClientBookingStateQuery
import app.graphql.InitiateInitialBookingMutation
import app.graphql.ReverseGeoCodeQuery
import app.graphql.types.BookingStatusInput
import app.graphql.types.CreateBookingInput
import app.maps.CameraCallback
import app.maps.CancelBookingCoroutine
import app.maps.CheckPromoAutoApplyCoroutine
import app.maps.InitiateRideDetails
import app.maps.InitiateRideDetailsEstimatedCost
import app.maps.MapsFragmentCallback
import app.maps.MapsFragmentCallback2
import app.maps.MapsFragmentClickListener
import app.maps.MapsFragmentObserver
import app.maps.NearbyRidersMarkers
import app.maps.PromoClickListener
import app.maps.RideBackPressCallback
import app.maps.RideListAdapter
import app.maps.RiderViewModel
import app.maps.SetOnMapsClickListener
import app.maps.createBooking
import app.maps.getNearByRidersSubscription
import base.BaseFragment
import com.apollographql.apollo3.api.Optional
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.gson.Gson
import com.talredex.entity.state.StateData
import com.three60.cabioclient.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import layout.binding.SetOnMapsBinding
import org.json.JSONObject
import payment.PaymentOptionData
import payment.PaymentOptionViewModel
import privavan.PrivaVan
import privavan.PrivaVanData

/**
 * The booking map. With a `location_type` argument it is the "set on map" picker (drag, reverse
 * geocode, confirm); otherwise it books the quoted ride and follows it: vehicle, payment, tip,
 * note, promo, book, rider search, tracking, call, cancel and retry.
 */
class SetOnMapsFragment : BaseFragment(), RideListAdapter.RideSelectListener, CancelReasonAdapter.OnBookingStatusListener {

    interface SetOnMapsListener {
        fun onBookingConfirmed()
        fun onBookingCreated()
    }

    companion object FACTORY {
        /** The Java callers read the companion under this name too. */
        @JvmField val Companion: FACTORY = this

        /**
         * Either argument may be null. A non-null location type selects picker mode in
         * onViewCreated; the host opens the booking flow with a null type and
         * "location_selection_complete".
         */
        fun newInstance(locationType: String?, encodedString: String?) = SetOnMapsFragment().apply {
            arguments = Bundle().apply {
                putString("location_type", locationType)
                putString("encoded_string", encodedString)
            }
        }
    }

    lateinit var defaultSharedPreferences: SharedPreferences
    lateinit var mapsViewModel: RiderViewModel
    val preferences: SharedPreferences get() = defaultSharedPreferences
    /**
     * The same RideViewModel instance the host activity and the home screen use, so places and
     * quotes set there are observed here.
     */
    val bookingViewModel: RideViewModel by activityViewModels()
    /**
     * The same instance as the host's paymentViewModel, since both come from the activity's store.
     */
    private val paymentViewModel: PaymentOptionViewModel by activityViewModels()
    lateinit var binding: SetOnMapsBinding
    lateinit var listener: SetOnMapsListener

    @JvmField var findMeResponse: GetClientBookingStateQuery.BookingState? = null
    @JvmField var initiateBookingResponse: InitiateInitialBookingMutation.InitialBooking? = null
    @JvmField var bookingLocations: InitialBookingModel? = null
    @JvmField var locationCallbackBuilder: ReverseGeoCodeQuery.ReverseGeoCodeData? = null
    @JvmField var locationType: String? = null
    @JvmField var encodedString: String? = null
    @JvmField var vehicleType: String? = null
    @JvmField var tip: String? = null
    @JvmField var note: String? = null
    @JvmField var selectedRideType: PrivaVanData? = null
    @JvmField var promoDetails: PrivaVan? = null
    @JvmField var promoBusinessItems: List<InitiateInitialBookingMutation.EstimatedCost?>? = null
    @JvmField var selectedPaymentOption: PaymentOptionData? = null
    @JvmField var fallbackPaymentOption: PaymentOptionData? = null
    @JvmField var rideTypeAdapter: RideListAdapter? = null
    lateinit var cancelRideReasonAdapter: CancelReasonAdapter
    @JvmField var alertDialog: AlertDialog? = null
    /**
     * Every use shown here checks isInitialized first, so calls made before the map arrives return
     * without effect.
     */
    lateinit var mMaps: GoogleMap
    @JvmField var mapFragment: SupportMapFragment? = null
    @JvmField var mapRenderer: NearbyRidersMarkers? = null
    /**
     * Non-null and active while polling. startNearbyRidersPolling checks it to avoid a second
     * loop, and onDestroyView cancels and clears it.
     */
    @JvmField var nearbyRidersJob: Job? = null
    @JvmField var timerIntent: Intent? = null
    /**
     * Compared with the timer's progress. It stays 120 unless the stored state's "booking_ttl"
     * gives another number.
     */
    @JvmField var bookingTtl: Int = 120
    @JvmField var cancellationTokenSource: CancellationTokenSource? = null
    lateinit var gpsSettingsLauncher: ActivityResultLauncher<String>
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>
    @JvmField var isDestroyedFlag = false
    @JvmField var isSearchingRider = false
    @JvmField var isRideRequested = false
    @JvmField var isEditingLocked = false
    @JvmField var isBookingActive = false
    @JvmField var pendingWidth = 0
    @JvmField var pendingHeight = 0
    private var stateData: StateData? = null
    /**
     * Only the newest location of each batch is kept, stored as strings under "current_latitude"
     * and "current_longitude"; nearby polling and cancellation read them back.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.locations.lastOrNull() ?: return
            preferences.edit().putString("current_latitude", location.latitude.toString())
                .putString("current_longitude", location.longitude.toString()).apply()
        }
    }

    /** TimerService's "TIMER_UPDATE" broadcast: the rider search's elapsed seconds. */
    private val timerReceiver = object : BroadcastReceiver() {
        // With bookingTtl 120, progress 119 only moves the bar, while 120 and every later tick
        // also set submitting to true.
        override fun onReceive(context: Context, intent: Intent) {
            val progress = intent.getIntExtra("progress", 0)
            binding.rideStatusLayout.searchProgress.progress = progress
            if (progress >= bookingTtl) bookingViewModel.setSubmitting(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as SetOnMapsListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationType = arguments?.getString("location_type")
        encodedString = arguments?.getString("encoded_string")
        // Both launchers must be registered while the fragment is being created. The unchecked
        // casts fit the shared observer classes to each contract's result type.
        gpsSettingsLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MapsFragmentObserver(this, 0) as ActivityResultCallback<Boolean>)
        locationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
                MapsFragmentCallback2(this, 0) as ActivityResultCallback<Map<String, Boolean>>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SetOnMapsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        // Absent state leaves stateData null and bookingTtl unchanged. The same JSON is parsed
        // twice, once into StateData and once for "booking_ttl", which falls back to 120 when the
        // key is missing or not a number.
        preferences.getString("state", null)?.let {
            stateData = Gson().fromJson(it, StateData::class.java)
            bookingTtl = JSONObject(it).optInt("booking_ttl", 120)
        }
        timerIntent = Intent(requireContext(), TimerService::class.java)
        // The reasons are every value of every client cancellation group, flattened into one list;
        // with no stored state the list is empty.
        cancelRideReasonAdapter = CancelReasonAdapter(
            stateData?.cancellation?.by_client?.flatMap { it.values }.orEmpty(), this)

        val backCallback = RideBackPressCallback(this)
        // Tied to the view's lifecycle, so the handler goes away with the view. The back button
        // shares this same callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        binding.backButton.setOnClickListener(MultiClickListener(8, this, backCallback))
        binding.locationButton.setOnClickListener { requestLocationUpdates() }
        binding.confirmLocationLayout.setOnClickListener(MapsFragmentClickListener(this, 1))
        binding.bookingPanel.paymentText.setOnClickListener(SetOnMapsClickListener(this, 0))
        binding.bookingPanel.tipText.setOnClickListener(SetOnMapsClickListener(this, 2))
        binding.bookingPanel.noteText.setOnClickListener(MapsFragmentClickListener(this, 2))
        binding.bookingPanel.promoText.setOnClickListener(PromoClickListener(this, 1))
        binding.bookingPanel.bookButton.setOnClickListener(PromoClickListener(this, 0))
        binding.rideStatusLayout.callButton.setOnClickListener(SetOnMapsClickListener(this, 1))
        binding.rideActions.actionButton.setOnClickListener(MapsFragmentClickListener(this, 3))
        binding.rideActions.fitCameraButton.setOnClickListener(MapsFragmentClickListener(this, 0))
        binding.retryLayout.retryButton.setOnClickListener(SetOnMapsClickListener(this, 3))

        // Only null means booking mode, so an empty string still opens the picker.
        val picker = locationType != null
        binding.confirmLocationLayout.visibility = if (picker) View.VISIBLE else View.GONE
        binding.locationBar.locationBarLayout.visibility = if (picker) View.VISIBLE else View.GONE
        binding.fragmentSetOnMapsLocationPickView.visibility = if (picker) View.VISIBLE else View.GONE

        mapsViewModel.locateDriverLiveData.observe(viewLifecycleOwner, MapsFragmentObserver(this, 0))
        mapsViewModel.nearbyRidersLiveData.observe(viewLifecycleOwner, MapsFragmentObserver(this, 1))
        mapsViewModel.cancelRideLiveData.observe(viewLifecycleOwner, MapsFragmentCallback(this, 0))
        mapsViewModel.paymentLiveData.observe(viewLifecycleOwner, MapsFragmentCallback(this, 1))
        mapsViewModel.ratingLiveData.observe(viewLifecycleOwner, MapsFragmentCallback2(this, 2))
        bookingViewModel.initialBookingModel.observe(viewLifecycleOwner, MapsFragmentObserver(this, 3))
        bookingViewModel.ready.observe(viewLifecycleOwner, MapsFragmentObserver(this, 4))
        bookingViewModel.locationState.observe(viewLifecycleOwner, MapsFragmentCallback2(this, 3))
        bookingViewModel.submitting.observe(viewLifecycleOwner, MapsFragmentCallback2(this, 5))
        bookingViewModel.bookingDetails.observe(viewLifecycleOwner, MapsFragmentCallback(this, 3))
        // The quote, status text and ride options matter only when booking, so picker mode never
        // observes them.
        if (!picker) {
            bookingViewModel.fareQuote.observe(viewLifecycleOwner, MapsFragmentCallback2(this, 4))
            // The service picked on home (the where-to screen shows the same text) preselects its vehicle row.
            bookingViewModel.statusText.observe(viewLifecycleOwner, MapsFragmentCallback2(this, 1))
            bookingViewModel.rideOptions.observe(viewLifecycleOwner, MapsFragmentCallback(this, 4))
        }
        // Local broadcasts stay inside this app. onDestroyView unregisters this receiver.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(timerReceiver, IntentFilter("TIMER_UPDATE"))

        // The map arrives asynchronously through CameraCallback; until then mMaps is
        // uninitialized.
        mapFragment = childFragmentManager.findFragmentById(R.id.set_on_maps_map) as SupportMapFragment?
        mapFragment?.getMapAsync(CameraCallback(this, null))
    }

    override fun onDestroyView() {
        // Undoes what onViewCreated and requestLocationUpdates started: the timer receiver,
        // location updates, the polling loop and the rider subscription. Removing updates is
        // harmless if none were ever requested.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(timerReceiver)
        LocationServices.getFusedLocationProviderClient(requireActivity()).removeLocationUpdates(locationCallback)
        nearbyRidersJob?.cancel()
        nearbyRidersJob = null
        mapsViewModel.cancelLocateRiderSubscription()
        super.onDestroyView()
    }

    /** Asks for location when it is not granted; with it, follows the phone and stores its last fix. */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // Either fine or coarse location counts as granted; 0 is
        // PackageManager.PERMISSION_GRANTED.
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == 0 ||
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == 0
        if (!granted) {
            locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            return
        }
        val client = LocationServices.getFusedLocationProviderClient(requireActivity())
        // The cached location goes to the callback built with index 0. Updates then arrive at high
        // accuracy about every 2000 ms, on the main looper, so locationCallback writes preferences
        // from the main thread.
        client.lastLocation.addOnCompleteListener(MapsFragmentCallback(this, 0) as OnCompleteListener<Location>)
        client.requestLocationUpdates(LocationRequest.Builder(2000).setPriority(Priority.PRIORITY_HIGH_ACCURACY).build(),
            locationCallback, Looper.getMainLooper())
        // The my-location layer is turned on only when the map already exists.
        if (this::mMaps.isInitialized) setMyLocationEnabled(true)
    }

    @SuppressLint("MissingPermission")
    fun setMyLocationEnabled(enabled: Boolean) {
        if (!this::mMaps.isInitialized) return
        // Only the fine-location grant enables the layer; with coarse alone it is switched off,
        // whatever enabled says.
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == 0
        mMaps.setMyLocationEnabled(enabled && granted)
    }

    /** The picker's answer goes to the booking's locations; blank halves keep their old value. */
    fun updatePickedLocation(pickupName: String?, pickupLatitude: String?, pickupLongitude: String?,
                             dropName: String?, dropLatitude: String?, dropLongitude: String?) {
        // Example: choosing a new pick-up passes blank drop fields, so the drop name and
        // coordinates are copied from the old model. With no old model, every blank field becomes
        // null.
        val old = bookingViewModel.initialBookingModel.value
        bookingViewModel.initialBookingModel.value = InitialBookingModel(
            pickupName.orIfBlank(old?.pickupName), pickupLatitude.orIfBlank(old?.pickupLatitude),
            pickupLongitude.orIfBlank(old?.pickupLongitude), dropName.orIfBlank(old?.dropName),
            dropLatitude.orIfBlank(old?.dropLatitude), dropLongitude.orIfBlank(old?.dropLongitude))
    }

    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    private fun String?.orIfBlank(other: String?) = if (isNullOrBlank()) other else this

    /** Fills the sheet from the fare quote: rides, promos and the auto-applied promo. */
    fun updateInitiateBookingUi() {
        // Without a quote, nothing on the sheet changes.
        val quote = initiateBookingResponse ?: return
        promoBusinessItems = quote.estimated_costs
        // A promos string that fails to parse leaves promoDetails null instead of throwing.
        promoDetails = quote.promos?.let { runCatching { Gson().fromJson(it, PrivaVan::class.java) }.getOrNull() }
        paymentViewModel.vehicleCosts = quote.estimated_costs.orEmpty()
        // A vehicle already chosen survives a new quote; only when none is chosen does the first
        // estimate's type become the default.
        if (vehicleType == null) vehicleType = quote.estimated_costs?.firstOrNull()?.vehicleType?.type
        setupRideTypeList()
        // Shown only when hasPromo is true; null counts as false.
        binding.bookingPanel.promoText.visibility = if (quote.hasPromo == true) View.VISIBLE else View.GONE
        // Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch { CheckPromoAutoApplyCoroutine().invoke(this@SetOnMapsFragment) }
    }

    fun setupRideTypeList() {
        // Null estimates are dropped, and each row pairs the quote's single estimated distance
        // with one estimate.
        val rides = initiateBookingResponse?.estimated_costs.orEmpty().filterNotNull()
            .map { InitiateRideDetails(initiateBookingResponse?.estimated_distance, InitiateRideDetailsEstimatedCost(it)) }
        // Each call builds a new adapter, and the current payment option and promo carry over to
        // it.
        val adapter = RideListAdapter(rides, requireContext(), this, vehicleType, stateData)
        adapter.paymentInfo = selectedPaymentOption
        adapter.promo = selectedRideType
        rideTypeAdapter = adapter
        binding.vehicleOptionsLayout.layoutManager = LinearLayoutManager(requireContext())
        binding.vehicleOptionsLayout.adapter = adapter
    }

    override fun onRideSelected(ride: InitiateRideDetails, isNew: Boolean) {
        // A ride with no vehicle type is ignored.
        val type = ride.estimatedCost.vehicle_type?.type ?: return
        vehicleType = type
        if (rideTypeAdapter?.selectedVehicleType != type) rideTypeAdapter?.selectedVehicleType = type
        paymentViewModel.updateCostsForVehicle(type)
        selectedPaymentOption?.let {
            // The payment option is looked up again for the new vehicle's costs. When the lookup
            // finds nothing, the old option is kept as it was.
            val option = paymentViewModel.getPaymentOption(it.paymentMethodId, it.businessId) ?: it
            // Posted, and only when changed: the ride list calls this while it binds its rows.
            if (option != bookingViewModel.locationState.value) bookingViewModel.locationState.postValue(option)
        }
        // Only a fresh pick of a vehicle other than the promo's drops the promo. applyPromo then
        // resets the promo text to the apply prompt.
        if (isNew && selectedRideType?.vehicleType != type) {
            selectedRideType = null
            applyPromo()
        }
    }

    /** The chosen promo prices the rides and the payment options, and shows as the promo's text. */
    fun applyPromo() {
        // A promo with no vehicle type, or with the current one, applies and is pinned to the
        // current vehicle; a promo for another vehicle counts as none. Example: a promo for "bike"
        // while vehicleType is "car" gives null, so the text returns to the apply prompt.
        val promo = selectedRideType?.takeIf { it.vehicleType == null || it.vehicleType == vehicleType }
        promo?.vehicleType = vehicleType
        paymentViewModel.vehicle = promo
        rideTypeAdapter?.promo = promo
        // A full refresh, since every row's price may change with the promo.
        rideTypeAdapter?.notifyDataSetChanged()
        vehicleType?.let { paymentViewModel.updateCostsForVehicle(it) }
        binding.bookingPanel.promoText.text = promo?.code ?: getString(R.string.applyPromo)
        applyStatusTint(promo?.code, "promo")
    }

    /** A filled tip, note or promo shows in the primary colour, an empty one in grey. */
    fun applyStatusTint(value: String?, key: String) {
        // Only the tip also sets its text: "50" shows as "Rs 50", and blank shows the add-tip
        // prompt. Any key other than "tip" or "note" tints the promo text.
        val view = when (key) {
            "tip" -> binding.bookingPanel.tipText.also { it.text = if (value.isNullOrBlank()) getString(R.string.addTip) else "Rs $value" }
            "note" -> binding.bookingPanel.noteText
            else -> binding.bookingPanel.promoText
        }
        view.setTextColor(ContextCompat.getColor(requireContext(), if (value.isNullOrBlank()) R.color.BlackLight else R.color.PrimaryColor))
    }

    fun isPaymentMethodValid(): Boolean {
        val option = selectedPaymentOption ?: fallbackPaymentOption ?: return false
        // Payment method 1 passes without a balance check; any other method needs totalBalance of
        // at least amountToPay. Example: a balance of 200 against a fare of 250 fails unless the
        // id is 1.
        return option.paymentMethodId == 1 || option.totalBalance >= option.amountToPay
    }

    fun createBookingRequest() {
        val quote = initiateBookingResponse
        // When no option was chosen, fallbackPaymentOption is used.
        val payment = selectedPaymentOption ?: fallbackPaymentOption
        val ref = quote?.ref
        val type = vehicleType
        // Any missing piece, or a payment that fails the balance check, shows the choose-payment
        // message, clears isBookingActive and sends nothing.
        if (ref == null || type == null || payment == null || !isPaymentMethodValid()) {
            android.widget.Toast.makeText(requireContext(), getString(R.string.choosePayment), android.widget.Toast.LENGTH_SHORT).show()
            isBookingActive = false
            return
        }
        // Only payment method id -1 sends the business id; every other method books without a
        // business account.
        val business = if (payment.paymentMethodId == -1) payment.businessId else null
        val input = CreateBookingInputModel(note, payment.paymentMethodId, ref, tip?.toDoubleOrNull(), business, type, selectedRideType?.id)
        // The input, the promo and the payment are saved as JSON under
        // "create_booking_request_model" before the mutation is sent.
        preferences.edit().putString("create_booking_request_model",
            Gson().toJson(CreateBookingRequestModel(input, selectedRideType, payment))).apply()
        // The sheet is locked and the book button disabled before sending, so further taps on the
        // button send nothing while this request runs.
        isEditingLocked = true
        binding.bookingPanel.bookButton.isEnabled = false
        binding.progressLayout.fullScreenProgressBar.visibility = View.VISIBLE
        // presentIfNotNull turns a null into an absent field, so a missing note, tip, business
        // account or promo is left out of the input instead of being sent as null.
        val mutation = CreateBookingMutation(Optional.present(CreateBookingInput(
            Optional.presentIfNotNull(input.note), input.payment_method_id, input.ref, Optional.presentIfNotNull(input.tip),
            Optional.presentIfNotNull(input.useBusinessAccount), input.vehicle_type, Optional.presentIfNotNull(input.promo_id))))
        // Launched in the view model's scope, so the request keeps running if this view is
        // destroyed.
        mapsViewModel.viewModelScope.launch { mapsViewModel.createBooking(mutation) }
    }

    /** Cancels the booking, for a reason the rider chose or (null) the one for a pending search. */
    fun updateRideStatus(reasonId: String?) {
        // Without a live booking there is nothing to cancel, and the button stays as it was.
        val id = findMeResponse?.bookingId ?: return
        binding.rideActions.actionButton.isEnabled = false
        stopSearchTimer()
        // A reason id that is null or not a number falls back to the state's cancel_id_on_pending;
        // if that is null too, no reason is sent. The stored last location is sent with the
        // cancel, as empty strings when none is stored.
        val reason = reasonId?.toIntOrNull() ?: stateData?.cancel_id_on_pending
        val mutation = CancelBookingMutation(Optional.present(BookingStatusInput(
            preferences.getString("current_latitude", "") ?: "", preferences.getString("current_longitude", "") ?: "",
            id, Optional.presentIfNotNull(reason))))
        mapsViewModel.viewModelScope.launch { CancelBookingCoroutine(mapsViewModel, mutation) }
    }

    override fun onBookingStatus(reasonId: Int, reason: String) {
        // The reason dialog closes before the cancel is sent.
        alertDialog?.dismiss()
        updateRideStatus(reasonId.toString())
    }

    fun callRider() {
        val phone = findMeResponse?.partner?.phone ?: return
        // ACTION_CALL dials at once and needs the CALL_PHONE permission. With no rider phone
        // number the method returns without doing anything.
        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
    }

    fun stopSearchTimer() {
        // Stops the search timer service and deletes its saved progress.
        timerIntent?.let { requireContext().stopService(it) }
        preferences.edit().remove("searching_progress").apply()
    }

    /** A booking exists: its sheet is locked, the picker's views go away. */
    fun restoreBookingState() {
        isEditingLocked = true
        binding.confirmLocationLayout.visibility = View.GONE
        binding.locationBar.locationBarLayout.visibility = View.GONE
        binding.retryLayout.retryContainer.visibility = View.GONE
        binding.rideStatusLayout.root.visibility = View.VISIBLE
        binding.topLayout.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.VISIBLE
    }

    /** Back to choosing: the sheet unlocks and shows the quote again. */
    fun resetBooking() {
        isEditingLocked = false
        isSearchingRider = false
        isBookingActive = false
        findMeResponse = null
        stopSearchTimer()
        binding.progressLayout.fullScreenProgressBar.visibility = View.GONE
        binding.rideStatusLayout.root.visibility = View.GONE
        binding.rideActions.actionsLayout.visibility = View.GONE
        binding.retryLayout.retryContainer.visibility = View.GONE
        binding.bookingSummary.summaryLayout.visibility = View.GONE
        binding.bookingPanel.bookButton.isEnabled = true
        // With no quote yet, the sheet stays hidden and polling does not start.
        if (initiateBookingResponse != null) {
            showBottomSheetView()
            startNearbyRidersPolling()
        }
    }

    /** Drops the rider tracking and every marker. */
    fun clearMapState() {
        stopSearchTimer()
        mapsViewModel.cancelLocateRiderSubscription()
        mapRenderer?.onLocateDriverResponse(null)
        mapRenderer?.updateNearbyRiders(emptyList())
    }

    fun moveCameraToBounds() {
        if (!this::mMaps.isInitialized) return
        val state = findMeResponse?.locations
        // The live booking's places come first, then the chosen places. Missing or unparseable
        // coordinates are dropped below.
        val pickup = state?.pickup?.let { it.latitude to it.longitude } ?: bookingLocations?.let { it.pickupLatitude to it.pickupLongitude }
        val drop = state?.drop?.let { it.latitude to it.longitude } ?: bookingLocations?.let { it.dropLatitude to it.dropLongitude }
        val points = listOfNotNull(pickup, drop).mapNotNull { (lat, lng) ->
            val la = lat?.toDoubleOrNull(); val ln = lng?.toDoubleOrNull()
            if (la != null && ln != null) LatLng(la, ln) else null
        }
        // With no valid point the camera stays put; a single point still builds bounds around
        // itself.
        if (points.isEmpty()) return
        val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
        val dm = resources.displayMetrics
        // The bounds are fitted into the full screen width and 1/2.5 of its height, with 100 px of
        // padding. Example: a 1080×2400 screen gives a 1080×960 box.
        mMaps.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, dm.widthPixels, (dm.heightPixels / 2.5).toInt(), 100))
    }

    /** Every 8 s while no booking exists, the riders near the pick-up. */
    fun startNearbyRidersPolling() {
        // If a loop is already running, the method returns, so repeated calls never start a second
        // loop.
        if (nearbyRidersJob?.isActive == true) return
        // Scoped to the view's lifecycle, so the loop also ends when the view is destroyed.
        nearbyRidersJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                // The pick-up coordinates are used first. Without chosen places the stored last
                // location is used, or empty strings when none is stored.
                val lat = bookingLocations?.pickupLatitude ?: preferences.getString("current_latitude", "") ?: ""
                val lng = bookingLocations?.pickupLongitude ?: preferences.getString("current_longitude", "") ?: ""
                // With no vehicle chosen, the query asks for "All". The wait comes after the call,
                // so the first query goes out at once.
                mapsViewModel.getNearByRidersSubscription(lat, lng, vehicleType ?: "All")
                delay(8000)
            }
        }
    }

    fun showBottomSheetView() {
        binding.bookingPanel.bottomSheet.visibility = View.VISIBLE
        binding.vehicleOptionsLayout.visibility = View.VISIBLE
        binding.confirmLocationLayout.visibility = View.GONE
    }

    fun resetMapMargins() {
        binding.mapLayout.setPadding(0, 0, 0, 0)
        binding.bottomLayout.setPadding(0, 0, 0, 0)
    }

    /** The rider accepted, picked up or dropped: the status, the rider's panel and the actions. */
    fun updateDriverStatus(status: String) {
        // Any status other than "Accepted" or "PickedUp" shows the dropped text, and only
        // "Accepted" shows the action button.
        isSearchingRider = false
        binding.rideStatusLayout.root.visibility = View.VISIBLE
        binding.rideStatusLayout.statusText.setTextColor(ContextCompat.getColor(requireContext(), R.color.PrimaryColor))
        binding.rideStatusLayout.statusText.text = getString(when (status) {
            "Accepted" -> R.string.riderIsOnTheWay
            "PickedUp" -> R.string.driverPickedUp
            else -> R.string.driverDropped
        })
        binding.rideStatusLayout.searchingLayout.visibility = View.GONE
        binding.rideStatusLayout.searchProgress.visibility = View.GONE
        binding.rideStatusLayout.driverDetailsLayout.visibility = View.VISIBLE
        binding.rideStatusLayout.rideActionsLayout.visibility = View.VISIBLE
        binding.rideActions.actionsLayout.visibility = View.VISIBLE
        binding.rideActions.actionButton.visibility = if (status == "Accepted") View.VISIBLE else View.GONE
        binding.bookingPanel.bottomSheet.visibility = View.GONE
        binding.vehicleOptionsLayout.visibility = View.GONE
        binding.locationButton.visibility = View.GONE
    }

    /** What is kept under "rider_in_way_response": the accepted booking as the server told it. */
    fun buildFindMeRiderModel(): GetClientBookingStateQuery.BookingState? = findMeResponse
}
