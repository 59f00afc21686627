/*
 * Hosts the login flow in a single fragment container. The intent's DEFAULT_PAGE extra picks
 * LoginFragment or RegisterByOtherSiteFragment, and the "from" extra records which page opened the
 * screen. The activity watches LoginViewModel's login result and treats only a successful response
 * as a finished login. It then posts a LoginEvent and finishes, and it first opens HomeActivity
 * unless the origin is one of four named pages. Back presses go to the current fragment first.
 */
package com.proxy.valvoria.feature.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import coil.util._Bitmaps
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.livedata.LoginEvent
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.MainHandler
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivitySingleFragmentContainerBinding
import com.proxy.valvoria.feature.home.HomeActivity
import com.proxy.valvoria.feature.login.fragment.LoginFragment
import com.proxy.valvoria.feature.login.fragment.RegisterByOtherSiteFragment
import com.proxy.valvoria.util.NodesManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ActivitySingleFragmentContainerBinding>(), LoginFromPageDelegate {
    companion object {
        const val DEFAULT_PAGE = "default_page"
    }

    private val mViewModel by viewModels<LoginViewModel>()

    private var defaultPage = 0

    private var fromPage: String = "from_home"

    override fun getStatusBarColorResId(): Int = R.color.color_FAFAFA

    override fun getFragmentContainerId(): Int = R.id.fragment_container

    /**
     * Missing extras fall back to page 0 and "from_home".
     */
    override fun initVariables(savedInstanceState: Bundle?, init: Boolean): Boolean {
        defaultPage = intent.getIntExtra(DEFAULT_PAGE, 0)
        fromPage = intent.getStringExtra("from") ?: "from_home"
        return super.initVariables(savedInstanceState, init)
    }

    /**
     * Hands the view model to the base class through this list.
     */
    override fun getViewModels(): ArrayList<BaseViewModel> {
        return arrayListOf(mViewModel)
    }

    override fun fromPage() = fromPage

    override fun initViews() {
        super.initViews()
        // 0=登录，其他=其他app注册
        if (defaultPage == 0) {
            // Any non-zero DEFAULT_PAGE, for example 1, takes the register branch below.
            showToFragment(Fragment.instantiate(this, LoginFragment::class.java.name, null) as LoginFragment, null)
        } else {
            showToFragment(Fragment.instantiate(this, RegisterByOtherSiteFragment::class.java.name, null) as RegisterByOtherSiteFragment, null)
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Failed responses are posted too; only a successful one ends the login.
        _Bitmaps.observerNonSticky(mViewModel.loginResLiveData, this) {
            // A null response counts as not successful and is ignored.
            if (it?.isSuccess() == true) doOnLoginSuccess()
        }
    }

    override fun getCurActivity(): LoginActivity = this

    /**
     * For example, "from_wallet" only broadcasts and finishes, returning to the caller.
     * "from_home" or any unknown value also opens HomeActivity.
     */
    override fun doOnLoginSuccess() {
        when (fromPage()) {
            "from_product",
            "from_coupon",
            "from_invite",
            "from_wallet" -> {
                LiveDataBus.getLiveData(LoginEvent::class.java).postValue(LoginEvent.INSTANCE)
                curActivity.finish()
            }

            else -> {
                // The refresh is scheduled 300 ms later on the main handler, so it runs after this
                // activity has finished.
                MainHandler.postDelay({ NodesManager.refreshAllNodeList() }, 300L)
                _Bitmaps.launch(curActivity, HomeActivity::class.java, Intent(curActivity, HomeActivity::class.java))
                // LoginEvent is posted in both branches, so listeners are told whichever way the
                // screen closes.
                LiveDataBus.getLiveData(LoginEvent::class.java).postValue(LoginEvent.INSTANCE)
                curActivity.finish()
            }
        }
    }

    override fun doOnRegisterSuccess() {
        super.doOnRegisterSuccess()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(getFragmentContainerId()) as? BaseFragment<*>
        // A fragment returning true has handled the press. If no BaseFragment is in the container,
        // the null result is not equal to false, so the press is swallowed as well.
        if (fragment?.onFragmentBackPressed() == false) {
            super.onBackPressed()
        }
    }
}
