/*
 * Lets the customer pick a payment option from a list. onCreateView inflates the layout and builds
 * the binding by hand from required child views, so a missing view fails at inflation.
 * onViewCreated then attaches the adapter over promoOptions, sets the click listeners and
 * subscribes to two view models shared with the host activity. A pick in the list arrives through
 * onPaymentOptionSelected, which keeps the choice in selectedPayment and shows or hides the
 * content layout. The host activity must implement PaymentSelectionHost, and
 * defaultSharedPreferences must be assigned before onViewCreated reads it.
 */
package com.valsadex.ui.maps.paymentOption

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import app.booking.RideViewModel
import businessaccounts.ActionClickListener
import app.callbacks.CallbackDispatcher
import com.google.gson.Gson
import com.three60.cabioclient.R
import layout.binding.ProgressListBinding
import app.graphql.InitiateInitialBookingMutation
import app.observer.ResultObserver
import org.json.JSONObject
import payment.PaymentClickListener
import payment.PaymentOptionData
import payment.PaymentOptionAdapter
import payment.PaymentOptionViewModel

class CustomerPaymentOptionSelectionFragment : BaseFragment(), PaymentOptionAdapter.OnPaymentOptionListener {
    /**
     * Callback the host activity must provide; onAttach casts the context to it.
     */
    interface PaymentSelectionHost {
        fun onRetry()
    }

    /**
     * Lateinit, so reading it before assignment, as onViewCreated does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultSharedPreferences: SharedPreferences
    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance and
     * it outlives this fragment's view.
     */
    private val paymentViewModel: PaymentOptionViewModel by activityViewModels()
    private var listener: PaymentSelectionHost? = null
    val walletViewModel: RideViewModel by activityViewModels()

    /**
     * Last option picked in the list, null until the first pick; JvmField exposes it as a plain
     * Java field.
     */
    @JvmField var selectedPayment: PaymentOptionData? = null
    /**
     * Assigned in onCreateView; every later use assumes the view has already been created.
     */
    lateinit var binding: ProgressListBinding
    /**
     * Starts empty; the adapter is built over this list in onViewCreated.
     */
    @JvmField val promoOptions = arrayListOf<PaymentOptionData>()
    lateinit var adapter: PaymentOptionAdapter


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement PaymentSelectionHost makes this cast throw
        // ClassCastException, failing the attach.
        listener = context as PaymentSelectionHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View{
       val view = inflater.inflate(R.layout.fragment_customer_payment_selection,container,false)
        // Looks up a required child view and fails when the layout lacks it
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val addCashToWalletView = requireChild<ConstraintLayout>(R.id.fragment_customer_payment_selection_add_cash_to_wallet_view)
        val addIcon = requireChild<ImageView>(R.id.fragment_customer_payment_selection_add_icon)
        val addTextView = requireChild<TextView>(R.id.fragment_customer_payment_selection_add_text_view)
        val backImageView = requireChild<ImageView>(R.id.fragment_customer_payment_selection_back_image_view)
        val nextIcon = requireChild<ImageView>(R.id.fragment_customer_payment_selection_next_icon)
        val continueButton = requireChild<TextView>(R.id.fragment_customer_payment_selection_option_continue_button)
        // Looked up only to confirm the layout contains these two views; the binding keeps no
        // reference to them.
        requireChild<ConstraintLayout>(R.id.fragment_customer_payment_selection_option_layout)
        requireChild<View>(R.id.fragment_customer_payment_selection_recycler_divider_view)
        val recyclerView = requireChild<RecyclerView>(R.id.fragment_customer_payment_selection_recycler_view)
        val titleTextView = requireChild<TextView>(R.id.fragment_customer_payment_selection_title_text_view)
        val paymentParent = requireChild<ConstraintLayout>(R.id.fragment_payment_parent)
        // Arguments are positional, so their order must match the ProgressListBinding constructor;
        // the root cast throws unless the layout's root is a ConstraintLayout.
        binding = ProgressListBinding(
            view as ConstraintLayout,
            addCashToWalletView,
            addIcon,
            addTextView,
            backImageView,
            nextIcon,
            continueButton,
            recyclerView,
            titleTextView,
            paymentParent,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        (binding.progressView as ImageView).setOnClickListener(ActionClickListener(21,this))
        // The adapter reports picks back to this fragment, which serves as its listener through
        // onPaymentOptionSelected.
        adapter = PaymentOptionAdapter(requireContext(),promoOptions,this)
        binding.recyclerList.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerList.adapter = adapter

        binding.subtitleText.setOnClickListener(PaymentClickListener(this,0))

        val initiateBookingResponse = defaultSharedPreferences.getString("initiate_booking_response",null)
        Log.i("owpepwewe", initiateBookingResponse.toString())
        initiateBookingResponse?.let {
            Gson().fromJson(it, InitiateInitialBookingMutation.InitialBooking::class.java)
        }?.let {
            it.estimated_costs?.firstOrNull()?.cost?.let {
                JSONObject(it).getString("default")
            }?.let {
                JSONObject(it).optDouble("estimated_cost")
            }
        }
        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again if it is recreated.
        walletViewModel.locationState.observe(viewLifecycleOwner, CallbackDispatcher(17,this))
        paymentViewModel.optionsLiveData.observe(viewLifecycleOwner, ResultObserver(18,this))
        binding.contentLayout.setOnClickListener(PaymentClickListener(this,1))
    }

    override fun onPaymentOptionSelected(paymentOption: PaymentOptionData) {
        Log.i("promo", "payment ${paymentOption.paymentMethodId}")
        selectedPayment = paymentOption
        // A paymentMethodId of -1 hides the content layout and any other id shows it; e.g. id 3
        // gives VISIBLE, id -1 gives GONE.
        binding.contentLayout.visibility =
            if (paymentOption.paymentMethodId != -1) View.VISIBLE else View.GONE
    }

    companion object
}
