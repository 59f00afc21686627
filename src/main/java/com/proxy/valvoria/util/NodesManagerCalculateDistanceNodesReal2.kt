/*
 * Computes, for each node, the haversine central angle between the user's stored coordinates and
 * the node's coordinates, and writes it into node.distance in place on the IO dispatcher. If user
 * info or either user coordinate is missing, 0.0 is used instead.
 */
package com.proxy.valvoria.util

import com.jalnedor.common.cache.PreferenceSettings
import com.jalnedor.common.data.db.VpnNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

suspend fun calculateDistanceNodesReal(list: List<VpnNode>) {
    var latitudeLocal = 0.0
    var longitudeLocal = 0.0
    withContext(Dispatchers.IO) {
        PreferenceSettings.userInfo?.run {
            latitudeLocal = latitude ?: 0.0
            longitudeLocal = longitude ?: 0.0
        }

        for ((index, node) in list.withIndex()) {
            val lat1 = node.latitude
            val lon1 = node.longitude

            val latDistance = Math.toRadians(lat1 - latitudeLocal)
            val lonDistance = Math.toRadians(lon1 - longitudeLocal)
            val a =
                sin(latDistance / 2) * sin(latDistance / 2) + cos(Math.toRadians(latitudeLocal)) * cos(
                    Math.toRadians(
                        lat1
                    )
                ) * sin(lonDistance / 2) * sin(lonDistance / 2)
            val c = 2 * atan2(sqrt(a), sqrt(1 - a))
            // The factor 1.0 keeps c as an angle in radians; for example, two equator points 90°
            // apart give a = 0.5 and c = π/2.
            val distance = 1.0 * c
            node.distance = distance
        }
    }
}
