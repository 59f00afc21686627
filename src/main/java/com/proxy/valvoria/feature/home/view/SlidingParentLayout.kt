/*
 * Wraps a ViewPager2 as its first child. When the user keeps dragging forward while the pager
 * shows its last page, it takes over the gesture and scrolls its own content with the finger.
 * onInterceptTouchEvent decides when to take the gesture. onTouchEvent then follows the drag and,
 * on release, either animates the content fully out and calls the slide-out listener, or animates
 * it back to zero scroll. startX is shared by both handlers, and right-to-left layouts mirror the
 * direction by negating distances.
 */
package com.proxy.valvoria.feature.home.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 在 ViewPager2 最后一页继续向后滑动时，整体滑出的容器。
 */
class SlidingParentLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val slidingThreshold = 0.3f // 滑动阈值（滑动距离超过控件宽度的30%才触发滑出）
    private var startX = 0f
    private var deltaX = 0f
    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    /**
     * Reset on each ACTION_DOWN and recomputed on moves while the last page is shown.
     */
    private var isSwipingToEnd = false // 标记是否在最后一页继续向后滑动
    private val minTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private var onSlideOutListener: (() -> Unit)? = null

    /**
     * 拦截触摸事件。
     * @param event 触摸事件。
     * @return 如果需要拦截事件，则返回 true；否则返回 false。
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Without a ViewPager2 as the first child, no gesture is ever taken.
        if (childCount > 0 && getChildAt(0) is ViewPager2) {
            val viewPager = getChildAt(0) as ViewPager2
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.x
                    isSwipingToEnd = false
                }

                MotionEvent.ACTION_MOVE -> {
                    // This local shadows the field, and only onTouchEvent writes the field.
                    var deltaX = event.x - startX
                    if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                        deltaX = -deltaX
                    }
                    val adapter = viewPager.adapter
                    if (adapter != null) {
                        val itemCount = adapter.itemCount
                        if (viewPager.currentItem == itemCount - 1) {
                            // A negative value is a forward drag, leftward in LTR. It must exceed
                            // the touch slop so a tap or a small wobble stays with the pager.
                            isSwipingToEnd = deltaX < 0 && abs(deltaX) > minTouchSlop
                        }
                    }
                    return isSwipingToEnd
                }
            }
            return isSwipingToEnd
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        velocityTracker.addMovement(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                velocityTracker.clear()
            }

            MotionEvent.ACTION_MOVE -> {
                deltaX = event.x - startX
                if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                    deltaX = -deltaX
                }

                // Caps the drag at one full width so the content stops once fully hidden.
                if (abs(deltaX) > minTouchSlop && deltaX < -width) {
                    deltaX = -width.toFloat()
                }
                if (abs(deltaX) > minTouchSlop) {
                    // A drag back past the start point is clamped to zero. For example, deltaX
                    // -120 gives scrollX 120 in LTR and -120 in RTL.
                    deltaX = if (deltaX > 0) 0f else deltaX
                    val newScrollX = -deltaX.toInt()
                    scrollTo(if (layoutDirection == LAYOUT_DIRECTION_RTL) -newScrollX else newScrollX, 0)
                }
            }

            MotionEvent.ACTION_UP -> {
                velocityTracker.computeCurrentVelocity(1000)
                val velocityX = velocityTracker.xVelocity
                // The fraction of the width dragged forward. For example, 400 px on a 1000 px view
                // gives 0.4, which is above the 0.3 threshold.
                val scrollDistanceRatio = -deltaX / width

                // Slides out when dragged past the threshold or when forward horizontal speed exceeds
                // 1000 px/s.
                if (scrollDistanceRatio > slidingThreshold ||
                    (if (layoutDirection == LAYOUT_DIRECTION_RTL) velocityX else -velocityX) > 1000) {
                    // The target has the same sign as the drag scroll, so the content ends fully
                    // off screen.
                    val targetX = if (layoutDirection == LAYOUT_DIRECTION_RTL) -width else width

                    // 启动 X 轴动画
                    val animator = ValueAnimator.ofInt(scrollX, targetX)
                    animator.duration = 300
                    animator.addUpdateListener {
                        val value = it.animatedValue as kotlin.Int
                        scrollTo(value, 0)
                    }
                    // The listener fires only after the slide-out animation finishes.
                    animator.doOnEnd {
                        onSlideOutListener?.invoke()
                    }
                    animator.start()
                } else {
                    val restoreAnimator = this@SlidingParentLayout.animate().setUpdateListener {
                        // Each frame multiplies the current scrollX by the remaining fraction,
                        // reaching zero when the fraction hits 1.
                        val progress = 1 - it.animatedFraction
                        val newScrollX = (scrollX * progress).toInt()
                        scrollTo(newScrollX, 0)
                    }
                    restoreAnimator.setDuration(300).start()
                }
            }
        }
        // Every event is consumed, so the rest of the gesture keeps arriving here.
        return true
    }

    fun setOnSlideOutListener(listener: () -> Unit) {
        // Only one listener is kept, and a later call replaces it.
        this.onSlideOutListener = listener
    }

}
