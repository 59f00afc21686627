/*
 * Holds display data for a node label: names in English and Arabic, level, colours and icon
 * sources, with the name picked by the current UI language.
 */
package com.jalnedor.common.data.db

import com.jalnedor.common.utils.expand.isEnglish

data class NodeLabels(
    var label_name_en: String? = null,
    var label_name_ar: String? = null,
    var label_level: Int = 0,
    var back_ground_color: String? = null,
    var selected_back_ground_color: String? = null,
    var icon_url: String? = null,
    var icon_res: Int? = null,
    var label_name_res_id: Int? = null,
    var type: String?
) {
    // Label name in the current UI language, empty if missing
    fun getLabelName(): String {
        // Any language other than English takes the Arabic name, even when only the English one is
        // set.
        return if (isEnglish())
            label_name_en ?: ""
        else
            label_name_ar ?: ""
    }
}
