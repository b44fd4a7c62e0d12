/*
 * Shows a finished ride's details from the ActivityHistoryData in the fragment's arguments and
 * lets the rider submit a star rating with an optional comment. onCreate reads the ride,
 * onCreateView inflates the binding, and onViewCreated fills the views and wires the listeners, so
 * binding is usable only from onCreateView onward. The three comment listener classes hold this
 * fragment and use its public binding and comment, and the watcher keeps comment current for the
 * submit button. Submitting sends a JSON payload through activityViewModel.report, and the result
 * arrives through the reportResult observer.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.callback.CallbackDispatcher
import app.map.AppUtils
import app.activity.ActivityViewModel
import app.booking.model.ActivityHistoryData
import com.bumptech.glide.Glide
import com.three60.cabioclient.R
import base.BaseFragment
import layout.binding.RideRatingBinding
import org.json.JSONObject

class RideRatingFragment : BaseFragment() {

    private var rideData: ActivityHistoryData? = null
    /**
     * This must be assigned before onViewCreated, which uses it to submit and to observe results.
     */
    lateinit var activityViewModel: ActivityViewModel
    lateinit var binding: RideRatingBinding


    /**
     * Holds the trimmed text of the comment field, set by RatingCommentWatcher; it stays null
     * until the first edit.
     */
    var comment: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the arguments or the "historyData" key are absent, rideData stays null and every
            // view below shows its null fallback.
            rideData = it.getSerializable("historyData") as ActivityHistoryData?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RideRatingBinding.inflate(layoutInflater, container, false)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // partner is a JSON string, and getString throws if "vehicle", "photo" or "name" is
        // missing.
        val partnerJson = rideData?.partner?.let { JSONObject(it) }
        val vehicleJson = partnerJson?.let { JSONObject(it.getString("vehicle")) }
        // duration holds the pick-up and drop times separated by "-"
        val time = rideData?.duration?.let { it.split("-") }
        binding.fragmentRideDetailsPickUpAddressTextView.text =
            rideData?.locations?.pickup?.name
        binding.fragmentRideDetailsDestinationAddressTextView.text =
            rideData?.locations?.drop?.name
        val shortId: String = rideData?.shortId ?: "...."
        binding.fragmentRideDetailsShortIdTextView.text = "#$shortId"
        binding.fragmentRideDetailsPriceTextView.text =
            ("Rs " + rideData?.total_amount).toString()
        // For a duration of "10:05-10:40", time is ["10:05", "10:40"], giving "Picked up - 10:05"
        // and "Reached - 10:40"; a duration without "-" makes get(1) throw.
        binding.fragmentRideDetailsPickUpTimeTextView.text =
            ("Picked up - " + time?.get(0)).toString()
        binding.fragmentRideDetailsDestinationTimeTextView.text =
            ("Reached - " + time?.get(1)).toString()

        // A missing own rating shows as zero stars.
        val myRating = rideData?.your_rating
        binding.fragmentRideDetailsRatingView.setRating(
            myRating?.toFloat() ?: 0f
        )
        binding.fragmentRideDetailsRatingTextView.text =
            rideData?.partnerRating.toString()

        // The male icon shows while the photo loads, and also when the photo fails to load or is
        // null.
        Glide.with(binding.root)
            .load(partnerJson?.getString("photo"))
            .placeholder(R.drawable.ic_male).error(R.drawable.ic_male)
            .into(binding.fragmentRideDetailsProfileImageView)
        binding.fragmentRideDetailsNameTextView.text =
            partnerJson?.getString("name")



        binding.fragmentRateYourRideCommentEditView.setOnEditorActionListener(
            CommentEditorActionListener(this)
        )
        binding.fragmentRateYourRideCommentEditView.setOnBackPressListener(
            CommentBackPressListener(this)
        )
        binding.fragmentRateYourRideCommentEditView.addTextChangedListener(
            RatingCommentWatcher(this)
        )

        binding.fragmentRideDetailsShortIdCopyImageView.setOnClickListener {
            AppUtils.copyText(
                requireContext(),
                rideData?.shortId.toString()
            )

        }
        binding.backIcon.setOnClickListener { closeFragment() }

        binding.reportButton.setOnClickListener {
            // The button stays off and the progress shows until CallbackDispatcher 12 gets the result.
            binding.reportButton.isClickable = false
            binding.progressBar.root.visibility = View.VISIBLE
            val rating = binding.fragmentRideDetailsRatingView.getRating()

            // comment is already trimmed, so a blank field counts as empty and the payload leaves
            // out "description".
            if (comment?.isNotEmpty() == true) {
                val jsonObject = JSONObject()
                jsonObject.put("type", "rating")
                jsonObject.put("description", comment)
                jsonObject.put("rating", rating)
                jsonObject.put("status", "SUBMITTED")


                // A missing booking id is sent as an empty string.
                activityViewModel.report(rideData?.booking_id.orEmpty(), jsonObject)
            } else {
                val jsonObject = JSONObject()
                jsonObject.put("type", "rating")
                jsonObject.put("rating", rating)
                jsonObject.put("status", "SUBMITTED")

                activityViewModel.report(rideData?.booking_id.orEmpty(), jsonObject)
            }


        }
        // The observer is tied to the view's lifecycle, so it stops receiving results once the
        // view is destroyed.
        activityViewModel.reportResult.observe(viewLifecycleOwner, CallbackDispatcher(12, this))

    }

    @JvmField
    var toast: Toast? = null

    companion object
}
