/*
 * Binds one promo row of PromoAdapter and checks the text that lists payment methods. The promo's
 * estimates are 90 for both methods, and the plain estimates are 100, all given as quoted text.
 */
package privavan

import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromoAdapterTest {

    /**
     * Default holds a Cash estimate and others a one-element Wallet list, each estimate quoted as
     * text.
     */
    private fun cost(default: String, other: String) =
        """{"default":"{\"estimated_cost\":\"$default\",\"method_name\":\"Cash\"}","others":[{"estimated_cost":"$other","method_name":"Wallet"}]}"""

    @Test
    fun methodsWhereTheEstimateBeatsThePromoAreComparedAsNumbers() {
        val adapter = PromoAdapter {}
        adapter.promoList.add(PrivaVanData("1", "Ride off", "SAVE", "10", false, "flat", "0", cost("90", "90"), emptyList(), "Bike"))
        // Plain estimates of 100 for both methods, set against the promo's 90; no promo is
        // selected.
        adapter.updatePromoSelection(null, arrayListOf(EstimatedCosts(PromoCost(null, null), cost("100", "100"))))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        // "100" sorts before "90" as text; as numbers the estimate is dearer for both methods.
        assertEquals("Exp:  Cash | Wallet", holder.binding.promoMethods.text.toString())
    }
}
