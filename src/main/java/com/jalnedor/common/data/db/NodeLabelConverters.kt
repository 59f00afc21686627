/*
 * Room type converters that store a List<NodeLabels> as a Gson JSON string and parse it back.
 */
package com.jalnedor.common.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class NodeLabelConverters {
    @TypeConverter
    fun fromLabels(labels: List<NodeLabels>): String {
        val gson = Gson()
        return gson.toJson(labels)
    }

    @TypeConverter
    fun toLabels(labelsString: String): List<NodeLabels> {
        val gson = Gson()
        // TypeToken keeps the generic element type, so Gson builds NodeLabels objects rather than
        // untyped maps.
        val listType = object : TypeToken<List<NodeLabels>>() {}.type
        return gson.fromJson(labelsString, listType)
    }
}
