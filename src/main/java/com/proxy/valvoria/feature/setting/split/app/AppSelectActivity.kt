/*
 * Lists installed apps and lets the user tick each one to store it under, or remove it from, one
 * bypass type taken from the launching intent. System apps and this app itself are left out.
 * initVariables copies that type into both the view model and this activity before any tap can
 * reach the adapter callback. Each onResume asks the view model to reload its list. The non-sticky
 * observer then rebuilds the rows from the result, so the list is refreshed every time the screen
 * comes back to the front.
 */
package com.proxy.valvoria.feature.setting.split.app

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import coil.util.observerNonSticky
import coil.util.setStatusBarColor
import coil.util.setStatusBarLightMode
import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivityAppSelectBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppSelectActivity : Hilt_AppSelectActivity<ActivityAppSelectBinding>() {

    companion object {
        const val KEY_BYPASS_TYPE = "key_bypass_type"
    }

    val mViewModel by viewModels<AppSelectViewModel>()
    /**
     * Mirrors mViewModel.bypassType. The select callback stamps it onto each inserted copy and
     * uses it when deleting.
     */
    var bypassType = 0

    private val applicationAdapter: ApplicationAdapter by lazy {
        ApplicationAdapter { data, isSelect, _ ->
            // Store or remove the app for the current bypass type
            if (isSelect) {
                mViewModel.insertApplication(data.copy(bypassType = bypassType))
            } else {
                mViewModel.deleteBypassApplication(data.packageName, bypassType)
            }
        }
    }

    override fun getViewModels(): ArrayList<BaseViewModel> {
        return arrayListOf(mViewModel)
    }

    override fun initVariables(savedInstanceState: Bundle?, isInflate: Boolean): Boolean {
        // A missing extra falls back to type 0.
        mViewModel.bypassType = intent.getIntExtra(KEY_BYPASS_TYPE, 0)
        bypassType = mViewModel.bypassType
        return super.initVariables(savedInstanceState, isInflate)
    }

    override fun initViews() {
        super.initViews()
        setStatusBarLightMode(this)
        setStatusBarColor(
            resources.getColor(R.color.transparent),
            binding.fakeStatusBar,
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = applicationAdapter
    }

    override fun observeLiveData() {
        super.observeLiveData()
        mViewModel.applicationDatas.observerNonSticky(this) { datas ->
            // System apps and this app itself are never listed. Each row shows the isSelected that
            // the view model set from the stored list.
            applicationAdapter.refreshData(datas.filter { !it.isSystemApp && it.packageName != packageName })
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, rather than once, keeps the rows in step with what is stored
        // after another screen has been in front.
        mViewModel.getBypassApplications()
    }

}
