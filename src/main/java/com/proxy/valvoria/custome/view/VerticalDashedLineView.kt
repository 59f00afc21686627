/*
 * Draws a white dashed vertical line down the centre of the view over its full height, with 15 px
 * dashes and gaps.
 */
package com.proxy.valvoria.custome.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * attrs is non-null, so this view can come from XML but not from a context alone.
 */
class VerticalDashedLineView(context: Context, attrs: AttributeSet):View(context,attrs) {
    private val paint = Paint()

    init {
        paint.color = Color.WHITE // 设置虚线颜色
        paint.style = Paint.Style.STROKE // 设置为描边模式
        paint.pathEffect = DashPathEffect(floatArrayOf(15f, 15f), 0f) // 设置虚线样式
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算View的中心点位置
        val centerX = width / 2f

        // 绘制竖向的虚线
        canvas.drawLine(centerX, 0f, centerX, height.toFloat(), paint)
    }
}
