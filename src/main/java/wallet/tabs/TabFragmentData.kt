/*
 * Pairs a tab's display name with the fragment the pager shows for it.
 */
package wallet.tabs

import base.BaseFragment

data class TabFragmentData(
    val name: String,
    val fragment: BaseFragment
)
