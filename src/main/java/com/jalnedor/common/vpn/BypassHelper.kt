/*
 * Turns the stored app and domain filter lists into VPN settings: bypassApplication adds allowed
 * or disallowed packages to a VpnService.Builder, and bypassUrl appends routing text to a host
 * config string. Both read two global flags to pick a list kind (0 when the black-list flag is
 * set, else 1 for the white-list flag, else -1 for none). They then fetch that kind's rows from
 * the shared DAO, blocking the caller with runBlocking. The type argument selects the output form;
 * in bypassUrl only 0 and 4 append anything.
 */
package com.jalnedor.common.vpn

import android.net.VpnService
import coil.util._Collections
import coil.util._Logs
import com.jalnedor.common.cache.CommonCache
import com.jalnedor.common.cache.globalKV
import com.jalnedor.common.data.db.AppDatabase
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking

object BypassHelper {

    /**
     * DAO obtained once, on first access of the object, from the app context; both methods query
     * it.
     */
    val dao = AppDatabase.getInstance(_Collections.getAppContext()).vpnNodeDao()

    /**
     * Everything runs inside a try that catches Throwable, so a failing query leaves the builder
     * with whatever was already added.
     */
    fun bypassApplication(builder: VpnService.Builder, type: Int) {
        try {
            val arrayList = CommonCache.totalNodeIp
            val isBlackListApp = globalKV.getBoolean("key_black_list_app", false)
            val isWhiteListApp = globalKV.getBoolean("key_white_list_app", false)
            // Black list wins when both flags are set: true and true yields 0.
            val typeAppListApp = if (isBlackListApp) {
                0
            } else if (isWhiteListApp) {
                1
            } else {
                -1
            }

            // 通过白泷按应用去规则去过滤应用
            if (typeAppListApp == -1) {
                // With no list active, the app's own package stays out of the tunnel except under
                // type 4.
                if (type != 4) {
                    builder.addDisallowedApplication(_Collections.getAppContext().packageName)
                }
                return
            }
            // Blocks the calling thread until the DAO query returns.
            runBlocking {
                val apps = BypassHelper.dao.getBypassApplications(typeAppListApp)
                // A null or empty result adds no rules at all, not even the own-package exclusion.
                if (!apps.isNullOrEmpty()) {
                    if (typeAppListApp == 1) {
                        // 只代理过滤应用列表的应用走 VPN
                        apps.forEach { builder.addAllowedApplication(it.packageName) }
                        // Under type 4 the app itself joins the allowed set.
                        if (type == 4) {
                            builder.addAllowedApplication(_Collections.getAppContext().packageName)
                        }
                    }
                    // Never runs together with the branch above, since list kind 0 means the
                    // black-list flag is set.
                    if (isBlackListApp) {
                        // 不代理过滤应用列表的应用走默认流量
                        if (type != 4) {
                            builder.addDisallowedApplication(_Collections.getAppContext().packageName)
                        }
                        apps.forEach { builder.addDisallowedApplication(it.packageName) }
                    }
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Returns hostCfg with rules appended; for example, a black list under type 4 yields a rules
     * block of Direct suffix rules, one /32 Direct rule per cached node address, an own-process
     * Direct rule, then MATCH,Proxy.
     */
    fun bypassUrl(type: Int, hostCfg: String): String {
        val arrayList = CommonCache.totalNodeIp
        val isBlackListUrl = globalKV.getBoolean("key_black_list_url", false)
        val isWhiteListUrl = globalKV.getBoolean("key_white_list_url", false)
        val typeList = if (isBlackListUrl) {
            0
        } else if (isWhiteListUrl) {
            1
        } else {
            -1
        }
        val builder = StringBuilder(hostCfg)
        // 通过过滤域名规则去过滤应用
        if (typeList == -1) {
            // Type 4 with no active list still gets the default rule set.
            if (type == 4) {
                _Logs.appendDefaultRules(builder)
            }
        } else {
            // 去查询过滤域名列表
            runBlocking {
                val hostnames = BypassHelper.dao.getBypassUrls(typeList)
                // An empty list falls back the same way, so only type 4 output changes.
                if (hostnames.isEmpty()) {
                    if (type == 4) {
                        _Logs.appendDefaultRules(builder)
                    }
                    return@runBlocking
                }
                if (type == 0) {
                    if (typeList == 1) {
                        builder.append("\n")
                        builder.append("route-nopull\n") //不拉取路由
                        hostnames.forEach {
                            // hostAddress holds a JSON array of address strings; a row that fails
                            // to parse is logged and skipped.
                            val jsonArray = try {
                                JsonParser.parseString(it.hostAddress).asJsonArray
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            jsonArray?.forEach { item ->
                                builder.append(
                                    "route " + item.asString + " 255.255.255.255 vpn_gateway\n"
                                )
                            }
                        }
                    }
                    // Black list under type 0 sends each listed address, plus one fixed address,
                    // through the normal gateway instead.
                    if (isBlackListUrl) {
                        builder.append("\n")
                        hostnames.forEach {
                            val jsonArray = try {
                                JsonParser.parseString(it.hostAddress).asJsonArray
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            jsonArray?.forEach { item ->
                                builder.append(
                                    "route " + item.asString + " 255.255.255.255 net_gateway\n"
                                )
                            }
                        }
                        builder.append(
                            "route 8.8.8.8" + " 255.255.255.255 net_gateway\n"
                        )
                    }
                } else if (type == 4) {
                    builder.append("\n")
                    builder.append("rules:\n")
                    // White list: listed domain suffixes go to Proxy, and MATCH is appended last
                    // as the catch-all sending the rest Direct.
                    if (typeList == 1) {
                        hostnames.forEach {
                            builder.append("  - DOMAIN-SUFFIX," + it.url + ",Proxy\n")
                            // 如果过滤列表中有 pronhub.com，则额外添加 pornhub.com 的规则
                            if (it.url.endsWith("pronhub.com")) {
                                builder.append("  - DOMAIN-SUFFIX,pornhub.com,Proxy\n")
                            }
                        }

                        builder.append("  - MATCH,Direct\n")
                    }

                    // Inverts the white-list layout: listed suffixes, every address in
                    // CommonCache.totalNodeIp and this app's process go Direct, and MATCH sends
                    // the rest to Proxy.
                    if (isBlackListUrl) {
                        hostnames.forEach {
                            builder.append("  - DOMAIN-SUFFIX," + it.url + ",Direct\n")
                            // 如果过滤列表中有 pronhub.com，则额外添加 pornhub.com 的规则
                            if (it.url.contains("pronhub.com")) {
                                builder.append("  - DOMAIN-SUFFIX,pornhub.com,Direct\n")
                            }
                        }

                        for (hostname in arrayList) {
                            builder.append("  - IP-CIDR,${hostname}/32,Direct\n")
                        }

                        builder.append("  - PROCESS-NAME,${_Collections.getAppContext().packageName},Direct\n")
                            .append("  - MATCH,Proxy\n")
                    }
                }
            }
        }
        return builder.toString()
    }
}
