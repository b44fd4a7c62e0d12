/*
 * Shows a wallet screen with Personal and Business tabs, each backed by its own child fragment
 * inside a ViewPager2. onCreateView inflates the layout and looks up five required child views one
 * after another. It builds the binding only when all five are found, and otherwise throws an error
 * naming the first missing id. onViewCreated reads the tab layout and pager back out of that
 * binding, so it depends on onCreateView having succeeded first. A TabLayoutMediator then labels
 * each tab from the same tabs list that the adapter pages through.
 */
package com.valsadex.ui.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewbinding.ViewBindings
import com.three60.cabioclient.R
import app.wallet.PersonalWalletFragment
import layout.binding.AmountTransactionItemBinding
import wallet.tabs.TabFragmentData
import wallet.tabs.TabPagerAdapter
import wallet.BusinessWalletFragment

class WalletFragment : BaseFragment() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * List order sets page order: position 0 is Personal and position 1 is Business. The mediator
     * reads tab names by the same index.
     */
    private val tabs = arrayListOf(
        TabFragmentData("Personal", PersonalWalletFragment()),
        TabFragmentData("Business", BusinessWalletFragment())
    )

    lateinit var binding: AmountTransactionItemBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_wallet, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.main_body
        // Each nested step sets missingId before its own lookup, so a failure at any depth leaves
        // the id that was not found. For example, if the toolbar is absent, missingId ends as
        // R.id.toolbar.
        if (ViewBindings.findChildViewById<View>(view, R.id.main_body) as ConstraintLayout? != null) {
            missingId = R.id.tab_layout
            val tabLayout = ViewBindings.findChildViewById<View>(view, R.id.tab_layout) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as ConstraintLayout?
                if (toolbar != null) {
                    missingId = R.id.toolbar_title
                    val toolbarTitle = ViewBindings.findChildViewById<View>(view, R.id.toolbar_title) as TextView?
                    if (toolbarTitle != null) {
                        missingId = R.id.view_pager
                        val viewPager = ViewBindings.findChildViewById<View>(view, R.id.view_pager) as ViewPager2?
                        if (viewPager != null) {
                            binding = AmountTransactionItemBinding(view as ConstraintLayout, tabLayout, toolbar, toolbarTitle, viewPager)
                            return binding.root
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View) {
        val tabLayout = binding.subtitleView as TabLayout
        val viewPager = binding.contentView as ViewPager2
        viewPager.adapter = TabPagerAdapter(this.childFragmentManager, lifecycle, tabs)
        // With only two pages, a limit of 2 keeps the other tab's page alive while one is shown.
        viewPager.offscreenPageLimit = 2

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabs[position].name
        }.attach()
    }
}
