/*
 * Shows the invited email addresses in a list, or an empty panel or an error panel instead. The
 * activity asks the view model for the invite list when it loads data and again on each debounced
 * retry tap. Every result arrives through the inviteListRes observer, which decides which of the
 * four views is visible. The adapter starts with an empty list and gets new rows only from a
 * successful, non-empty result.
 */
package com.proxy.valvoria.feature.home.invite

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import coil.util._Logs
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.databinding.ActivityInviteListBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InviteListActivity : Hilt_InviteListActivity<ActivityInviteListBinding>() {

    companion object {
        const val TAG = "InviteListActivity"
    }

    private val mViewModel: InvitationViewModel by viewModels()

    override fun getViewModels(): ArrayList<BaseViewModel> {
        return arrayListOf(mViewModel)
    }

    private val mAdapter by lazy {
        InviteListAdapter(this, arrayListOf())
    }


    override fun initViews() {
        _Logs.setStatusBarLightMode(this)
        binding.rvInviteList.layoutManager = LinearLayoutManager(this);
        binding.rvInviteList.adapter = mAdapter;

        // Retry sends the same request as loadData, so its result goes through the same observer.
        binding.tvRetry.setDebounceListener {
            mViewModel.inviteList()
        }
    }

    override fun loadData() {
        mViewModel.inviteList()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        mViewModel.inviteListRes.observe(this, Observer {
            if (it.isSuccess) {
                // A null data object becomes an empty list, so it shows the empty panel, not the
                // error panel.
                val emailList = it.data?.email_list ?: arrayListOf()
                if (emailList.isNullOrEmpty()) {
                    binding.rvInviteList.isVisible = false
                    binding.ivBg.isVisible = false
                    binding.llEmpty.isVisible = true
                    binding.llError.isVisible = false
                } else {
                    binding.rvInviteList.isVisible = true
                    binding.ivBg.isVisible = true
                    binding.llEmpty.isVisible = false
                    binding.llError.isVisible = false
                    // Only this branch refills the adapter, so after an empty or failed result the
                    // old rows stay but are hidden.
                    mAdapter.refreshData(emailList)
                }
            } else {
                binding.rvInviteList.isVisible = false
                binding.ivBg.isVisible = false
                binding.llEmpty.isVisible = false
                binding.llError.isVisible = true
            }

        })
    }


}
