package com.proxy.valvoria.feature.home.feedback

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import coil.util.observerNonSticky
import coil.util.setStatusBarLightMode
import com.jalnedor.common.ui.BaseFragment
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivityFeedBackBinding
import com.proxy.valvoria.feature.home.feedback.fragment.FeedBackListFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedBackActivity : Hilt_FeedBackActivity<ActivityFeedBackBinding>() {

    val viewModel: FeedBackViewModel by viewModels()

    override fun getFragmentContainerId(): Int = R.id.fragment_container

    override fun initViews() {
        setStatusBarLightMode()

        // The list fragment is the first screen placed into fragment_container. Back presses are
        // routed to whichever fragment sits there.
        val listFragment =
            Fragment.instantiate(this, FeedBackListFragment::class.java.name, null) as FeedBackListFragment
        switchFragment(listFragment, null, false)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // The tool bar title follows the view model's title, so fragments can rename the screen
        // through the shared view model.
        viewModel.title.observerNonSticky(this) {
            binding.toolBar.setTitle(it.orEmpty())
        }
    }

    override fun onBackPressed() {
        val currentFragment =
            this.supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Only fall back to the default handling when the current fragment did not consume the event
        val doNext = (currentFragment as? BaseFragment<*>)?.onFragmentBackPressed() == false

        if (doNext) {
            super.onBackPressed()
        }
    }
}
