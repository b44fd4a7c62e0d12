/*
 * Ignores its string argument and has the fragment's view model reload settings, then refresh the
 * profile.
 */
package app.account

import com.valsadex.ui.account.AccountFragment

class AccountFragmentCallback(private val fragment: AccountFragment) : (String) -> Unit {

    override fun invoke(p1: String) {
        fragment.accountViewModel.loadSettings()
        fragment.accountViewModel.refreshProfile()

    }

}
