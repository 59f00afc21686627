/*
 * Hosts the e-mail and password setup step in fragment_container, opening FragmentSettingEmail
 * when the views are set up. The back key is offered to the fragment in the container first, and
 * the default back runs only if that fragment declines it.
 */
package com.proxy.valvoria.feature.account

import androidx.fragment.app.Fragment
import coil.util.setStatusBarLightMode
import com.jalnedor.common.ui.BaseFragment
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivityAccountSettingUserpwdBinding
import com.proxy.valvoria.feature.account.fragment.FragmentSettingEmail
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountSettingUserPwdActivity :
    Hilt_AccountSettingUserPwdActivity<ActivityAccountSettingUserpwdBinding>() {

    override fun getFragmentContainerId(): Int {
        return R.id.fragment_container
    }

    override fun initViews() {
        setStatusBarLightMode()
        // FragmentSettingEmail holds the e-mail and password step and hands its input on.
        val fragment = Fragment.instantiate(this, FragmentSettingEmail::class.java.name, null) as FragmentSettingEmail
        switchFragment(fragment, null, false)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Default back runs only when the fragment is a BaseFragment that returns false; a true
        // result, a fragment of another type or no fragment all skip super.
        if ((fragment as? BaseFragment<*>)?.onFragmentBackPressed() == false) {
            super.onBackPressed()
        }
    }
}
