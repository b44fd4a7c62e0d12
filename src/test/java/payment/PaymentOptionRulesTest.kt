/*
 * Checks the payment-option view model's list rules under Robolectric. Options go in through
 * addOrUpdateOption, and the main looper is idled before optionsLiveData is read. The tests then
 * assert the order and prices. One test adds a wallet before cash and then updates the wallet; the
 * other sets per-vehicle costs and a promo vehicle before asking for one vehicle type's prices.
 */
package payment

import android.os.Looper
import app.graphql.InitiateInitialBookingMutation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import privavan.PrivaVanData

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentOptionRulesTest {

    @Test
    fun walletBeforeCashDoesNotThrowAndCashGoesFirst() {
        val viewModel = PaymentOptionViewModel()
        viewModel.addOrUpdateOption(PaymentOptionData(2, "Wallet", 50.0, businessId = 0))
        viewModel.addOrUpdateOption(PaymentOptionData(1, "Cash", 0.0, businessId = 0))
        // Method id 2 again: the test expects this to replace the earlier wallet entry, leaving
        // two options that carry the newer 80.0 balance.
        viewModel.addOrUpdateOption(PaymentOptionData(2, "Wallet", 80.0, businessId = 0))
        // Runs the tasks queued on the main looper, so optionsLiveData holds the latest list
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val options = viewModel.optionsLiveData.value!!
        // Cash (id 1) is expected first even though the wallet was added before it.
        assertEquals(listOf(1, 2), options.map { it.paymentMethodId })
        assertEquals(80.0, options[1].totalBalance, 0.0)
    }

    @Test
    fun vehicleCostsPriceEachMethodAndThePromoOnlyItsBusinesses() {
        val viewModel = PaymentOptionViewModel()
        viewModel.addOrUpdateOption(PaymentOptionData(1, "Cash", 0.0, businessId = 0))
        viewModel.addOrUpdateOption(PaymentOptionData(-1, "Acme", 500.0, businessId = 7))
        viewModel.addOrUpdateOption(PaymentOptionData(-1, "Other", 500.0, businessId = 8))
        // The cost JSON nests strings: default is one method's estimate encoded as a string, and
        // others is a JSON array encoded as a string. Here id 1 costs 200 and id -1 costs 180.
        val cost = """{"default":"{\"id\":1,\"estimated_cost\":200}","others":"[{\"id\":-1,\"estimated_cost\":180}]"}"""
        viewModel.vehicleCosts = listOf(InitiateInitialBookingMutation.EstimatedCost(InitiateInitialBookingMutation.VehicleType("Bike", null), cost))
        val promoCost = """{"default":"{\"id\":1,\"estimated_cost\":150}","others":"[{\"id\":-1,\"estimated_cost\":120}]"}"""
        // The promo is limited to business 7 and carries its own estimates: 150 for id 1 and 120
        // for id -1.
        viewModel.vehicle = PrivaVanData("p", "", "SAVE", "10", false, "flat", "0", promoCost, listOf(7), "Bike")
        viewModel.updateCostsForVehicle("Bike")
        shadowOf(Looper.getMainLooper()).idle()
        val options = viewModel.optionsLiveData.value!!
        // Cash gets the promo's 150, Acme (business 7, in the promo's list) gets 120, and Other
        // (business 8) keeps the plain 180.
        assertEquals(listOf(150.0, 120.0, 180.0), options.map { it.amountToPay })
        // Each entry's old amount is the estimate without the promo: 200 for cash and 180 for both
        // id -1 entries.
        assertEquals(listOf(200.0, 180.0, 180.0), options.map { it.oldAmountToPay })
    }
}
