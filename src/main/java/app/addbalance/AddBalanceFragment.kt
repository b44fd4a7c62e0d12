/*
 * Lists the payment gateways stored in the "state" JSON in shared preferences and opens the chosen
 * gateway's URL. onViewCreated parses the "payment_gateways" array into paymentGateways, which
 * PaymentGatewayAdapter holds by reference, and then refreshes the adapter. A tap in the adapter
 * comes back through onGatewaySelected. defaultSharedPreferences must be assigned before
 * onViewCreated runs.
 */
package app.addbalance

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.booking.model.PaymentGatewaysModel
import app.map.AppUtils
import com.three60.cabioclient.R
import layout.binding.AmountTransactionItemBinding
import org.json.JSONObject

class AddBalanceFragment : BaseFragment(), PaymentGatewayAdapter.OnGatewaySelectedListener {
    private lateinit var binding: AmountTransactionItemBinding
    private lateinit var adapter: PaymentGatewayAdapter

    /**
     * Lateinit and set from outside this class, so reading it in onViewCreated before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var defaultSharedPreferences: SharedPreferences

    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced, and the adapter sees the new contents after the notify call.
     */
    private val paymentGateways = ArrayList<PaymentGatewaysModel>()

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_balance_to_wallet, container, false)
        binding = AmountTransactionItemBinding.bindAddBalance(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A tap on the content view is treated as a back press through the dispatcher from
        // BaseFragment.
        binding.contentView.setOnClickListener {
            backEventDispatcher.onBackPressed()
        }

        adapter = PaymentGatewayAdapter(requireContext(),paymentGateways,this)
        (binding.subtitleView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (binding.subtitleView as RecyclerView).adapter = adapter

        // Payment gateways are read from the stored "state" JSON
        val prefState = defaultSharedPreferences.getString("state", null)

        // getJSONArray throws a JSONException if the stored state has no "payment_gateways" key.
        val paymentGatewaysJsonArray = JSONObject(prefState).getJSONArray("payment_gateways")
        val length = paymentGatewaysJsonArray.length()

        // Cleared before parsing, so a recreated view does not append the same gateways twice.
        paymentGateways.clear()
        for (i in 0 until length) {
            val currentObject = paymentGatewaysJsonArray.getJSONObject(i)

            val gatewayName = currentObject.getString("name")
            val urlJSONArray = currentObject.getJSONArray("url")
            val urls = ArrayList<String>()
            val urlsLength = urlJSONArray.length()
            // URLs are copied in array order, because the selection handler picks one by index.
            for (j in 0 until urlsLength){
                val currentUrl = urlJSONArray.getString(j)
                urls.add(currentUrl)
            }
            val active = currentObject.getBoolean("active")
            val image = currentObject.getString("image")

            paymentGateways.add(PaymentGatewaysModel(name = gatewayName, image = image, url = urls, active = active))
        }
        // One full refresh after the loop, since the whole list was rebuilt.
        adapter.notifyDataSetChanged()
    }

    override fun onGatewaySelected(gateway: PaymentGatewaysModel) {
        if(gateway.url != null){
            // Two gateway names map to fixed package ids, and any other name gets an empty string;
            // matching is case-sensitive.
            val packageId = when(gateway.name){
                "esewa"->{
                    "com.f1soft.esewa"
                }
                "Khalti"->{
                    "com.khalti"
                }
                else -> ""

            }
            // Opens the entry at index 1, the second URL, so this needs at least two URLs in the
            // gateway's list.
            AppUtils.openUrl(requireContext(),gateway.url[1],packageId)
        }
    }
}
