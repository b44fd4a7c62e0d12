package payment

import android.view.View
import app.addbalance.AddBalanceFragment
import com.valsadex.ui.main.MainContainerActivity
import com.valsadex.ui.maps.paymentOption.CustomerPaymentOptionSelectionFragment

/**
 * The payment choice screen's buttons: kind 0 (continue) hands the chosen option to the booking
 * (RideViewModel.locationState) and closes the screen; kind 1 (add cash) opens the wallet top-up.
 */
class PaymentClickListener(
    private val fragment: CustomerPaymentOptionSelectionFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            fragment.selectedPayment?.let { fragment.walletViewModel.locationState.value = it }
            fragment.closeFragment()
        } else {
            (fragment.requireActivity() as MainContainerActivity)
                .addFragment(AddBalanceFragment(), AddBalanceFragment::class.java.simpleName)
        }
    }
}
