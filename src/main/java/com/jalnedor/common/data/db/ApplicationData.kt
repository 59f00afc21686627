/*
 * Room entity for one application_data row, holding an app's name, packageName and bypassType,
 * which defaults to -1.
 */
package com.jalnedor.common.data.db

import android.graphics.drawable.Drawable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

// 定义实体类
@Entity(tableName = "application_data")
data class ApplicationData(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "name") var name: String = "",
    @ColumnInfo(name = "packageName") var packageName: String = "",
    @ColumnInfo(name = "bypassType") var bypassType: Int = -1
) {
    @Ignore
    var isSystemApp: Boolean = false

    @Ignore
    var icon: Drawable? = null

    @Ignore
    var isSelected: Boolean = false

    @Ignore
    var sectionType: Int = 0

    @Ignore
    var isSectionFirst: Boolean = false
}
