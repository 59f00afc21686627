/*
 * Shows a single MultiVpnNodeListFragment in flFragmentContent, backed by VpnListViewModel, which
 * it hands to the base class through getViewModels. In initViews it sets the light status bar,
 * then shows the fragment without adding it to the back stack and runs that transaction at once.
 */
package com.proxy.valvoria.feature.vpn

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import coil.util.setStatusBarLightMode
import com.jalnedor.common.mvvm.BaseViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivityVpnNodeListBinding
import com.proxy.valvoria.feature.home.fragment.vpn.VpnListViewModel
import com.proxy.valvoria.feature.vpn.fragment.MultiVpnNodeListFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MultiNodeListActivity : Hilt_MultiNodeListActivity<ActivityVpnNodeListBinding>() {
    private val mViewModel: VpnListViewModel by viewModels()
    /**
     * Created once, on first access; NONE skips locking because in this code it is only read from
     * initViews.
     */
    private val multiFragment: MultiVpnNodeListFragment by lazy(LazyThreadSafetyMode.NONE) { MultiVpnNodeListFragment() }

    override fun getViewModels(): ArrayList<BaseViewModel> = arrayListOf(mViewModel)
    override fun getFragmentContainerId(): Int = R.id.flFragmentContent

    override fun initViews() {
        super.initViews()
        setStatusBarLightMode()
        switchFragmentInMulti(multiFragment, false)
    }

    // Shows the fragment and runs the pending transactions right away
    private fun switchFragmentInMulti(fragment: Fragment, addToBackStack: Boolean) {
        switchFragment(fragment, null, addToBackStack)
        try {
            // Runs the commit now so the fragment is in place before initViews returns; any
            // exception is sent to Crashlytics instead of being thrown.
            supportFragmentManager.executePendingTransactions()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(Throwable("switchFragmentInHome failed:${fragment.javaClass.simpleName}", e))
        }
    }
}
