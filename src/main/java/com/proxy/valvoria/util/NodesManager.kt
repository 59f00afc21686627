/*
 * Keeps the VPN node catalogue in memory and publishes it to the screens through shared flows that
 * replay their latest value. setupRep is the entry point for a fetched list: it stores the nodes
 * in CommonCache, records the automatic protocol, the trojan ping user, every node host and one
 * appended smart node, then restores or picks the selected node. The assemble methods build tab
 * lists from CommonCache.totalList filtered by the current protocol, and the emit methods push
 * them from this object's IO scope. The selection and protocol are written to the global key-value
 * store, so setupRep must run before the assemble methods return anything but empty lists.
 */
package com.proxy.valvoria.util

import android.os.Parcel
import android.os.SystemClock
import coil.util.appContext
import coil.util.smartNode
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.cache.getGlobalKV
import com.jalnedor.common.data.bean.NodeBandWidth
import com.jalnedor.common.data.bean.NodeListReq
import com.jalnedor.common.data.bean.VpnNodeList
import com.jalnedor.common.data.db.AppDataDao
import com.jalnedor.common.data.db.AppDatabase
import com.jalnedor.common.data.db.RecentVpnNode
import com.jalnedor.common.data.db.VpnNode
import com.jalnedor.common.net.ApiManager
import com.jalnedor.common.net.ApiService
import com.jalnedor.common.utils.gson.GsonUtil
import com.jalnedor.common.vpn.VpnClientEngine
import com.jalnedor.common.vpn.VpnState
import com.proxy.valvoria.extension.pingTest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Every launch below runs on Dispatchers.IO inside this object's own scope, so callers never
 * suspend and the order in which emissions arrive is not guaranteed.
 */
object NodesManager : CoroutineScope by CoroutineScope(Dispatchers.IO) {

    /**
     * Set by assembleAllNode: true only when its last build sorted the unweighted nodes by ping
     * time.
     */
    var hasSorted = false

    /**
     * elapsedRealtime of the last successful bandwidth request, and 0 until one succeeds.
     */
    var lastBandWidthTime = 0L

    /**
     * startRequestVpnStatusTimer checks this job, so only one poll runs at a time.
     */
    internal var refreshVpnStatusTimerJob: Job? = null

    /**
     * Opened when the object is first touched, so appContext must already be available by then.
     */
    internal val dao: AppDataDao = AppDatabase.getInstance(appContext).vpnNodeDao()

    internal val apiService: ApiService by lazy { ApiManager.getInstance.singleApiService }

    /**
     * Id of the fastest non-VIP node for the current protocol, set by pingNodesSync and
     * assembleAllNode; Int.MAX_VALUE until then.
     */
    internal var valvoRiaId: Int = Int.MAX_VALUE

    /**
     * Id of the nearest non-VIP single-hop node, set by assembleAllNode.
     */
    internal var nearestNodeId = Int.MAX_VALUE

    val selectNodeFlow = MutableSharedFlow<VpnNode>(replay = 1)

    val selectProtocolFlow = MutableSharedFlow<Int>(replay = 1)

    /**
     * Replay 1 with DROP_OLDEST means emit never suspends: slow collectors may miss intermediate
     * maps but always receive the newest. getBandWidthData reads it from replayCache.
     */
    val vpnBusyStatusFlow = MutableSharedFlow<Map<String, NodeBandWidth>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST, extraBufferCapacity = 1)

    /**
     * Same non-suspending replay-1 setup as the busy-status flow; it is fed by
     * emitRefreshStateData.
     */
    val refreshListRes = MutableSharedFlow<RefreshState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST, extraBufferCapacity = 1)

    /**
     * 所有标签下的节点主体列表
     */
    val allNodeListFlow = MutableSharedFlow<NodesStatus>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST, extraBufferCapacity = 1)

    /* 收藏 和最近使用 标签数据列表*/
    val favoriteNodeListFlow = MutableSharedFlow<NodesStatus>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST, extraBufferCapacity = 1)

    val recentNodeListFlow = MutableSharedFlow<NodesStatus>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST, extraBufferCapacity = 1)

    /**
     * Carries the fastest node after a ping round.
     */
    val pingCallFlow = MutableSharedFlow<VpnNode>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST, extraBufferCapacity = 1)

    val pingStateFlow = MutableSharedFlow<PingState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST, extraBufferCapacity = 1)

    internal val periodTime: Long = 30000 // 单位毫秒

    /**
     * Filled from trojan_default_user in setupRep; a later list without that field keeps the
     * earlier value.
     */
    internal var pingUserPwdTrojan = ""

    /**
     * Falls back to 4 both when the key is absent and when reading the store throws.
     */
    internal var _autoType: Int = runCatching { getGlobalKV().getInt("key_vpn_node_auto", 4) }.getOrDefault(4)

    /**
     * Writing through the setter also persists the value, so it survives a restart.
     */
    private var autoType: Int
        get() = _autoType
        set(value) {
            _autoType = value
            getGlobalKV().putInt("key_vpn_node_auto", value)
        }

    /**
     * Any parse or store failure leaves this null, which makes setupRep choose a default node.
     */
    internal var _selectedVpnNode: VpnNode? = runCatching {
        GsonUtil.fromJson(getGlobalKV().getString("key_vpn_node_selected", "") ?: "", VpnNode::class.java) as? VpnNode
    }.getOrNull()

    /**
     * -1 means the user has not chosen a protocol. The setter stores the value before launching
     * the follow-up work.
     */
    var selectedProtocol: Int
        get() = getGlobalKV().getInt("key_protocol", -1)
        set(protocol) {
            getGlobalKV().putInt("key_protocol", protocol)
            launch {
                NodesManagerSelectedProtocol1(protocol).invokeSuspend()
            }
        }

    /**
     * Only changed while the VPN is connected or disconnected.
     */
    var selectedVpnNode: VpnNode?
        get() = _selectedVpnNode
        set(node) {
            // Any throwable is swallowed here, leaving the selection unchanged.
            try {
                // Changes are dropped in every state other than Connected or Disconnected, for
                // example while connecting.
                if (VpnClientEngine.getCurVpnStatus().event != VpnState.Connected
                    && VpnClientEngine.getCurVpnStatus().event != VpnState.Disconnected
                ) {
                    return
                }
                // A null node is ignored, so the selection can never be cleared through this
                // setter; resetSelectNode with no list therefore changes nothing.
                if (node != null) {
                    _selectedVpnNode = node
                    val json = GsonUtil.toJson(node)
                    // When serialisation yields null, memory holds the new node but the store
                    // keeps the previous one.
                    if (json != null) {
                        getGlobalKV().putString("key_vpn_node_selected", json)
                    }
                    launch {
                        NodesManagerSelectedVpnNode2(node).invokeSuspend()
                    }
                }
            } catch (e: Throwable) {
            }
        }

    // The user's protocol, or the server's automatic one when none is chosen
    private fun currentProtocol(): Int {
        val protocol = selectedProtocol
        // For example, a stored -1 with _autoType 4 yields 4, while a stored 2 yields 2 whatever
        // the automatic type is.
        return if (protocol == -1) _autoType else protocol
    }

    /**
     * Shows the nodes saved in the database, then re-filters the lists whenever the protocol
     * changes.
     */
    fun start() {
        launch {
            NodesManagerInit1(this).invokeSuspend()
        }
    }

    fun refreshNodes() {
        launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            NodesManagerRefreshNodes2().invokeSuspend()
        }
    }

    /**
     * The node list's refresh button: with [reload] the nodes are loaded and pinged again (which
     * also restarts the crowd-level poll); without it only the crowd level is polled again.
     */
    fun refreshVpnStatus(reload: Boolean) {
        // Without reload this is a single bandwidth request, not a restart of the timer.
        if (reload) refreshNodes() else launch { requestVpnStatus() }
    }

    /**
     * After a login: favourites are kept per user, so the nodes are loaded again.
     */
    fun refreshAllNodeList() = refreshNodes()

    /**
     * After a purchase: the selection is checked again and the lists are drawn again for the new
     * membership.
     */
    fun updateNodesByVip() {
        // The selection is re-checked first; keepLastOrder true keeps rows in place when the list
        // cannot be sorted by ping.
        updateSelectNode()
        emitAllTabList(NodesStatus(NodesState.Loaded, assembleAllNode(true)))
    }

    internal fun emitRefreshStateData(state: RefreshState) {
        launch {
            refreshListRes.emit(state)
        }
    }

    internal suspend fun setupRep(nodeList: VpnNodeList?) {
        val nodes = nodeList?.nodes
        // A null list sets totalList to null, so every assemble method then returns an empty list.
        CommonCache.totalList = nodes
        calculateDistanceNodesReal(nodes)
        // A missing auto value resets the automatic protocol to 4.
        autoType = nodeList?.auto ?: 4
        nodeList?.trojan_default_user?.let {
            pingUserPwdTrojan = it
        }
        // These hosts feed requestVpnStatus, and the timer will not start while the collection is
        // empty.
        CommonCache.totalList?.forEach { node ->
            CommonCache.totalNodeIp.add(node.host)
        }
        getGlobalKV().putInt("key_smart_node_weight", nodeList?.smart_node_weight ?: 1000)
        // The smart node is built once and kept in smartNode, then appended to the end of each new
        // list. Its weight is read back from the value stored just above.
        CommonCache.totalList?.let { totalList ->
            val node = smartNode ?: VpnNode(
                app_node_id = -1,
                title = "Smart Node",
                title_ar = "\u0627\u0644\u0639\u0642\u062f\u0629 \u0627\u0644\u0630\u0643\u064a\u0629",
                weight = getGlobalKV().getInt("key_smart_node_weight", 1000)
            ).also { smartNode = it }
            totalList.add(node)
        }
        // With no stored selection a default (the smart node) is chosen; otherwise the same id is
        // kept if it still supports the protocol.
        if (_selectedVpnNode == null) {
            resetSelectNode()
            warmIcon()
        } else {
            updateSelectNode()
        }
    }

    private suspend fun calculateDistanceNodesReal(nodes: ArrayList<VpnNode>?) {
        if (nodes == null) return
        // Distances are computed for single-hop nodes only, and the call is skipped when none
        // exist.
        val singleHopNodes = nodes.filter { !it.isMultiHop() }
        if (singleHopNodes.isEmpty()) return
        com.proxy.valvoria.util.calculateDistanceNodesReal(singleHopNodes)
    }

    private fun warmIcon() {
        launch {
            NodesManagerWarmIcon1().invokeSuspend()
        }
    }

    internal suspend fun pingNodesSync(nodes: ArrayList<VpnNode>?) {
        if (nodes == null) return
        // Multi-hop and smart entries are never pinged.
        val pingList = nodes.filterTo(ArrayList()) { !it.isMultiHop() && !it.isSmartNode() }
        // Each node's result is published as soon as it is pinged.
        pingList.pingTest { invokeSuspend(it) }
        // The fastest node is chosen only among the nodes just pinged; no result leaves valvoRiaId
        // and pingCallFlow unchanged.
        val node = fastestNode(pingList)
        if (node != null) {
            valvoRiaId = node.app_node_id
            emitPingRes(node)
        }
    }

    internal fun emitPingRes(node: VpnNode) {
        launch {
            pingCallFlow.emit(node)
        }
    }

    // 请求获取vpn状态进度条等数据信息
    fun startRequestVpnStatusTimer() {
        // A second call while a poll is active, or before any node host is known, does nothing.
        if (refreshVpnStatusTimerJob?.isActive == true || CommonCache.totalNodeIp.isEmpty()) return
        refreshVpnStatusTimerJob = launch {
            NodesManagerStartRequestVpnStatusTimer2(this).invokeSuspend()
        }
    }

    internal suspend fun requestVpnStatus() {
        val ipList = ArrayList<String>()
        for (ip in CommonCache.totalNodeIp) {
            ipList.add(ip as String)
        }
        if (ipList.isEmpty()) return
        // Request failures are dropped silently; lastBandWidthTime advances on any successful
        // response, even one with no status list.
        runCatching {
            apiService.getNodeBandWidthState(NodeListReq(ipList))
        }.onSuccess { response ->
            response.data?.bandwidth_status_list?.let { statusList ->
                emmitBusyData(statusList.associateBy { it.node_ip })
            }
            lastBandWidthTime = SystemClock.elapsedRealtime()
        }
    }

    private fun emmitBusyData(data: Map<String, NodeBandWidth>) {
        launch {
            vpnBusyStatusFlow.emit(data)
        }
    }

    /**
     * 获取vpn状态
     */
    fun getBandWidthData(): Map<String, NodeBandWidth>? {
        // Null until the first successful poll that carried a status list.
        return vpnBusyStatusFlow.replayCache.firstOrNull()
    }

    /**
     * Builds the "all" tab: unweighted nodes first (sorted by ping or kept in the last shown order),
     * the nearest node moved to the second place, a multi-hop entry, then the weighted nodes.
     */
    fun assembleAllNode(keepLastOrder: Boolean): ArrayList<VpnNode> {
        val totalList = CommonCache.totalList
        if (totalList.isNullOrEmpty()) return arrayListOf()
        val protocol = currentProtocol()
        val supportedNodes = totalList.filter { it.isSupportProtocol(protocol) }
        val hasMultiHop = supportedNodes.firstOrNull { it.isMultiHop() } != null
        val singleHopNodes = supportedNodes.filter { !it.isMultiHop() }
        // Nodes with weight above 0 go to the tail; a null or 0 weight counts as normal.
        val (weightedNodes, normalNodes) = singleHopNodes.partition { node ->
            val weight = node.weight
            weight != null && weight > 0
        }
        var result = ArrayList(normalNodes)
        val firstNode = singleHopNodes.firstOrNull()
        // Only the first single-hop node decides: if it reports noPing(), no node is sorted.
        val canSort = firstNode != null && !firstNode.noPing()
        hasSorted = false
        if (canSort) {
            // Ascending ping time; the sort is stable, so equal times keep their list order.
            result = ArrayList(result.sortedWith(compareBy { it.pingTime }))
            hasSorted = true
            val fastest = fastestNode(singleHopNodes)
            if (fastest != null) {
                valvoRiaId = fastest.app_node_id
            }
        } else if (keepLastOrder) {
            // Earlier rows keep their old order and new nodes are appended. Shown [B, A, C] with
            // current [A, C, D] gives [A, C, D]: B is gone, and D comes last.
            val lastShown = allNodeListFlow.replayCache.firstOrNull()?.data
            if (lastShown != null) {
                val shownNodes = ArrayList(lastShown)
                val remaining = ArrayList(result)
                result = ArrayList()
                for (shown in shownNodes) {
                    val match = remaining.firstOrNull { it.app_node_id == shown.app_node_id }
                    if (match != null) {
                        result.add(match)
                        remaining.remove(match)
                    }
                }
                result.addAll(remaining)
            }
        }
        // Nearest is a non-VIP single-hop node, possibly a weighted one; then indexOf is -1 and
        // nothing moves.
        val nearest = singleHopNodes.filter { !it.isVipNode() }.minByOrNull { it.distance }
        if (nearest != null) {
            nearestNodeId = nearest.app_node_id
            val index = result.indexOf(nearest)
            // Only moved forward into index 1: [A, B, C, N] becomes [A, N, B, C], while index 0 or
            // 1 stays put.
            if (index > 1) {
                result.removeAt(index)
                result.add(1, nearest)
            }
        }
        if (hasMultiHop) {
            // The multi-hop placeholder, a bare VpnNode with multi_hop 1, goes at index min(size,
            // 3). With 2 unweighted nodes it lands at the end (index 2); with 5 it becomes the
            // fourth entry (index 3).
            result.add(if (result.size <= 3) result.size else 3, VpnNode(multi_hop = 1))
        }
        // Weighted nodes follow the unweighted part, heaviest first.
        val sortedWeighted = weightedNodes.sortedWith(compareByDescending { it.weight })
        return ArrayList(result + sortedWeighted)
    }

    fun assembleFavoriteNode(): ArrayList<VpnNode> {
        val totalList = CommonCache.totalList ?: return arrayListOf()
        val nodes = ArrayList(totalList)
        if (nodes.isEmpty()) return arrayListOf()
        // Multi-hop favourites are left out; the order follows the total list.
        return ArrayList(nodes.filter { it.favorite && !it.isMultiHop() })
    }

    fun assembleRecentNode(): ArrayList<VpnNode> {
        val totalList = CommonCache.totalList ?: return arrayListOf()
        val nodes = ArrayList(totalList)
        if (nodes.isEmpty()) return arrayListOf()
        val recentIds = getRecentNodeIds().toHashSet()
        // The order follows the total list, not recency; a match relies on RecentVpnNode comparing
        // equal by id.
        return ArrayList(nodes.filter { recentIds.contains(RecentVpnNode(it.app_node_id)) })
    }

    fun fastestNode(nodes: List<VpnNode>): VpnNode? {
        val protocol = currentProtocol()
        // Returns null when no non-VIP node supports the protocol.
        return nodes.filter { !it.isVipNode() && it.isSupportProtocol(protocol) }
            .minByOrNull { it.pingTime }
    }

    fun getDefaultSelectNode(nodes: ArrayList<VpnNode>): VpnNode? {
        // The first non-VIP single-hop smart node, or null when there is none.
        return nodes.filter { !it.isVipNode() && !it.isMultiHop() }
            .firstOrNull { it.isSmartNode() }
    }

    fun getRecentNodeIds(): ArrayList<RecentVpnNode> {
        // No stored bytes yields an empty list; the parcel is recycled after reading.
        val bytes = getGlobalKV().decodeBytes(KEY_RECENT_VPN_NODES) ?: return arrayListOf()
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
        val ids = parcel.createTypedArrayList(RecentVpnNode.CREATOR)
        parcel.recycle()
        return if (ids != null) ArrayList(ids) else arrayListOf()
    }

    /**
     * 选择节点时发送的是优选节点
     */
    fun resetSelectNode() {
        val protocol = currentProtocol()
        val supportedNodes = CommonCache.totalList?.filterTo(ArrayList()) { it.isSupportProtocol(protocol) }
        // When totalList is null this passes null, which the setter ignores.
        selectedVpnNode = if (supportedNodes != null) getDefaultSelectNode(supportedNodes) else null
    }

    fun updateSelectNode() {
        val protocol = currentProtocol()
        // Keeps the current id when it is still offered, otherwise the default; the setter's VPN
        // state check still applies.
        val supportedNodes = CommonCache.totalList?.filterTo(ArrayList()) { it.isSupportProtocol(protocol) } ?: return
        var node: VpnNode? = null
        val current = _selectedVpnNode
        if (current != null) {
            node = supportedNodes.firstOrNull { current.app_node_id == it.app_node_id }
        }
        if (node == null) {
            node = getDefaultSelectNode(supportedNodes)
        }
        selectedVpnNode = node
    }

    /**
     * The emit helpers launch, so they can be called from non-suspending code.
     */
    fun emitAllTabList(nodesStatus: NodesStatus) {
        launch {
            allNodeListFlow.emit(nodesStatus)
        }
    }

    fun emitPingState(pingState: PingState) {
        launch {
            pingStateFlow.emit(pingState)
        }
    }

    fun emitFavoriteTabList(nodesStatus: NodesStatus) {
        launch {
            favoriteNodeListFlow.emit(nodesStatus)
        }
    }

    fun emitRecentTabList(nodesStatus: NodesStatus) {
        launch {
            recentNodeListFlow.emit(nodesStatus)
        }
    }

    /**
     * The MMKV key of the recently connected node ids (a parcel of RecentVpnNode).
     */
    const val KEY_RECENT_VPN_NODES = "key_recent_vpn_nodes"

}
