/*
 * Builds a ConstraintLayout toolbar that inflates its layout into itself and reads its title from
 * the ToolBar styleable. The back icon reports the click to Tracker. It then runs the callback set
 * by setOnBackClick, or calls onBackPressed on the host Activity when none is set.
 */
package com.jalnedor.common.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.applog.tracker.Tracker
import com.jalnedor.common.R
import com.jalnedor.common.databinding.LayoutMyToolBarBinding

class ToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutMyToolBarBinding

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToolBar)
        // Reads the first attribute of the styleable by index; a missing value gives an empty
        // title.
        val title = typedArray.getString(0) ?: ""
        typedArray.recycle()

        binding = LayoutMyToolBarBinding.inflate(LayoutInflater.from(context), this)
        binding.tvTitle.text = title

        // 设置默认返回按钮行为
        binding.ivBack.setOnClickListener {
            Tracker.onClick(it)
            // The fallback requires the context to be an Activity, or the cast throws.
            backClick?.invoke() ?: (context as Activity).onBackPressed()  // 如果没有设置自定义行为，则执行默认返回
        }
    }

    private var normalClick: (() -> Unit)? = null

    fun setListener(onNormalClick: () -> Unit) {
        normalClick = onNormalClick
    }

    /**
     * The click lambda reads this only at click time, so it does not matter that it is declared
     * after the init block.
     */
    private var backClick: (() -> Unit)? = null

    fun setOnBackClick(onBackClick: () -> Unit) {
        backClick = onBackClick
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }
}
