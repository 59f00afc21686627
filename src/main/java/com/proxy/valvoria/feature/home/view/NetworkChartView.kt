/*
 * Plots an upload series and a download series as smoothed curves with gradient fills underneath,
 * scaled so that maxDataValue reaches the top of the drawing area. Setting either list, the scale
 * or the smoothness triggers a redraw. onDraw spaces points evenly across the width using the
 * longer series' length. It then passes each series that has at least two points to
 * drawCurveAndFill, which builds a stroke path and a closed fill path from the same cubic
 * segments. The fill shaders are rebuilt in onSizeChanged from the new height.
 */
package com.proxy.valvoria.feature.home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.jalnedor.common.utils.expand.dp2px
import kotlin.math.max

class NetworkChartView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    private val uploadLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#18DAA3")
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    private val downloadLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#D6A21E")
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    private val uploadFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val downloadFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val bottomPadding = context.dp2px(1.0f) // 底部留白 1dp

    var uploadData: List<Float>? = mutableListOf()
        set(value) {
            field = value
            invalidate()
        }

    var downloadData: List<Float>? = mutableListOf()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Nothing clamps values against this scale. Values above it plot above the top edge, and
     * negative values plot below the baseline.
     */
    var maxDataValue: Float = 100f
        set(value) {
            field = value
            invalidate()
        }

    /** 曲线平滑度（0~1） */
    var smoothness: Float = 0.5f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Point i sits at x = i * xSpacing and y = viewHeight - (value / maxDataValue) * viewHeight.
     * For example, with height 200 and scale 100, a value of 25 gives y = 150. The data must be
     * non-empty, and onDraw only calls this with two or more points.
     */
    private fun drawCurveAndFill(
        canvas: Canvas,
        data: List<Float>,
        linePaint: Paint,
        fillPaint: Paint,
        xSpacing: Float,
        viewHeight: Int
    ) {
        val linePath = Path()
        val fillPath = Path()

        var prevX = 0f
        var prevY = viewHeight - (data[0] / maxDataValue) * viewHeight

        linePath.moveTo(prevX, prevY)
        fillPath.moveTo(prevX, viewHeight.toFloat())  // 填充从底部开始
        fillPath.lineTo(prevX, prevY)

        for (i in 1 until data.size) {
            val x = i * xSpacing
            val y = viewHeight - (data[i] / maxDataValue) * viewHeight

            // The control points keep the y of their segment's end points and sit a smoothness
            // fraction in from each end. Each segment therefore leaves and arrives flat. With
            // spacing 50 and smoothness 0.5, both controls land at the midpoint x.
            val ctrlX1 = prevX + (x - prevX) * smoothness
            val ctrlX2 = x - (x - prevX) * smoothness

            linePath.cubicTo(ctrlX1, prevY, ctrlX2, y, x, y)
            fillPath.cubicTo(ctrlX1, prevY, ctrlX2, y, x, y)

            prevX = x
            prevY = y
        }

        // 封闭填充区域底部
        fillPath.lineTo(prevX, viewHeight.toFloat())
        fillPath.close()

        // 绘制填充和线条
        canvas.drawPath(fillPath, fillPaint)
        // The line is drawn after the fill so the fill does not cover it.
        canvas.drawPath(linePath, linePaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn unless at least one series has two points. This also keeps maxSize - 1
        // below from being zero.
        if ((uploadData?.size ?: 0) < 2 && (downloadData?.size ?: 0) < 2) return

        val width = width.toFloat()
        val height = height - bottomPadding  // 保留底部空间
        val maxSize = max(uploadData?.size ?: 0, downloadData?.size ?: 0)
        // Both series share this spacing, so a shorter series ends before the right edge. For
        // example, width 300 with lengths 4 and 2 gives spacing 100, and the shorter curve stops
        // at x = 100.
        val xSpacing = width / (maxSize - 1)

        // 绘制上传曲线及填充
        if ((uploadData?.size ?: 0) > 1) {
            drawCurveAndFill(
                canvas,
                uploadData!!,
                uploadLinePaint,
                uploadFillPaint,
                xSpacing,
                height.toInt()
            )
        }

        // 绘制下载曲线及填充
        if ((downloadData?.size ?: 0) > 1) {
            drawCurveAndFill(
                canvas,
                downloadData!!,
                downloadLinePaint,
                downloadFillPaint,
                xSpacing,
                height.toInt()
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 使用高度作为渐变区域高度
        uploadFillPaint.shader = LinearGradient(
            0f, 0f, 0f, h.toFloat(),
            Color.parseColor("#3318DAA3"), Color.parseColor("#0018DAA3"), Shader.TileMode.CLAMP
        )
        downloadFillPaint.shader = LinearGradient(
            0f, 0f, 0f, h.toFloat(),
            Color.parseColor("#33D6A21E"), Color.parseColor("#00D6A21E"), Shader.TileMode.CLAMP
        )
    }
}
