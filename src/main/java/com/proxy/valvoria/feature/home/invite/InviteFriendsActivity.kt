/*
 * Hosts a two-page invite screen: a ViewPager2 with the invitation fragment on page 0 and the
 * verification fragment on page 1, tied to a TabLayout whose tabs show custom TextViews. initViews
 * sets up the back action, the rules dialog, the pager, the tab styling and the mediator, which
 * must be attached after the adapter is set. observeLiveData watches goInviteLiveData on the view
 * model and jumps back to page 0 when it fires.
 */
package com.proxy.valvoria.feature.home.invite

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import coil.util.appContext
import coil.util.observerNonSticky
import coil.util.setStatusBarLightMode
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivityInviteFriendsBinding
import com.proxy.valvoria.feature.home.invite.fragment.InvitationFragment
import com.proxy.valvoria.feature.home.invite.fragment.VerificationFragment
import dagger.hilt.android.AndroidEntryPoint
import com.jalnedor.common.utils.expand.setDebounceListener

@AndroidEntryPoint
class InviteFriendsActivity : Hilt_InviteFriendsActivity<ActivityInviteFriendsBinding>() {

    companion object {
        const val TAG = "InviteFriendsActivity"
    }

    private val mViewModel: InvitationViewModel by viewModels()

    /**
     * Read from the application context when the activity is constructed. Index 0 and 1 match the
     * pages from createFragment, and tabs.size sets the page count.
     */
    val tabs = arrayOf(
        appContext.getString(R.string.invite_tab_invite),
        appContext.getString(R.string.invite_tab_verification),
    )

    override fun initViews() {
        setStatusBarLightMode()

        // 返回按钮
        binding.toolBar.setOnBackClick {
            finish()
        }

        // Read once and passed to every dialog that the ivQa click opens.
        val rules = getString(R.string.invite_rules)
        binding.ivQa.setDebounceListener {
            val dialog = InviteRulesDialog(this)
            dialog.showDialog(rules)
        }

        // OFFSCREEN_PAGE_LIMIT_DEFAULT keeps ViewPager2's own caching, so no explicit limit makes
        // it build neighbouring pages ahead.
        binding.viewPager2.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallback)
        val pagerItem = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int = tabs.size

            // Position 0 gives InvitationFragment, and any other position, which with two tabs is
            // only 1, gives VerificationFragment.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) InvitationFragment() else VerificationFragment()
        }
        binding.viewPager2.adapter = pagerItem
        binding.tabGroup.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Relies on customView being the TextView set by the mediator below. Selected tabs
                // get medium weight and a dark colour, unselected ones normal weight and grey,
                // both at size 18.
                val tabTextView = tab?.customView as TextView
                tabTextView.setTextSize(18f);//设置字体大小
                tabTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                tabTextView.setTextColor(tabTextView.resources.getColor(R.color.color_191C32))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabTextView = tab?.customView as TextView
                tabTextView.setTextSize(18f);//设置字体大小
                tabTextView.setTypeface(Typeface.create("sans-serif-normal", Typeface.NORMAL))
                tabTextView.setTextColor(Color.parseColor("#AAAAAA"))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        //进行关联
        TabLayoutMediator(binding.tabGroup, binding.viewPager2)
        { tab, index ->
            tabs.getOrNull(index)?.also {
                tab.text = it
            }
            // The tab's own child views are hidden and this padding-free TextView is added in
            // their place, so only the custom label shows. tabs[index] stays in range because the
            // item count is tabs.size.
            val textView = TextView(this).apply {
                setPadding(0, 0, 0, 0)
                text = tabs[index]
            }
            tab.customView = textView
            val view = (tab.view.getChildAt(0) as? ViewGroup)
            view?.forEach {
                it.visibility = View.GONE
            }
            view?.addView(textView)
            // Only a tab that is already selected while the mediator configures it gets this
            // rounded background. The listener above changes only the text style, so later
            // selections leave the background where it is.
            if (tab.isSelected) {
                (tab.view.getChildAt(0) as? ViewGroup)?.setBackgroundResource(
                    R.drawable.bg_radius_10_fill_e8eef9
                )
            }
        }.attach()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        mViewModel.goInviteLiveData.observerNonSticky(this) {
            // Page 0 is InvitationFragment, as mapped in createFragment.
            binding.viewPager2.currentItem = 0
        }
    }

    /**
     * Registered on the pager in initViews. Each override only calls the base class, so it adds no
     * behaviour.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float, positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
        }
    }
}
