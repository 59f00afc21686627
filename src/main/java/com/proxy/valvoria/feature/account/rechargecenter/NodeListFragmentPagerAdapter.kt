/*
 * Supplies the data wallet's pager with one fragment per tab: the activity's tabs list sets the
 * page count, and the position picks which page is built.
 */
package com.proxy.valvoria.feature.account.rechargecenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.proxy.valvoria.feature.account.fragment.FragmentRechargeOverview
import com.proxy.valvoria.feature.account.fragment.FragmentRechargePurchase

/**
 * The data wallet's pages, one per tab of [activity]: the overview, then the purchase page.
 */
class NodeListFragmentPagerAdapter(
    private val activity: RechargeCenterActivity,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The count follows the activity's tabs list, so adding a tab there also adds a page here.
     */
    override fun getItemCount(): Int = activity.tabs.size

    /**
     * Only TAB_OVERVIEW gets the overview; every other position, including any beyond the second,
     * gets a new purchase page.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == RechargeCenterActivity.TAB_OVERVIEW) FragmentRechargeOverview() else FragmentRechargePurchase()
}
