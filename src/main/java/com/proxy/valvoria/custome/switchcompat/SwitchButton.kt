package com.proxy.valvoria.custome.switchcompat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.CompoundButton
import com.proxy.valvoria.R

/**
 * An on/off switch: a rounded track with a round thumb at its start (off) or end (on). A tap
 * toggles it like any CompoundButton.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CompoundButton(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private val tintColor: Int
    private val backColor: Int
    private val thumbColor: Int
    private val thumbWidth: Float
    private val thumbHeight: Float
    private val thumbMargin: Float

    private var listener: OnCheckedChangeListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton)
        tintColor = a.getColor(R.styleable.SwitchButton_kswTintColor, Color.parseColor("#18DAA3"))
        backColor = a.getColor(R.styleable.SwitchButton_kswBackColor, Color.parseColor("#33FFFFFF"))
        thumbColor = a.getColor(R.styleable.SwitchButton_kswThumbColor, Color.WHITE)
        thumbWidth = a.getDimension(R.styleable.SwitchButton_kswThumbWidth, 20 * density)
        thumbHeight = a.getDimension(R.styleable.SwitchButton_kswThumbHeight, 20 * density)
        thumbMargin = a.getDimension(R.styleable.SwitchButton_kswThumbMargin, 2 * density)
        a.recycle()
        isClickable = true
        isFocusable = true
        buttonDrawable = null
        background = null
    }

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
        super.setOnCheckedChangeListener(listener)
    }

    /** Sets the state without telling the listener. */
    fun setCheckedImmediatelyNoEvent(checked: Boolean) {
        super.setOnCheckedChangeListener(null)
        isChecked = checked
        super.setOnCheckedChangeListener(listener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (thumbWidth * 2 + thumbMargin * 2).toInt() + paddingLeft + paddingRight
        val height = (thumbHeight + thumbMargin * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
        val radius = rect.height() / 2
        paint.color = if (isChecked) tintColor else backColor
        canvas.drawRoundRect(rect, radius, radius, paint)

        val thumbRadius = minOf(thumbWidth, thumbHeight) / 2
        val onEnd = isChecked != (layoutDirection == LAYOUT_DIRECTION_RTL)
        val cx = if (onEnd) rect.right - thumbMargin - thumbRadius else rect.left + thumbMargin + thumbRadius
        paint.color = thumbColor
        canvas.drawCircle(cx, rect.centerY(), thumbRadius, paint)
    }
}
