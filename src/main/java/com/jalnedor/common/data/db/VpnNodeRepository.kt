/*
 * Gives callers one object for reading and writing VPN nodes, ping records and URL data, backed by
 * an AppDataDao. Each method is a suspend function that passes its arguments to a single DAO call
 * and returns that call's result unchanged. The class keeps no state and imposes no order of
 * calls.
 */
package com.jalnedor.common.data.db

class VpnNodeRepository(private val dao: AppDataDao) {

    suspend fun getVpnNodes() = dao.getVpnNodes()

    suspend fun getVpnNodeByAppNodeId(id:Int) = dao.getVpnNodeByAppNodeId(id)

    /**
     * The nullable result comes straight from the DAO, so callers must handle a missing ping
     * record for this host and IP pair.
     */
    suspend fun getPingRecord(pingHost: String, pingIp: String): Double? {
        return dao.getPingRecord(pingHost, pingIp)
    }

    suspend fun getMultiHopVpnNodes() = dao.getMultiHopVpnNodes()

    suspend fun insertVpnNodes(list: List<VpnNode>) {
        dao.insertVpnNodes(list)
    }

    suspend fun insertPingRecord(pingRecord: PingRecord) {
        dao.insertPing(pingRecord)
    }

    suspend fun updateUrls(list: List<UrlData>) {
        dao.updateUrls(list)
    }

    suspend fun updateUrl(url: UrlData) {
        dao.updateUrl(url)
    }

    suspend fun updateNodePingTime(nodeId: Int, pingTime: Double) {
        dao.updateNodePingTime(nodeId, pingTime)
    }

    suspend fun updateNodes(vpnNodes: List<VpnNode>) {
        dao.updateNodes(vpnNodes)
    }

    suspend fun updateNode(vpnNode: VpnNode) {
        dao.updateNode(vpnNode)
    }

    suspend fun deleteAll(){
        dao.deleteAllNodes()
    }
}
