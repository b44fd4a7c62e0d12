package wallet

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Reloads the business accounts on a pull to refresh (then stops the spinner) and whenever the
 * network comes back (RideViewModel.enabled turns true).
 */
class RefreshHandler(private val fragment: BusinessWalletFragment) : SwipeRefreshLayout.OnRefreshListener, Observer<Boolean> {
    override fun onRefresh() {
        fragment.walletViewModel.loadBusinessAccounts()
        fragment.binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onChanged(value: Boolean) {
        if (value) fragment.walletViewModel.loadBusinessAccounts()
    }
}
