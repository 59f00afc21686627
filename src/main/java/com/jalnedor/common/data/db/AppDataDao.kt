/*
 * Declares the Room queries over the vpn_node, ping_list, url_data, application_data and
 * report_up_down tables. Every method is suspend, so callers run them from coroutines. Node and
 * ping inserts replace a row on key conflict. Url, application and report inserts use Room's
 * default abort strategy, so a duplicate key makes the insert fail.
 */
package com.jalnedor.common.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AppDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPing(record: PingRecord)

    /**
     * Returns only rows whose is_activity_node equals 1; other nodes stay stored but are left out
     * here.
     */
    @Query("SELECT * FROM vpn_node where is_activity_node = 1")
    suspend fun getVpnNodes(): List<VpnNode>

    // 批量插入节点
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVpnNodes(nodes: List<VpnNode>)

    // 更新单个节点
    @Update
    suspend fun updateNode(node: VpnNode)

    // 更新多个节点
    @Update
    suspend fun updateNodes(node: List<VpnNode>)

    /**
     * Clears every node row, including ones not marked active.
     */
    @Query("DELETE FROM vpn_node")
    suspend fun deleteAllNodes()

    /**
     * Changes only ping_time for the matching id; an id with no row updates nothing and raises no
     * error.
     */
    @Query("UPDATE vpn_node SET ping_time = :pingTime WHERE id = :id")
    suspend fun updateNodePingTime(id: Int, pingTime: Double)

    /**
     * Sorted by serverName, with country breaking ties between equal names.
     */
    @Query("SELECT * FROM ping_list ORDER BY serverName ASC, country ASC")
    suspend fun getPingList(): List<PingRecord>

    /**
     * The ip argument is compared against the region column. Returns null when no row matches both
     * serverName and region.
     */
    @Query("SELECT ping_time FROM ping_list WHERE serverName = :nodeName AND region = :ip")
    suspend fun getPingRecord(nodeName: String, ip: String): Double?


    @Query("SELECT * FROM vpn_node WHERE nodeLabels LIKE '%多跳%'")
    suspend fun getMultiHopVpnNodes(): List<VpnNode>


    /**
     * Returns null when no node has this app_node_id.
     */
    @Query("SELECT * FROM vpn_node WHERE app_node_id = :appNodeId")
    suspend fun getVpnNodeByAppNodeId(appNodeId: Int): VpnNode?


    // 插入到旁路网址列表
    @Insert
    suspend fun insertUrl(urlData: UrlData)

    // 根据旁路规则获取网址
    @Query("SELECT * FROM url_data WHERE bypassType = :bypassType")
    suspend fun getBypassUrls(bypassType: Int): List<UrlData>

    //获取所有旁路网址列表
    @Query("SELECT * FROM url_data")
    suspend fun getAllBypassUrls(): List<UrlData>

    // 更新旁路网址
    @Update
    suspend fun updateUrl(urlData: UrlData)

    @Update
    suspend fun updateUrls(urls:List<UrlData>)


    // 删除旁路网址
    @Query("DELETE FROM url_data WHERE url = :url AND bypassType = :bypassType")
    suspend fun deleteBypassUrl(url: String, bypassType: Int)

    // 删除所有旁路网址数据
    @Query("DELETE FROM url_data")
    suspend fun deleteAllUrls()


    // 插入应用数据
    @Insert
    suspend fun insertApplication(applicationData: ApplicationData)

    // 根据旁路规则获取应用数据
    @Query("SELECT * FROM application_data WHERE bypassType = :bypassType")
    suspend fun getBypassApplications(bypassType: Int): List<ApplicationData>

    // 删除旁路应用数据
    @Query("DELETE FROM application_data WHERE packageName = :packageName AND bypassType=:bypassType")
    suspend fun deleteBypassApplication(packageName: String,bypassType: Int)

    // 删除所有旁路应用数据
    @Query("DELETE FROM application_data ")
    suspend fun deleteAllApplicationDatas()

    /**
     * Wipes the whole report table.
     */
    @Query("DELETE FROM report_up_down")
    suspend fun deleteAllReportUpDownData()

    /**
     * Uses the default abort strategy, so a repeated primary key makes this insert fail.
     */
    @Insert
    suspend fun insertReportUpDown(reportUpDown: ReportUpDown)

    @Query("select * from report_up_down")
    suspend fun getReportUpDownData(): List<ReportUpDown>
}
