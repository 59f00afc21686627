/*
 * Wraps one node id so it can be passed between Android components as a Parcelable.
 */
package com.jalnedor.common.data.db

import android.os.Parcel
import android.os.Parcelable

data class RecentVpnNode(
    var app_node_id: Int = 0
) : Parcelable {
    /**
     * Reads the single int written by writeToParcel; the read and write order must stay matched if
     * fields are added.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(app_node_id)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecentVpnNode> {
        override fun createFromParcel(parcel: Parcel): RecentVpnNode {
            return RecentVpnNode(parcel)
        }

        override fun newArray(size: Int): Array<RecentVpnNode?> {
            return arrayOfNulls(size)
        }
    }
}
