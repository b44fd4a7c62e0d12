/*
 * Callback handed to AddPromoBottomSheet that fetches the fragment's promotions for whereAmI again
 * on IO; whereAmI!! throws if it is null.
 */
package app.promo

import androidx.lifecycle.viewModelScope
import app.account.fetchMyPromos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PromoFetchAction(val fragment: PromoFragment) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            accountViewModel.viewModelScope.launch(Dispatchers.IO) { accountViewModel.fetchMyPromos(whereAmI!!) }
        }
    }
}
