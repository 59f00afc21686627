/*
 * Draws a coupon-shaped card: a gradient rounded rectangle with an outline, a dashed tear line at
 * two thirds of the width, and a semicircular notch at each end of that line. onSizeChanged builds
 * every rect, path and the shader from the new size, and onDraw only replays them, so nothing
 * shows until a size is known. Drawing goes into an offscreen layer because the notches are erased
 * with a CLEAR paint and then outlined again.
 */
package com.proxy.valvoria.custome.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.jalnedor.common.utils.expand.dp2px

class CouponBgView : View {
    private val borderWidth = context.dp2px(1f).toFloat()
    private val cornerRadius = context.dp2px(10f).toFloat()
    private val semiCircleRadius = context.dp2px(6f).toFloat()

    /**
     * 裂縫虛線
     */
    private val dashPath = Path()

    /**
     * 畫邊框的
     */
    private val borderPath = Path()


    /**
     * Pixels drawn with this paint become fully transparent, which is how the notches are cut out
     * of the fill, outline and dashed line.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    //背景渐变画笔
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var gradientBgRectF = RectF()

    //边框画笔
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00C08B")
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        strokeJoin = Paint.Join.ROUND  // 设置连接处为圆角
        strokeCap = Paint.Cap.ROUND    // 设置线条末端为圆角
    }

    //裂縫虛線
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00C08B")
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        pathEffect = DashPathEffect(floatArrayOf(borderWidth * 2, borderWidth * 2), 0f) // 2dp 实线，2dp 空白
    }

    //裂縫半圓的外圈邊框
    private val halfCircleBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00C08B")
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        strokeJoin = Paint.Join.ROUND  // 设置连接处为圆角
        strokeCap = Paint.Cap.ROUND    // 设置线条末端为圆角
    }

    private var topRect = RectF()
    private var bottomRect = RectF()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 开启图层
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        canvas.drawRoundRect(gradientBgRectF, cornerRadius, cornerRadius, gradientPaint)
        // 畫原色邊框
        canvas.drawPath(borderPath, borderPaint)
        // 画缺口虚线
        canvas.drawPath(dashPath, dashPaint)

        //透明半圓，裁切掉虛線
        canvas.drawArc(topRect, 0f, 180f, true, clearPaint)
        // Each circle is centred on an edge, so the sweep 0 to 180 degrees (clockwise through 6
        // o'clock) is the top circle's visible lower half and 180 to 360 the bottom circle's upper
        // half; useCenter true fills the wedge.
        canvas.drawArc(bottomRect, 180f, 180f, true, clearPaint)

        // 顯示半圓的邊框
        canvas.save()
        // The arc is shifted by borderWidth toward the inside so its ends land at y = borderWidth,
        // where the outline's top side runs; the bottom arc moves to dh minus borderWidth the same
        // way.
        canvas.translate(0f, borderWidth)
        canvas.drawArc(topRect, 0f, 180f, false, halfCircleBorderPaint)
        canvas.restore()
        canvas.save()
        canvas.translate(0f, -borderWidth)
        canvas.drawArc(bottomRect, 180f, 180f, false, halfCircleBorderPaint)
        canvas.restore()



        // 绘制结束，释放图层
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val dw = w.toFloat()                            //view的寬度
        val dh = h.toFloat()                            //view的高度
        // For a width of 300 px, breakX is 200, so with a 6 px radius the notches span x 194 to
        // 206.
        val breakX = 2 * dw / 3

        // 創建水平方向的線性漸變，製作背景
        gradientPaint.shader = LinearGradient(
            0f, 0f, dw, 0f, intArrayOf(
                Color.parseColor("#B2FFD8"),
                Color.parseColor("#E0FFF7")
            ), null, Shader.TileMode.CLAMP
        )


        //設置漸變背景的範圍
        gradientBgRectF = RectF(borderWidth, borderWidth, dw - borderWidth, dh - borderWidth)

        //設置圓角邊框的path
        borderPath.reset()
        val rect = RectF(borderWidth, borderWidth, dw - borderWidth, dh - borderWidth)
        borderPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)

        topRect = RectF(
            breakX - semiCircleRadius,
            -semiCircleRadius,
            breakX + semiCircleRadius,
            semiCircleRadius
        )
        bottomRect = RectF(
            breakX - semiCircleRadius,
            dh - semiCircleRadius,
            breakX + semiCircleRadius,
            dh + semiCircleRadius
        );


        // 設置垂直虛線的path
        dashPath.reset()
        // The dashes run from the lowest point of the shifted top arc to the highest point of the
        // shifted bottom arc, joining both notches.
        dashPath.moveTo(breakX, semiCircleRadius + borderWidth)
        dashPath.lineTo(breakX, dh - semiCircleRadius - borderWidth)


    }

}
