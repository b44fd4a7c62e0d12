/*
 * Keeps the payment options shown on the payment screen and publishes them through optionsLiveData
 * after each change. addOrUpdateOption inserts or refreshes options keyed by method id plus
 * business id. updateCostsForVehicle then reads the estimated costs for a vehicle type, stored as
 * JSON strings, and writes them into the matching options. vehicleCosts, and optionally vehicle,
 * must be set before that call for prices to appear. The same list instance is posted every time,
 * so observers hold the object that this view model keeps changing.
 */
package payment

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import app.graphql.InitiateInitialBookingMutation

import privavan.PrivaVanData

import org.json.JSONArray
import org.json.JSONObject

class PaymentOptionViewModel  : ViewModel() {

    var vehicle: PrivaVanData? = null
    private val options= ArrayList<PaymentOptionData>()
    val optionsLiveData =MutableLiveData<List<PaymentOptionData>>()

    /**
     * Each entry's cost is a JSON string. Its "default" value is read as a string and parsed again
     * into an object with id and estimated_cost. Its "others" value is parsed into an array of the
     * same objects. Entries are matched by vehicleType.type.
     */
    var vehicleCosts: List<InitiateInitialBookingMutation.EstimatedCost?> = emptyList()

    var selectedOption =MutableLiveData<PaymentOptionData>()

    /**
     * A matching option keeps its amounts and only takes the new balance and title. A balance
     * refresh therefore does not wipe prices set by updateCostsForVehicle.
     */
    fun addOrUpdateOption(option:PaymentOptionData){

        if(options.any { it.paymentMethodId==option.paymentMethodId  && it.businessId == option.businessId})
        {
            val index = options.indexOfFirst {
                it.paymentMethodId==option.paymentMethodId  && it.businessId == option.businessId
            }
            options[index].totalBalance=option.totalBalance
            options[index].title = option.title
        }
        else {

            // Method 1 goes first and method 2 second (first when the list is still empty).
            if (option.paymentMethodId == 1){
                options.add(0, option)
            }
            else if (option.paymentMethodId == 2){
                // minOf keeps the index in range: 0 for an empty list, otherwise 1, e.g. [1, x]
                // becomes [1, 2, x].
                options.add(minOf(1, options.size), option)
            }
            else {
                options.add(option)
            }
        }

        optionsLiveData.postValue(options)
    }

    /**
     * Returns null when either id is null or no option matches both ids.
     */
    fun getPaymentOption(paymentMethodId: Int?,businessId: Int?): PaymentOptionData? {
        Log.d("payment", "getPaymentOption: $paymentMethodId")
        return options.firstOrNull { it.paymentMethodId == paymentMethodId && it.businessId == businessId}
    }

    fun updateCostsForVehicle(type: String)
    {
        // If no entry matches the type, jsonObject is null and "others" becomes an empty array, so
        // every option keeps its earlier prices.
        val vCost=vehicleCosts.find { it?.vehicleType?.type  == type }
        val jsonObject = vCost?.cost?.let { JSONObject(it) }

        val default = jsonObject?.getString("default")?.let { JSONObject(it) }
        val defaultId = default?.getInt("id")
        val defaultCost = default?.getDouble("estimated_cost")

        // The base estimate sets the current and the old price to the same value, so no
        // strike-through appears until vehicle prices lower the current one.
        val defaultOption = options.firstOrNull { it.paymentMethodId == defaultId }
        defaultOption?.apply {
            defaultCost?.let { this.amountToPay = it }
            defaultCost?.let { this.oldAmountToPay = it }
        }

        val others  = jsonObject?.getString("others")?.let { JSONArray(it) } ?: JSONArray()
        for(i in 0 until others.length()){
            val other = others.getJSONObject(i)
            val otherId = other.getInt("id")
            val otherCost = other.getDouble("estimated_cost")
            // An id of -1 applies the cost to every option whose method id is -1, whatever its
            // business.
            if (otherId != -1)
            {
                val otherOption = options.firstOrNull { it.paymentMethodId == otherId }
                otherOption?.apply {
                    this.amountToPay = otherCost
                    this.oldAmountToPay = otherCost
                }
            }
            else {
                val otherOptions = options.filter {
                    it.paymentMethodId == -1
                }
                for (o in otherOptions){
                    o.apply {
                        this.amountToPay = otherCost
                        this.oldAmountToPay = otherCost
                    }
                }
            }

        }


        // This first post shows the base prices before any vehicle-specific prices are applied.
        optionsLiveData.postValue(options)

        // The vehicle's own costs replace only the current price; the old price stays for comparison
        if(vehicle!=null && vehicle!!.vehicleType==type){

            val jsonObj = vehicle?.cost?.let { JSONObject(it) }
            val pDefault = jsonObj?.getString("default")?.let { JSONObject(it) }
            val pDefaultId = pDefault?.getInt("id")
            val pDefaultCost = pDefault?.getDouble("estimated_cost")
            if (pDefaultCost != null) {
                val pDefaultOption = options.firstOrNull { it.paymentMethodId == pDefaultId }
                pDefaultOption?.apply {
                    this.amountToPay = pDefaultCost
                }
            }

            val pothers  = JSONArray(jsonObj?.getString("others"))
            for(i in 0 until pothers.length()){
                val other = pothers.getJSONObject(i)
                val otherId = other.getInt("id")
                val otherCost = other.getDouble("estimated_cost")
                if (otherId != -1)
                {
                    val otherOption = options.firstOrNull { it.paymentMethodId == otherId }
                    otherOption?.apply {
                        this.amountToPay = otherCost
                    }
                }
                else {
                    val otherOptions = options.filter {
                        it.paymentMethodId == -1
                    }
                    for (o in otherOptions){
                        // With no business ids on the vehicle, every -1 option gets the cost.
                        // Otherwise only the listed businesses do. E.g. with ids [5] and options
                        // for businesses 5 and 7, only 5 changes, and 7 keeps its base price with
                        // no strike-through.
                        if(vehicle?.business_ids.isNullOrEmpty()) {
                            o.apply {
                                this.amountToPay = otherCost
                            }
                        }
                        else if(vehicle?.business_ids?.contains(o.businessId) == true){
                            o.apply {
                                this.amountToPay = otherCost
                            }
                        }
                    }
                }

            }
        }

        // This second post carries the vehicle prices. Where one is below the base price, the
        // adapter strikes through the old amount.
        optionsLiveData.postValue(options)

    }
}
