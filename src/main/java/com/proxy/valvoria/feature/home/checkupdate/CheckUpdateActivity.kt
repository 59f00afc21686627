/*
 * Shows the installed version and asks the server, through the view model's repository, whether an
 * upgrade exists. loadData sends the request and writes a usable reply into the view model's
 * updateData. observeLiveData watches updateData to set the status text and show or hide the
 * button that opens the store page.
 */
package com.proxy.valvoria.feature.home.checkupdate

import android.view.View
import androidx.activity.viewModels
import coil.util.launch
import coil.util.observerNonSticky
import coil.util.setStatusBarLightMode
import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivityCheckUpdateBinding
import dagger.hilt.android.AndroidEntryPoint
import com.jalnedor.common.utils.expand.openGooglePlayCurrApp
import com.jalnedor.common.utils.expand.setDebounceListener

@AndroidEntryPoint
class CheckUpdateActivity : Hilt_CheckUpdateActivity<ActivityCheckUpdateBinding>() {

    private val mViewModel: CheckUpdateViewModel by viewModels()

    override fun getViewModels(): ArrayList<BaseViewModel?>? {
        return arrayListOf(mViewModel)
    }

    override fun initViews() {
        setStatusBarLightMode()
        // The displayed current version is read from the installed package.
        binding.tvCurVersion.text = getString(
            R.string.check_update_curversioin,
            packageManager.getPackageInfo(packageName, 0).versionName
        )
        binding.btnConfirm.setDebounceListener {
            openGooglePlayCurrApp()
        }
    }

    override fun loadData() {
        mViewModel.apply {
            // Loading is shown inside the request block and hidden on both error and success, so a
            // failed call does not leave the indicator on screen.
            launch({
                showLoading()
                repository.apiService.upgrade()
            }, onError = {
                hideLoading()
            }, onSuccess = {
                hideLoading()
                if (it.isSuccess && it.data != null) {
                    // A failed reply or one with null data leaves updateData unset, so the status
                    // text and button keep their layout state.
                    updateData.value = it.data
                }
            }, onComplete = {
            })
        }

    }

    override fun observeLiveData() {
        super.observeLiveData()
        mViewModel.apply {
            updateData.observerNonSticky(this@CheckUpdateActivity) {
                // A null is_update counts as no update: the "no new version" text shows and the
                // button is hidden.
                if (it.is_update == true) {
                    binding.tvNewVersionState.text = getString(R.string.check_update_has_new)
                    binding.btnConfirm.visibility = View.VISIBLE
                } else {
                    binding.tvNewVersionState.text = getString(R.string.check_update_no_new)
                    binding.btnConfirm.visibility = View.GONE
                }
            }
        }
    }


}
