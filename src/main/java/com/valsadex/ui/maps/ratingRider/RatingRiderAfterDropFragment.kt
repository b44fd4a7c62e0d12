/*
 * Runs the rating screen shown after a drop-off. It inflates the rating layout, resets the stored
 * booking-status flag, and reads the saved current coordinates. When the "called_from" argument
 * matches the ride-details marker, it observes trip details; otherwise it reloads home data. The
 * rating bar, the call-to-action button, back handling and the comment field hand their events to
 * helper listener objects that receive this fragment. closeScreen clears state along the same
 * called-from branch and then pops the screen, while applyColorOption and loadProfileImage fill in
 * the view from stored JSON and a remote image.
 */
package com.valsadex.ui.maps.ratingRider

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import app.booking.BookingViewModel
import app.booking.RideViewModel
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.three60.cabioclient.R
import app.map.AppUtils
import databinding.FragmentDriverRatingBinding
import fragments.RideDetailsFragment
import app.home.fetch.HomeViewModel
import javax.inject.Inject
import ui.emergencycontact.MultiClickListener
import app.maps.RiderViewModel
import app.observer.ResultObserver
import org.json.JSONException
import org.json.JSONObject
import rating.CommentEditorActionListener
import rating.CommentTextWatcher
import rating.RatingBackCallback
import app.rating.RatingChangeListener
import app.rating.RatingResultObserver
import app.util.hideKeyboard

class RatingRiderAfterDropFragment : BaseFragment() {
    lateinit var binding: FragmentDriverRatingBinding
    private val rideStatusViewModel: BookingViewModel by activityViewModels()
    private val ratingViewModel: RideViewModel by activityViewModels()
    @Inject
    lateinit var mapsViewModel: RiderViewModel
    @Inject
    lateinit var homeViewModel: HomeViewModel
    @Inject
    lateinit var defaultSharedPreferences: SharedPreferences
    @JvmField
    var selectedRating: Int? = null
    @JvmField
    var statusMessage: String? = null
    @JvmField
    var pendingReason: String? = null
    @JvmField
    var selectedReasons = ArrayList<Any>()
    var calledFrom: String? = null

    companion object {
        fun newInstance(calledFrom: String): RatingRiderAfterDropFragment {
            val fragment = RatingRiderAfterDropFragment()
            val args = Bundle()
            // The key "called_from" must match the one read back in onCreateView, or calledFrom
            // stays null and the home-data branch is taken.
            args.putString("called_from", calledFrom)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            FragmentDriverRatingBinding.inflate(inflater, container, false)
        mapsViewModel.profileLiveData.observe(viewLifecycleOwner, RatingResultObserver(this, 0))
        binding.btnDriverRating.isSelected = true // Mark CTA button as selected initially

        // Reset the booking status flag
        defaultSharedPreferences.edit {
            putBoolean("has_booking_status", false)
        }

        arguments?.let {
            calledFrom = it.getString("called_from")
        }

        if (defaultSharedPreferences.getString("current_latitude", null) != null &&
            defaultSharedPreferences.getString("current_longitude", null) != null
        ) {
            val currentLatitude = defaultSharedPreferences.getString("current_latitude", null)!!.toDouble()
            val currentLongitude = defaultSharedPreferences.getString("current_longitude", null)!!.toDouble()
            val location = LatLng(currentLatitude, currentLongitude)

            // Observe trip details when opened from the ride details screen, otherwise reload home data
            if(calledFrom == RideDetailsFragment.Companion.toString()) {
                rideStatusViewModel.tripDetails.observe(viewLifecycleOwner,
                    ResultObserver(19, this)
                )
            }
            else {
                homeViewModel.loadHomeData()
                homeViewModel.serviceResult.observe(viewLifecycleOwner, RatingResultObserver(this, 1))
            }

            // Handle rating selection
            binding.fragmentDriverRating.onRatingBarChangeListener = RatingChangeListener(this)
            // Handle CTA click
            binding.btnDriverRating.setOnClickListener(MultiClickListener(3, this, location))
        }

        // Handle back button
        val callback = RatingBackCallback(this)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // cannot outlive this screen's view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        binding.fragmentDriverRatingBackImageView.setOnClickListener {
            // The back image reuses the dispatcher's callback, so the on-screen arrow and the
            // system back key follow the same path.
            callback.handleOnBackPressed()
        }

        // Configure the comment field
        binding.fragmentRateYourRideCommentEditView.imeOptions = 6
        binding.fragmentRateYourRideCommentEditView.setRawInputType(1)
        binding.fragmentRateYourRideCommentEditView.addTextChangedListener(CommentTextWatcher(this))
        binding.fragmentRateYourRideCommentEditView.setOnEditorActionListener (CommentEditorActionListener (this))

        return binding.root
    }

    /**
     * clearRole matters only in the ride-details branch, where it also sets loading to true. The
     * other branch wipes the stored ride and booking preferences instead.
     */
    fun closeScreen(clearRole: Boolean) {
        ratingViewModel.cancelled.value = false
        hideKeyboard(requireActivity())
        if (calledFrom == RideDetailsFragment.Companion.toString()) {
            rideStatusViewModel.tripDetails.value = null
            if (clearRole) rideStatusViewModel.loading.value = true
        } else {
            defaultSharedPreferences.edit {
                putString("rider_in_way_response", null)
                putBoolean("has_booking_status", false)
            }
            AppUtils.clearLocationState(ratingViewModel, defaultSharedPreferences)
            AppUtils.clearBookingPrefs(defaultSharedPreferences)
        }
        requireActivity().onBackPressed()
    }

    @Throws(JSONException::class)
    fun applyColorOption(keyToSearch: String?) {
        // JSONObject throws JSONException on malformed stored text. If "state", "vehicle_options"
        // or "color_options" is absent, colorOptions is null and the !! throws
        // NullPointerException.
        val userObject = defaultSharedPreferences.getString("state", null)?.let { JSONObject(it) }
        val colorOptions = userObject?.optJSONObject("vehicle_options")?.optJSONArray("color_options")
        for (i in 0 until colorOptions!!.length()) {
            val colorOption = colorOptions.optJSONObject(i)
            // Only the first option holding the key is applied. For example, with
            // [{"red":"#FF0000"}] and key "red", the dot turns #FF0000. If no option has the key,
            // the background is left unchanged. Color.parseColor throws IllegalArgumentException
            // on an unrecognized value.
            if (colorOption.has(keyToSearch)) {
                binding.bottomSheetSearchingForRiderDotImageView.setBackgroundColor(
                    Color.parseColor(colorOption.getString(keyToSearch))
                )
                break
            }
        }
    }

    fun loadProfileImage(imageUrl: String?, gender: String?) {
        // Any gender other than exactly "Female", including null, falls back to the male drawable.
        // The same drawable serves as both the loading placeholder and the error image.
        val defaultImage = if (gender == "Female") R.drawable.ic_female else R.drawable.ic_male
        Glide.with(this).load(imageUrl).placeholder(defaultImage)
            .error(defaultImage).override(200, 200)
            .circleCrop().into(binding.fragmentEditProfileThumbnailImageView)
    }
}
