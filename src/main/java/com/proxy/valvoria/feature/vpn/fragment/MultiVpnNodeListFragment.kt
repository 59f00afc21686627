/*
 * Builds a list of multi-hop nodes from CommonCache.totalList, keeping those that support the
 * chosen protocol, and posts it to the shared VpnListViewModel. observeLiveData passes the posted
 * value to the adapter, which shows only its first node. So loadData feeds the LiveData and the
 * observer feeds the adapter. Its click listener does nothing here.
 */
package com.proxy.valvoria.feature.vpn.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import coil.util._Bitmaps
import coil.util._Logs
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.dp2px
import com.jalnedor.common.widget.SpaceItemDecoration
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.FragmentVpnNodeMultiListBinding
import com.proxy.valvoria.feature.home.fragment.vpn.CommonDebounceListener
import com.proxy.valvoria.feature.home.fragment.vpn.VpnListViewModel
import com.proxy.valvoria.feature.vpn.adapter.MultiVpnNodeListAdapter
import com.proxy.valvoria.util.NodesManager

/**
 *
 * @className: MultiVpnNodeListFragment
 **/
class MultiVpnNodeListFragment : BaseFragment<FragmentVpnNodeMultiListBinding>() {
    /**
     * Scoped to the host activity, so other fragments of that activity see the same
     * multiVpnNodeListLiveData.
     */
    private val mViewModel: VpnListViewModel by activityViewModels()
    override fun getViewModels(): ArrayList<BaseViewModel?> {
        return arrayListOf<BaseViewModel?>(mViewModel)
    }

    /**
     * Built lazily, so it is first created when initViews sets it on the RecyclerView.
     */
    private val vpnNodeAdapter: MultiVpnNodeListAdapter by lazy {
        MultiVpnNodeListAdapter(context, ArrayList(), object : CommonDebounceListener() {
            override fun onValidClick(view: VpnNode) {
                // do nothing
            }
        })
    }

    override fun initViews() {
        _Logs.setStatusBarColor(
            getResources().getColor(R.color.transparent),
            binding.fakeStatusBar
        )
        binding.recyclerView.setLayoutManager(LinearLayoutManager(getSupportContext()))
        binding.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                dp2px(getSupportContext(), 10f)
            )
        )
        binding.recyclerView.setAdapter(vpnNodeAdapter)
    }

    /**
     * A null cache posts null and an empty cache posts an empty list; both clear the adapter in
     * observeLiveData.
     */
    override fun loadData() {
        val totalList = CommonCache.totalList
        // Multi-hop nodes that support the selected (or automatic) protocol
        val list: ArrayList<VpnNode>? = if (totalList == null) {
            null
        } else {
            val allNodes = ArrayList(totalList)
            if (allNodes.isEmpty()) {
                ArrayList()
            } else {
                var selectedProtocol = NodesManager.selectedProtocol
                // -1 means no protocol was chosen, so the filter falls back to
                // NodesManager._autoType.
                if (selectedProtocol == -1) {
                    selectedProtocol = NodesManager._autoType
                }
                ArrayList(allNodes.filter { node ->
                    node.isMultiHop() && node.isSupportProtocol(selectedProtocol)
                })
            }
        }
        // postValue hands the value to the main thread, and if several posts arrive before it
        // runs, only the last is delivered.
        mViewModel.multiVpnNodeListLiveData.postValue(list)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        _Bitmaps.observerNonSticky(mViewModel.multiVpnNodeListLiveData, this) { datas ->
            if (datas.isNullOrEmpty()) {
                vpnNodeAdapter.refreshData(ArrayList())
            } else {
                // Only the first node is shown: a filtered list of three nodes gives the adapter a
                // one-item list. If that first entry is null, the adapter keeps its old data.
                datas[0]?.let { vpnNodeAdapter.refreshData(ArrayList(arrayListOf(it))) }
            }
        }
    }
}
