/*
 * Shows a two-button confirmation dialog whose texts come from string resource ids in ConfirmData,
 * and closes the dialog before running the clicked button's callback.
 */
package com.proxy.valvoria.custome.dialog

import android.content.Context
import android.view.View

import androidx.core.view.isVisible

import com.jalnedor.common.dialog.AppDialog
import com.proxy.valvoria.databinding.DialogConfirmLayoutBinding

class ConfirmDialog(
    context: Context,
    val data: ConfirmData,
    var onCancel: () -> Unit = {},
    var onConfirm: () -> Unit = {}
) : AppDialog<DialogConfirmLayoutBinding>(context) {

    override fun initViews() {
        binding.btnLeft.setText(data.leftBtnResId)
        binding.btnRight.setText(data.rightBtnResId)

        // A title id of zero or less hides the title view instead of setting its text.
        val isTitleShow = data.titleResId > 0
        binding.tvTitle.isVisible = isTitleShow
        if (isTitleShow)
            binding.tvTitle.setText(data.titleResId)

        // The subtitle text is set only for a positive id; otherwise the layout's own text stays.
        if (data.subtitleResId > 0)
            binding.tvSubtitle.setText(data.subtitleResId)

        binding.tvTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        // The title is always centred, while the subtitle is centred only when isTextMidShow is
        // true.
        if (data.isTextMidShow)
            binding.tvSubtitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)

        // The left button runs onCancel and the right button runs onConfirm.
        binding.btnLeft.setOnClickListener {
            dismiss()
            onCancel.invoke()
        }
        binding.btnRight.setOnClickListener {
            dismiss()
            onConfirm.invoke()
        }

        binding.root.post(Runnable {
        })
    }


}
