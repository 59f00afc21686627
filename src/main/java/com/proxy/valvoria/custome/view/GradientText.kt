/*
 * Paints a text view's text with a horizontal gradient across its width. onSizeChanged rebuilds
 * the shader from the two arrays, and the enable flag decides whether the text paint uses it.
 */
package com.proxy.valvoria.custome.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class GradientText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var mShader: LinearGradient? = null

    /**
     * Read only in onSizeChanged, so changes show at the next size change; both arrays must be the
     * same length.
     */
    var mColorArray: IntArray =
        intArrayOf(
            Color.parseColor("#995900"),
            Color.parseColor("#FF9500"),
            Color.parseColor("#C27C1A"),
            Color.parseColor("#FFAE3B")
        )

    var mPositionArray: FloatArray = floatArrayOf(0.0f, 0.25f, 0.5f, 0.75f)
    private var enable = true

    /**
     * Before the first size change mShader is null, so text stays plain until then.
     */
    fun enableShader(enable: Boolean) {
        this.enable = enable
        paint.shader = if (enable) mShader else null
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        //水平方向的线性渐变效果
        mShader = LinearGradient(
            0f, 0f, w.toFloat(), 0f, mColorArray, mPositionArray, Shader.TileMode.CLAMP
        )

        if (enable) {
            paint.shader = mShader
        } else {
            paint.shader = null
        }
    }


}
