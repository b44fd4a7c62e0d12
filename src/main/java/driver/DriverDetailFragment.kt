package driver

import app.account.AccountViewModel
import base.BaseFragment

/**
 * A driver-details screen the component injects with an AccountViewModel. AppComponent injects
 * it; nothing else in the app names it yet.
 */
class DriverDetailFragment : BaseFragment() {

    lateinit var accountViewModel: AccountViewModel
}
