package com.proxy.valvoria.feature.widget.middle

import com.proxy.valvoria.R
import com.proxy.valvoria.feature.widget.FastAppWidgetProvider

/**
 * The middle-sized home-screen widget.
 */
class FastMiddleAppWidgetProvider : FastAppWidgetProvider(R.layout.fast_widget_layout_middle)
