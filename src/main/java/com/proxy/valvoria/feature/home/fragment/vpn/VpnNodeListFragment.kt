package com.proxy.valvoria.feature.home.fragment.vpn

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.util.observerNonSticky
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.livedata.FavoriteVpnNodeEvent
import com.jalnedor.common.livedata.LiveDataBus
import com.jalnedor.common.livedata.RecentVpnNodeEvent
import com.jalnedor.common.livedata.SelectTabEvent
import com.jalnedor.common.ui.BaseFragment
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.databinding.FragmentVpnNodeListBinding
import com.proxy.valvoria.extension.VpnNodeAction
import com.proxy.valvoria.feature.login.fragment.LoginFragmentDialogLambda
import com.proxy.valvoria.feature.vpn.MultiNodeListActivity
import com.proxy.valvoria.util.ExposureHelper
import com.proxy.valvoria.util.NodesManager
import com.proxy.valvoria.util.PingState
import com.proxy.valvoria.util.RefreshState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * One tab of the server list: all nodes (category 0), favourites (1) or the recently used nodes
 * (2).
 */
class VpnNodeListFragment : BaseFragment<FragmentVpnNodeListBinding>() {

    val mViewModel: VpnListViewModel by activityViewModels()

    private val category: Int by lazy { arguments?.getInt(KEY_CATEGORY) ?: 0 }

    /**
     * The tab's name in events, as NodeListFragment names its tabs.
     */
    val curTabName: String
        get() = when (category) {
            0 -> "All"
            1 -> "Favourite"
            else -> "recent"
        }

    private lateinit var adapter: VpnNodeListAdapter

    private val exposureHelper = ExposureHelper()

    override fun initViews() {
        adapter = VpnNodeListAdapter(
            requireContext(),
            arrayListOf(),
            category,
            object : CommonDebounceListener() {
                override fun onValidClick(view: VpnNode) {
                    selectNode(view)
                }
            },
            LoginFragmentDialogLambda(this, 1),
            {
                // The multi-hop card opens the multi-hop list of the current protocol.
                startActivity(Intent(requireContext(), MultiNodeListActivity::class.java))
            }
        )
        adapter.curTab = curTabName
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        exposureHelper.listenRecyclerView(binding.recyclerView)
        binding.tvRetry.setDebounceListener {
            NodesManager.refreshNodes()
        }
        showNodes(nodesOfCategory())
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Each tab follows its own list; favourites and recent nodes are also drawn again from
        // every new list of all nodes (a load or a protocol change).
        when (category) {
            0 -> NodesManager.allNodeListFlow
            1 -> NodesManager.favoriteNodeListFlow
            else -> NodesManager.recentNodeListFlow
        }.onEach { showNodes(it.data) }.launchIn(lifecycleScope)
        if (category != 0) {
            NodesManager.allNodeListFlow.onEach { showNodes(nodesOfCategory()) }.launchIn(lifecycleScope)
        }
        // Once the pings end, the list is drawn again sorted by ping.
        NodesManager.pingStateFlow.onEach {
            if (it == PingState.PingEnd) showNodes(nodesOfCategory())
        }.launchIn(lifecycleScope)
        // A pinged node's row shows its new time at once.
        NodesManager.pingCallFlow.onEach { node ->
            val position = adapter.getPosByNodeId(node.app_node_id)
            if (position >= 0) adapter.notifyItemChanged(position)
        }.launchIn(lifecycleScope)
        NodesManager.vpnBusyStatusFlow.onEach {
            adapter.crowdedStatusMap = it
            adapter.notifyAllChange()
        }.launchIn(lifecycleScope)
        NodesManager.selectNodeFlow.onEach {
            adapter.notifyAllChange()
        }.launchIn(lifecycleScope)
        // The retry box shows when a load fails with nothing to show.
        NodesManager.refreshListRes.onEach {
            when (it) {
                RefreshState.Loading -> if (adapter.itemCount == 0) binding.llError.isVisible = false
                RefreshState.Failed -> if (adapter.itemCount == 0) {
                    binding.llError.isVisible = true
                    binding.tvRetry.isVisible = true
                }
                RefreshState.Success -> {}
            }
        }.launchIn(lifecycleScope)
        LiveDataBus.getLiveData(FavoriteVpnNodeEvent::class.java).observerNonSticky(this) {
            if (category == 1) showNodes(nodesOfCategory()) else adapter.notifyAllChange()
        }
        LiveDataBus.getLiveData(RecentVpnNodeEvent::class.java).observerNonSticky(this) {
            if (category == 2) showNodes(nodesOfCategory())
        }
    }

    override fun onFragmentVisibilityChanged(visible: Boolean) {
        // A favourite may have changed on Home meanwhile.
        if (visible) {
            showNodes(nodesOfCategory())
        }
    }

    private fun nodesOfCategory(): ArrayList<VpnNode> = when (category) {
        0 -> NodesManager.assembleAllNode(true)
        1 -> NodesManager.assembleFavoriteNode()
        else -> NodesManager.assembleRecentNode()
    }

    /**
     * Shows [nodes]. An empty list shows the empty box, with its retry only on the tab of all
     * nodes.
     */
    private fun showNodes(nodes: ArrayList<VpnNode>) {
        adapter.crowdedStatusMap = NodesManager.getBandWidthData()
        adapter.refreshData(nodes)
        binding.llError.isVisible = nodes.isEmpty()
        binding.tvRetry.isVisible = category == 0
        binding.recyclerView.post { exposureHelper.checkItemVisibility() }
    }

    /**
     * A tap on a row that is not selected: the node becomes the selection and Home is shown. While
     * connected, ConnectVpnNodesWrapper reconnects to it.
     */
    private fun selectNode(node: VpnNode) {
        if (node.isSmartNode()) {
            // The smart node has no protocol of its own, so only the selection changes.
            NodesManager.selectedVpnNode = node
            SelectTabEvent.tabIndex = 0
            LiveDataBus.getLiveData(SelectTabEvent::class.java).postValue(SelectTabEvent.INSTANCE)
        } else {
            VpnNodeAction(node, 1).invoke()
        }
    }

    companion object {
        private const val KEY_CATEGORY = "category"

        fun newInstance(category: Int): VpnNodeListFragment = VpnNodeListFragment().apply {
            arguments = Bundle().apply { putInt(KEY_CATEGORY, category) }
        }
    }
}
