/*
 * An edit field that fixes text direction from isRtl(), never returns null text, reports
 * out-of-range selection requests to Crashlytics instead of throwing, and offers an end-side clear
 * button. showDeleteButton sets that button from the current text, and onTouchEvent empties the
 * field when it is tapped.
 */
package com.proxy.valvoria.custome.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proxy.valvoria.R

import com.jalnedor.common.utils.expand.isRtl

class SafeEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    override fun getTextDirectionHeuristic(): TextDirectionHeuristic {
        return if (isRtl()) TextDirectionHeuristics.RTL else TextDirectionHeuristics.LTR
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
    }

    //确保拿到的一定不是null
    override fun getText(): Editable {
        return super.getText() ?: SpannableStringBuilder("")
    }

    override fun setSelection(start: Int, stop: Int) {
        val length = text.length
        // Empty text has nothing to select, so the call is dropped; for text "abc",
        // setSelection(1, 5) reaches Selection.setSelection, throws, and is only reported.
        if (length == 0) {
            return
        }

        try {
            Selection.setSelection(text, start, stop)
        } catch (e: IndexOutOfBoundsException) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception("SafeEditText setSelection: start = $start, stop = $stop", e)
            )
        }
    }

    override fun setSelection(index: Int) {
        if (text?.length == 0) {
            return
        }

        try {
            Selection.setSelection(text, index)
        } catch (e: IndexOutOfBoundsException) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception("SafeEditText setSelection: index = $index", e)
            )
        }
    }

    /**
     * Shows the clear button at the end of the field while it holds text; tapping it empties the
     * field.
     */
    fun showDeleteButton() {
        // Nothing in this class calls it while typing, so callers decide when to refresh it.
        val clear = if (text.isNotEmpty()) ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel) else null
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, clear, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 is the end drawable. On ACTION_UP in LTR with width 400, paddingEnd 16 and a 48
        // px icon, any x of 336 or more counts; in RTL the zone is measured from the start
        // padding.
        val clear = compoundDrawablesRelative[2]
        if (clear != null && event.action == MotionEvent.ACTION_UP) {
            val atEnd = if (layoutDirection == LAYOUT_DIRECTION_RTL) event.x <= paddingStart + clear.bounds.width()
            else event.x >= width - paddingEnd - clear.bounds.width()
            if (atEnd) {
                setText("")
                showDeleteButton()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
