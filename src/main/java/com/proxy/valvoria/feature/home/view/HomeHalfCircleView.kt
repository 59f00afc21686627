/*
 * Draws one filled circle whose top touches the view's top, so only the part inside the bounds
 * shows. Its color comes from resources at construction and can be replaced at runtime.
 */
package com.proxy.valvoria.feature.home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.jalnedor.common.utils.expand.dp2px
import com.proxy.valvoria.R

class HomeHalfCircleView : View {

    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The two-argument constructor serves XML inflation and forwards a zero default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        mPaint.apply {
            style = Paint.Style.FILL
            color = resources.getColor(R.color.color_F6F6F6)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 圆心在水平中线上，半径与圆心纵坐标相同，圆顶部与控件顶部相切
        val x: Float = canvas.width / 2.0f
        // Both the center y and the radius are 340 dp in pixels, for example 1020 px each at
        // density 3.
        val y: Float = context.dp2px(340.0f).toFloat()
        val r: Float = context.dp2px(340.0f).toFloat()
        canvas.drawCircle(x, y, r, mPaint)
    }

    fun setHalfCircleColor(@ColorInt color: Int) {
        mPaint.color = color
        // postInvalidate schedules a redraw and may be called off the UI thread.
        postInvalidate()
    }

}
