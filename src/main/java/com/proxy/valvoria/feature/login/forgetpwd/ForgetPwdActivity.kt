/*
 * Runs the forgot-password flow inside one fragment container, starting on the email fragment and
 * letting the current fragment handle back presses first.
 */
package com.proxy.valvoria.feature.login.forgetpwd

import androidx.fragment.app.Fragment

import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivitySingleFragmentContainerBinding
import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList

@AndroidEntryPoint
class ForgetPwdActivity : Hilt_ForgetPwdActivity<ActivitySingleFragmentContainerBinding>() {
    companion object {
        const val DEFAULT_PAGE = "default_page"
    }

    override fun getFragmentContainerId() = R.id.fragment_container

    override fun getStatusBarColorResId() = R.color.color_FAFAFA

    /**
     * This screen registers no view models of its own, so an empty list is returned.
     */
    override fun getViewModels(): ArrayList<BaseViewModel> = arrayListOf()

    override fun initViews() {
        super.initViews()
        // The email fragment is created with null arguments, so it starts without a bundle.
        val firstFragment = Fragment.instantiate(this, ForgetPwdEmailFragment::class.java.name, null) as ForgetPwdEmailFragment
        switchFragment(firstFragment, null, false)
    }

    override fun onBackPressed() {
        // If the container is empty or holds a fragment that is not a BaseFragment, the back press
        // is ignored entirely.
        if (supportFragmentManager.findFragmentById(getFragmentContainerId()) is BaseFragment<*>) {
            val baseFragment = supportFragmentManager.findFragmentById(getFragmentContainerId()) as BaseFragment<*>?
            if (baseFragment?.onFragmentBackPressed() == false) {
                super.onBackPressed()
            }
        }
    }
}
