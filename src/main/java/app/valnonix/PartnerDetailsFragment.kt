/*
 * Shows one featured partner. onCreateView inflates the layout, checks that each required child
 * view exists and wraps the kept ones in a ProgressListBinding. onViewCreated then sizes a banner,
 * fills a horizontal list of social links and asks HomeViewModel to fetch the partner by the id
 * stored in the arguments. onCreateView must run first, because onViewCreated reads binding, and
 * homeViewModel must already be set by then. A tap on a social row comes back through
 * onSocialMediaClick, which opens that row's URL.
 */
package app.valnonix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callback.CallbackDispatcher
import app.graphql.ShowFeaturedPartnerQuery
import app.home.fetch.HomeViewModel
import app.home.fetch.featuredPartnerFetch
import app.map.AppUtils
import businessaccounts.ActionClickListener
import com.three60.cabioclient.R
import base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layout.binding.ProgressListBinding

class PartnerDetailsFragment() : BaseFragment(),
  SocialMediaAdapter.SocialMediaListener {

  /**
   * A fragment built this way still needs the empty constructor above, because the system uses it
   * when it re-creates the fragment.
   */
  constructor(partnerId: String) : this() {
    arguments = Bundle().apply { putString("partnerId", partnerId) }
  }

  /** Kept in the arguments, so that a re-created screen shows the same partner. */
  private val partnerId: String
    get() = arguments?.getString("partnerId").orEmpty()

  /**
   * SocialMediaAdapter keeps this same list object as its rows without copying it, so entries
   * added here are the ones the list shows.
   */
  @JvmField
  val socials = ArrayList<ShowFeaturedPartnerQuery.Social>()
  /**
   * onViewCreated reads this to start the fetch and to observe partnerResult, so it must be
   * assigned before the view is created.
   */
  lateinit var homeViewModel: HomeViewModel
  lateinit var socialMediaAdapter: SocialMediaAdapter
  /**
   * Assigned in onCreateView and read from onViewCreated onwards.
   */
  lateinit var binding: ProgressListBinding

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    val view =
      inflater.inflate(R.layout.fragment_featured_partners_details, container, false)
    // Required child views are looked up in turn; the id of the first missing one is reported
    var missingId = R.id.fragment_featured_partners_details_back_image_view
    // run is inline, so return@bind only leaves this block and falls through to the throw below,
    // while the plain return inside the block leaves onCreateView with the bound root.
    run bind@{
      val backImageView = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
      missingId = R.id.fragment_featured_partners_details_divider_view
      // The divider and, further down, the toolbar are only checked for presence; neither is kept
      // in the binding.
      ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
      missingId = R.id.fragment_featured_partners_details_image_view
      val imageView = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
      missingId = R.id.fragment_featured_partners_details_name_text_view
      val nameTextView = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
      missingId = R.id.fragment_featured_partners_details_progress_bar
      val progressBar = ViewBindings.findChildViewById<View>(view, missingId) as ProgressBar? ?: return@bind
      missingId = R.id.fragment_featured_partners_details_scroll_view
      val scrollView = ViewBindings.findChildViewById<View>(view, missingId) as ScrollView? ?: return@bind
      missingId = R.id.fragment_featured_partners_details_social_media_recycler_view
      val socialMediaRecyclerView = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView? ?: return@bind
      missingId = R.id.fragment_featured_partners_details_social_media_view
      val socialMediaView = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind
      missingId = R.id.fragment_featured_partners_details_text_view
      val textView = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
      missingId = R.id.fragment_featured_partners_details_title_text_view
      val titleTextView = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
      missingId = R.id.fragment_featured_partners_details_tool_bar
      ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind
      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      binding = ProgressListBinding(
        view as ConstraintLayout,
        backImageView,
        imageView,
        nameTextView,
        progressBar,
        scrollView,
        socialMediaRecyclerView,
        socialMediaView,
        textView,
        titleTextView
      )
      return binding.root
    }
    // Reached only when a lookup returned null, so missingId holds the id that failed; for
    // example, it is the scroll view's id if every view before it was found.
    throw NullPointerException(
      "Missing required view with ID: " + view.resources.getResourceName(missingId)
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.iconView.setOnClickListener(ActionClickListener(16, this))
    socialMediaAdapter = SocialMediaAdapter(socials, requireContext(), this)
    binding.recyclerList.layoutManager =
      LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    binding.recyclerList.adapter = socialMediaAdapter
    // Gives footerView a 16:9 height for the full screen width: on a 1080 px wide screen, 1080 /
    // 1920 × 1080 = 607.5, which is truncated to 607 px.
    val width = resources.displayMetrics.widthPixels
    val height = (width.toDouble() / 1920.0) * 1080.0
    // The params are written back because setting the height field alone does not request a new
    // layout.
    val layoutParams = binding.footerView.layoutParams
    layoutParams.height = height.toInt()
    binding.footerView.layoutParams = layoutParams
    // The fetch runs in the view model's scope, which is tied to the view model rather than to
    // this fragment's view.
    homeViewModel.viewModelScope.launch {
      homeViewModel.featuredPartnerFetch(partnerId)
    }
    // Observation is bound to viewLifecycleOwner, so it follows the view's lifecycle, which the
    // fragment itself may outlive.
    homeViewModel.partnerResult.observe(viewLifecycleOwner, CallbackDispatcher(15, this))
  }

  override fun onSocialMediaClick(social: ShowFeaturedPartnerQuery.Social) {
    // Entries without a URL are ignored.
    social.url?.let { url ->
      val packageName: String = when {
        // Hosts are tested in this order and case-sensitively, since ignoreCase is false. The
        // first match picks the app package, so a URL containing two of these hosts gets the
        // earlier one.
        url.contains("instagram.com", false) -> "com.instagram.android"
        url.contains("facebook.com", false) -> "com.facebook.katana"
        url.contains("twitter.com", false) -> "com.twitter.android"
        else -> ""
      }

      AppUtils.openUrl(requireContext(), url, packageName)
    }
  }

  companion object {
  }
}
