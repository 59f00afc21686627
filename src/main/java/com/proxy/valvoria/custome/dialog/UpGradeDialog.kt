/*
 * Shows an upgrade prompt whose title, subtitle and button label come from UpGradeData, and logs
 * show and click events through FLog. The isForce flag drives every branch: it hides the close
 * icon, blocks cancel, keeps the dialog open after the update tap, and picks the "forced" or
 * "update" popup_type in each event. initViews reads isForce when it runs, so setting the flag
 * afterwards leaves the close icon and cancelability as they were.
 */
package com.proxy.valvoria.custome.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.View
import androidx.core.view.isVisible
import com.jalnedor.common.dialog.AppDialog
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.utils.expand.dp2px
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.databinding.DialogUpgradeLayoutBinding

/**
 * 强制更新时不可关闭dialog
 */
class UpGradeDialog(context: Context, val data: UpGradeData) :
    AppDialog<DialogUpgradeLayoutBinding>(context) {

    var onConfirm: () -> Unit = {}
    var onClose: () -> Unit = {}

    var isForce: Boolean = false

    override fun initViews() {
        binding.btnMiddle.apply {
            setText(data.leftBtnResId)
            setOnClickListener {
                // In a forced upgrade the dialog stays up after the tap, so onConfirm runs while
                // it is still showing; otherwise the dialog is dismissed first.
                if (!isForce) {
                    this@UpGradeDialog.dismiss()
                }
                onConfirm.invoke()
                upgradeClickEvent(isForce, false)
            }
        }

        binding.tvTitle.visibility = if (data.title.isNullOrBlank()) View.GONE else View.VISIBLE
        if (binding.tvTitle.isVisible) {
            binding.tvTitle.text = data.title.toString()
        }

        data.subtitle?.let {
            if (it.isNotBlank()) {
                // Hanging indent: the first line starts at the edge and every wrapped line is
                // indented by 17dp; a null or blank subtitle leaves the layout's own text in
                // place.
                val sp = SpannableString(it).apply {
                    this.setSpan(
                        LeadingMarginSpan.Standard(0, context.dp2px(17F)),
                        0,
                        it.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.tvSubtitle.text = sp
            }
        }

        binding.ivClose.visibility = if (isForce) View.GONE else View.VISIBLE
        // AppDialog.onCreate has just applied its own cancelable flag; a forced upgrade stays open.
        setCancelable(!isForce)
        binding.ivClose.setDebounceListener {
            onClose()
            upgradeClickEvent(isForce, true)
            dismiss()
        }
        binding.root.post {
            binding.btnMiddle
        }
    }

    override fun show() {
        super.show()
        val popup = if (isForce) "forced" else "update"
        FLog.event(
            "update_popup_show",
            hashMapOf("popup_type" to popup)
        )
    }

    companion object {
        @JvmStatic
        fun upgradeClickEvent(isForce: Boolean, isExit: Boolean) {
            val popup = if (isForce) "forced" else "update"
            val button = if (isExit) "exit" else "update_now"
            FLog.event(
                "update_popup_click",
                hashMapOf(
                    "popup_type" to popup,
                    "button" to button
                )
            )
        }
    }
}
