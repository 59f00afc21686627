/*
 * Wraps an EditText as a no-argument function that gives it focus through editGetFocus, whatever
 * classId holds.
 */
package com.jalnedor.common.ui

import android.widget.EditText
import com.jalnedor.common.utils.expand.editGetFocus

class EditFocusAction(private val text: EditText, private val classId: Int) : (() -> Unit) {
    override fun invoke() = when (classId) {
        else -> editGetFocus(text)
    }
}
