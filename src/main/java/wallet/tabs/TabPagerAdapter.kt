/*
 * Feeds a ViewPager2 the fragments held in a list of tab entries.
 */
package wallet.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val tabData: ArrayList<TabFragmentData>) :
        FragmentStateAdapter(fm, lifecycle) {

        // The pager always shows two tabs
        override fun getItemCount(): Int {
            // Requires at least two tabData entries, and any entries beyond two are never shown.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return tabData[position].fragment
        }
    }
