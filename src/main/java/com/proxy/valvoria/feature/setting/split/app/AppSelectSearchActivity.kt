/*
 * Offers the same app selection as AppSelectActivity, filtered by a search field. Each text change
 * sends the current query to the view model. The result is moved to the UI thread and shown only
 * if the field still holds that query, so results from earlier keystrokes are dropped. The stored
 * list is fetched in loadData and shown through the LiveData observer until a search result
 * replaces it. Ticking a row writes through the view model, then flips that row's isSelected and
 * redraws only that position. The bypass type lives only in the view model here.
 */
package com.proxy.valvoria.feature.setting.split.app

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import coil.util.observerNonSticky
import coil.util.setStatusBarColor
import coil.util.setStatusBarLightMode
import com.bytedance.applog.tracker.Tracker
import com.jalnedor.common.data.db.ApplicationData
import com.jalnedor.common.mvvm.BaseViewModel
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivityAppSelectSearchBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AppSelectSearchActivity : Hilt_AppSelectSearchActivity<ActivityAppSelectSearchBinding>() {

    companion object {
        const val KEY_BYPASS_TYPE = "key_bypass_type"
    }

    val mViewModel by viewModels<AppSelectViewModel>()
    private val applicationAdapter: ApplicationAdapter by lazy {
        ApplicationAdapter { data, isSelect, postion ->
            val model = mViewModel
            if (isSelect) {
                model.insertApplication(data.copy(bypassType = model.bypassType))
            } else {
                model.deleteBypassApplication(data.packageName, model.bypassType)
            }
            // Updating the row in place keeps its state correct without waiting for another search
            // or reload.
            data.isSelected = isSelect
            applicationAdapter.notifyItemChanged(postion)
        }
    }


    override fun getViewModels(): ArrayList<BaseViewModel> {
        return arrayListOf(mViewModel)
    }

    override fun initVariables(savedInstanceState: Bundle?, isInflate: Boolean): Boolean {
        // Unlike the main list, no copy is kept in the activity. The callback reads
        // model.bypassType at tap time.
        mViewModel.bypassType = intent.getIntExtra(KEY_BYPASS_TYPE, 0)
        return super.initVariables(savedInstanceState, isInflate)
    }

    override fun initViews() {
        super.initViews()
        setStatusBarLightMode(this)
        setStatusBarColor(
            resources.getColor(R.color.transparent),
            binding.fakeStatusBar,
        )

        binding.ivBack.setOnClickListener {
            Tracker.onClick(it)
            onBackPressed()
        }
        binding.ivDel.setOnClickListener {
            Tracker.onClick(it)
            // setText fires the text-change listener below, so clearing the field also runs a
            // search with an empty query.
            binding.etSearch.setText("")
        }
        binding.etSearch.addTextChangedListener { text ->
            val query = text.toString()
            mViewModel.searchApplication(query) {
                // Views and the adapter are only touched on the UI thread.
                runOnUiThread {
                    // Typing "ab" quickly starts searches for "a" and for "ab". If the "a" result
                    // arrives last, the field reads "ab" and that result is ignored.
                    if (binding.etSearch.text.toString() == query) applicationAdapter.refreshData(it.listed())
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = applicationAdapter
    }

    override fun loadData() {
        super.loadData()
        // Loaded from loadData, not from onResume as the main list does.
        mViewModel.getBypassApplications()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        mViewModel.applicationDatas.observerNonSticky(this) { datas ->
            applicationAdapter.refreshData(datas.listed())
        }
    }

    /** As on the main list, system apps and this app itself are never listed. */
    private fun List<ApplicationData>.listed() = filter { !it.isSystemApp && it.packageName != packageName }
}
