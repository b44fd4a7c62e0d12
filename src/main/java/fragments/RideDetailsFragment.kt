/*
 * Shows the details of one ride, whose rideId is kept in the fragment arguments. onCreateView
 * inflates the layout, checks that each expected child view exists, and builds a
 * RideDetailsBinding from the ones it keeps. onViewCreated then attaches the receipt adapter,
 * wires the click listeners and starts observing shared view-model data through ResultObserver and
 * CallbackDispatcher. The host context must implement RideDetailsListener, and the lateinit
 * activityViewModel must be assigned before onViewCreated reads it. Both view models are obtained
 * with activityViewModels, so they are shared with the hosting activity.
 */
package fragments

import app.activity.ActivityViewModel
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.google.android.material.imageview.ShapeableImageView
import com.three60.cabioclient.R
import com.valsadex.ui.custom_view.SvgRatingBar
import layout.binding.RideDetailsBinding
import app.booking.model.ActivityHistoryData
import app.booking.BookingViewModel
import app.callbacks.CallbackDispatcher
import app.observer.ResultObserver
import app.booking.RideViewModel

class RideDetailsFragment() : BaseFragment() {

    /**
     * Puts rideId into a new arguments Bundle; the no-argument primary constructor stays for the
     * system, which re-creates the fragment with it and restores the arguments, so rideId still
     * resolves afterwards.
     */
    constructor(rideId: String) : this() {
        arguments = Bundle().apply { putString("rideId", rideId) }
    }

    /** The ride to show, kept in the arguments so that a re-created screen shows it again. */
    val rideId: String?
        get() = arguments?.getString("rideId")

    lateinit var preferences: SharedPreferences

    lateinit var activityViewModel: ActivityViewModel

    /**
     * Assigned in onAttach from the host context; reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: RideDetailsListener

    private val rideViewModel by activityViewModels<BookingViewModel>()

    lateinit var binding: RideDetailsBinding
    /**
     * Created on first use and held by the fragment instance, so the same adapter and its items
     * are reused when the view is destroyed and created again.
     */
    val receiptAdapter: ReceiptAdapter by lazy { ReceiptAdapter() }

    var rideData: ActivityHistoryData? = null

    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance and
     * its data.
     */
    private val receiptViewModel by activityViewModels<RideViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException right at attach if the host does not implement
        // RideDetailsListener, rather than failing later on first use.
        listener = context as RideDetailsListener
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        val layoutView = layoutInflater.inflate(R.layout.fragment_activity_details, container, false)

        // Every view of the layout must be present; the first missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T =
            layoutView.findViewById<T>(id) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(layoutView.resources.getResourceName(id))
            )

        // Views fetched without keeping the result are only checked for presence; they are not
        // passed into the binding.
        requireChild<LinearLayout>(R.id.fare_detail_view)
        requireChild<TextView>(R.id.fragment_activity_back_text_view)
        requireChild<ImageView>(R.id.fragment_pick_up_location_circle_image_view)
        requireChild<ImageView>(R.id.fragment_pick_up_location_circle_two_image_view)
        requireChild<ConstraintLayout>(R.id.fragment_pick_up_location_line_image_view)
        requireChild<View>(R.id.fragment_pick_up_location_line_view)
        requireChild<ConstraintLayout>(R.id.fragment_ride_bike_details_view)
        val backImageView = requireChild<ImageView>(R.id.fragment_ride_details_back_image_view)
        requireChild<TextView>(R.id.fragment_ride_details_bike_details_text_view)
        val bikeNameTextView = requireChild<TextView>(R.id.fragment_ride_details_bike_name_text_view)
        val bikeNumberTextView = requireChild<TextView>(R.id.fragment_ride_details_bike_number_text_view)
        val destinationAddressTextView =
            requireChild<TextView>(R.id.fragment_ride_details_destination_address_text_view)
        val destinationTimeTextView =
            requireChild<TextView>(R.id.fragment_ride_details_destination_time_text_view)
        requireChild<View>(R.id.fragment_ride_details_divider_1)
        requireChild<View>(R.id.fragment_ride_details_divider_bottom)
        val nameTextView = requireChild<TextView>(R.id.fragment_ride_details_name_text_view)
        val pickUpAddressTextView =
            requireChild<TextView>(R.id.fragment_ride_details_pick_up_address_text_view)
        val pickUpTimeTextView = requireChild<TextView>(R.id.fragment_ride_details_pick_up_time_text_view)
        val priceTextView = requireChild<TextView>(R.id.fragment_ride_details_price_text_view)
        val profileImageView =
            requireChild<ShapeableImageView>(R.id.fragment_ride_details_profile_image_view)
        requireChild<ImageView>(R.id.fragment_ride_details_rating_image_view)
        val ratingTextView = requireChild<TextView>(R.id.fragment_ride_details_rating_text_view)
        val ratingView = requireChild<SvgRatingBar>(R.id.fragment_ride_details_rating_view)
        val receiptExportTextView =
            requireChild<TextView>(R.id.fragment_ride_details_receipt_export_text_view)
        requireChild<TextView>(R.id.fragment_ride_details_receipt_text_view)
        val reportButton = requireChild<TextView>(R.id.fragment_ride_details_report_button)
        val rideImageView = requireChild<ImageView>(R.id.fragment_ride_details_ride_image_view)
        requireChild<TextView>(R.id.fragment_ride_details_rider_details_text_view)
        val shortIdCopyImageView =
            requireChild<ImageView>(R.id.fragment_ride_details_short_id_copy_image_view)
        val shortIdTextView = requireChild<TextView>(R.id.fragment_ride_details_short_id_text_view)
        val supportView = requireChild<TextView>(R.id.fragment_ride_details_support_view)
        val totalTextView = requireChild<TextView>(R.id.fragment_ride_details_total_text_view)
        requireChild<ConstraintLayout>(R.id.fragment_ride_details_total_view)
        requireChild<ConstraintLayout>(R.id.fragment_ride_details_view)
        val riderDetailsView = requireChild<ConstraintLayout>(R.id.fragment_rider_details_view)
        val mainDetailBody = requireChild<ScrollView>(R.id.main_detail_body)
        val receiptViewList = requireChild<RecyclerView>(R.id.receiptViewList)
        requireChild<ConstraintLayout>(R.id.toolbar)

        // Arguments are passed by position, so their order must match RideDetailsBinding's
        // parameters; the root cast throws ClassCastException unless the layout's top view is a
        // ConstraintLayout.
        binding = RideDetailsBinding(
            layoutView as ConstraintLayout,
            backImageView,
            bikeNameTextView,
            bikeNumberTextView,
            destinationAddressTextView,
            destinationTimeTextView,
            nameTextView,
            pickUpAddressTextView,
            pickUpTimeTextView,
            priceTextView,
            profileImageView,
            ratingTextView,
            ratingView,
            receiptExportTextView,
            reportButton,
            rideImageView,
            shortIdCopyImageView,
            shortIdTextView,
            supportView,
            totalTextView,
            riderDetailsView,
            mainDetailBody,
            receiptViewList
        )

        return layoutView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lazily created adapter is attached on each view creation, so a new RecyclerView
        // shows the rows already held.
        binding.receiptViewList.adapter = receiptAdapter
        Log.i("woeiuwpoeiwe", "this is called acitivty details")

        binding.supportView.setOnClickListener(CallOrRetryClickListener(this, 0))
        // The same BackOrCopyClickListener class serves the back image with 0 and the copy image
        // with 1, so that integer is what tells the two handlers apart.
        binding.backImageView.setOnClickListener(BackOrCopyClickListener(this, 0))
        binding.receiptExportText.setOnClickListener(EmptyClickListener())
        binding.copyImageView.setOnClickListener(BackOrCopyClickListener(this, 1))

        // While the network is up the ride is (re)loaded; ResultObserver 12 shows it.
        receiptViewModel.enabled.observe(viewLifecycleOwner, CallbackDispatcher(11, this))
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not registered twice when it is re-created; reading activityViewModel throws if
        // it was never assigned.
        activityViewModel.vehicleResult.observe(viewLifecycleOwner, ResultObserver(12, this))
    }

    /**
     * The context passed to onAttach must implement this; onRideDetails receives one
     * ActivityHistoryData.
     */
    interface RideDetailsListener {
        fun onRideDetails(data: ActivityHistoryData)
    }

    companion object

    /**
     * Registered in a property initializer, so it runs while the fragment is constructed, which
     * meets the Activity Result API rule that registration happens before the fragment is created.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // it is the Boolean result of the permission request, true when granted, handed to a
        // dispatcher built with 0 and this fragment.
        app.callback.CallbackDispatcher(0, this).onActivityResult(it)
    }

}
