/*
 * Shows partners in a two-column grid, fetching the first page when its view is made and leaving
 * later pages to a scroll listener that reads and sets its public paging fields. Results arrive
 * through the view model's observed live data, and the quoteResult observer clears loading.
 * Partner clicks are passed on to the host activity.
 */
package app.valnonix

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import com.three60.cabioclient.R
import com.three60.cabioclient.databinding.FragmentFeaturedPartnerSeeAllBinding
import app.graphql.GetValnoNixQuery
import app.home.fetch.HomeViewModel
import app.observer.ResultObserver
import javax.inject.Inject

/**
 * Shows the featured partners in a grid and loads further pages while scrolling.
 */
class ValnoNixSeeAllFragment : BaseFragment(), PartnersSeeAllAdapter.SeeAllListener {
	/**
	 * Set before each fetch and cleared by the quoteResult observer; while true the scroll
	 * listener asks for nothing.
	 */
	@JvmField
	var loading = false
	/**
	 * Reset on each view creation; while true the scroll listener stops requesting pages.
	 */
	@JvmField
	var endReached = false
	lateinit var binding: FragmentFeaturedPartnerSeeAllBinding

	@Inject
	lateinit var homeViewModel : HomeViewModel
	private lateinit var listener: PartnerSelectionListener

	@Inject
	lateinit var sharedPreferences: SharedPreferences
	@JvmField
	val partners = ArrayList<GetValnoNixQuery.Partner?> ()
	lateinit var valnoNixAdapter : PartnersSeeAllAdapter
	@JvmField
	var page = 1
	/**
	 * Also the minimum item count the grid must hold before the scroll listener requests another
	 * page.
	 */
	val pageSize = 10
	var location: String? = null

	companion object

	// Container Activity must implement this interface
	interface PartnerSelectionListener {
		fun onPartnerSelected(partnerId: String)
	}

	override fun onAttach(context: Context) {
		super.onAttach (context)
		// Throws ClassCastException if the host context does not implement
		// PartnerSelectionListener.
		listener = context as PartnerSelectionListener
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate (savedInstanceState)
		// Falls back to "kathmandu" when no location is stored; the value is passed with every
		// fetch.
		location = sharedPreferences.getString ("whereAmI", "kathmandu");
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentFeaturedPartnerSeeAllBinding.bind (
			inflater.inflate (R.layout.fragment_featured_partner_see_all, container, false)
		)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.fragmentValnoNixSeeAllBackImageView.setOnClickListener { closeFragment () }
		// Each page is appended to the grid, then loading is cleared so scrolling can request the next.
		homeViewModel.profileResult.observe (viewLifecycleOwner, ResultObserver (14, this))
		homeViewModel.quoteResult.observe (viewLifecycleOwner) {
			loading = false
		}

		// A view created again (back from a partner's details) starts over from the first page.
		page = 1
		endReached = false
		partners.clear()
		// Set before the first fetch so a scroll event cannot request a page while it is pending.
		loading = true;
		Log.i ("popop", "init ${page}");
		homeViewModel.fetchNearbyPartners (
			location,
			page,
			pageSize
		)
		valnoNixAdapter = PartnersSeeAllAdapter (partners, requireContext(), this)
		binding.fragmentValnoNixSeeAllRecyclerView.layoutManager = GridLayoutManager (requireContext (), 2)
		binding.fragmentValnoNixSeeAllRecyclerView.adapter = valnoNixAdapter
		binding.fragmentValnoNixSeeAllRecyclerView.addOnScrollListener (ValnoNixScrollListener (fragment = this))
	}

	override fun onPartnerClick (id: String) {
		listener.onPartnerSelected (id)
	}
}
