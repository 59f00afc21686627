package com.proxy.valvoria.extension

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.cardview.widget.CardView

/**
 * Calls [onClickTime] when this view is tapped [maxCount] times, each tap within a second of the
 * one before.
 */
fun View.onClickNCounts(maxCount: Int, onClickTime: (View) -> Unit) {
    setOnClickListener(`UIExKt$onClickNCounts$1`(this, maxCount, onClickTime))
}

/**
 * Fades [view]'s background (a card's card colour) from [fromColor], by default its present
 * colour, to [toColor].
 */
fun setColorTransition(
    view: View,
    fromColor: Int = (view as? CardView)?.cardBackgroundColor?.defaultColor
        ?: (view.background as? ColorDrawable)?.color ?: Color.TRANSPARENT,
    toColor: Int,
    duration: Long = 250L
) {
    ValueAnimator.ofArgb(fromColor, toColor).apply {
        this.duration = duration
        addUpdateListener(`UIExKt$$ExternalSyntheticLambda0`(0, view))
        start()
    }
}
