/*
 * Shows the promos of one vehicle type in a list and returns the chosen one to the caller.
 * onCreate reads the type, the promo data, the current selection and the estimated costs from the
 * arguments. onViewCreated fills PromoAdapter with them and seeds its selection. Row taps toggle
 * the selection inside the adapter, and the apply button hands the adapter's current promo to
 * onPromoSelected before popping back.
 */
package privavan

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import base.BaseFragment
import viewbinding.FragmentChipPromoBinding

class PrivaVanFragment(private val onPromoSelected: (PrivaVanData?) -> Unit) : BaseFragment() {

    /** The framework's, when it re-creates the screen: the caller's onPromoSelected is gone, so that screen closes. */
    constructor() : this({})

    lateinit var binding : FragmentChipPromoBinding
    private var adapter: PromoAdapter? = null
    var type: String? = null
    var promoData: PrivaVan? = null
    var selectedPromo : PrivaVanData? = null
    private var estimatedCosts: ArrayList<EstimatedCosts> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) parentFragmentManager.popBackStack()
        val args = arguments
        Log.i("wpeowepewwew", args?.getString("estimatedCost").toString())
        type = args?.getString("type")
        promoData = args?.getSerializable("promoData") as PrivaVan?
        selectedPromo = args?.getSerializable("selectedPromo") as PrivaVanData?
        estimatedCosts = args?.getSerializable("estimatedCost") as ArrayList<EstimatedCosts>
        Log.d("promo","check: $estimatedCosts")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentChipPromoBinding.inflate(layoutInflater, container, false).let {
        binding = it
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {



        binding.promoTitle.text = type

        // Row taps come back here. The lambda reads adapter only when a row is clicked, after the
        // assignment has finished, and passes the tapped promo to the toggle.
        adapter = PromoAdapter {
            adapter?.updatePromoSelection(it, estimatedCosts)
        }
        binding.promoView.also {
            it.adapter = adapter
        }
        val promoList = promoData?.promosFor(type)
        // promosFor returns null for an unknown type, so both null and empty lists show the
        // no-promo body.
        if (promoList == null || promoList.isEmpty()) {
            binding.noPromoBody.isVisible = true
            binding.mainBody.isGone = true
        } else {
            binding.noPromoBody.isGone = true
            binding.mainBody.isVisible = true

            adapter?.let { promoAdapter ->
                promoAdapter.promoList.clear()
                promoAdapter.promoList.addAll(promoList)
                promoAdapter.notifyItemRangeChanged(0, promoAdapter.promoList.size)
            }
        }

        Log.d("promo","check: $estimatedCosts")
        // adapter.promo starts null, so a non-null selectedPromo becomes the highlighted one and a
        // null one leaves nothing selected.
        adapter?.updatePromoSelection(selectedPromo, estimatedCosts)

        binding.backImage.setOnClickListener {
            // Going back does not call onPromoSelected, so the caller keeps its previous promo.
            parentFragmentManager.popBackStack()
        }

        binding.applyPromo.setOnClickListener {
            // This passes null when the user has toggled the selection off, so the caller can
            // clear its promo.
            onPromoSelected(adapter?.promo)

            parentFragmentManager.popBackStack()
        }
    }

    companion object {
    }
}
