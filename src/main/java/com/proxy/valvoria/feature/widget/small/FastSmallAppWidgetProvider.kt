package com.proxy.valvoria.feature.widget.small

import com.proxy.valvoria.R
import com.proxy.valvoria.feature.widget.FastAppWidgetProvider

/**
 * The small home-screen widget.
 */
class FastSmallAppWidgetProvider : FastAppWidgetProvider(R.layout.fast_widget_layout_small)
