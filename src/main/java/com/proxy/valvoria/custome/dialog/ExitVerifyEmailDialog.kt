/*
 * Confirmation dialog built from an ExitVerifyData, which supplies the button labels, an optional
 * title and the subtitle. onConfirm runs after dismissal only when the left button is tapped; the
 * right button only closes the dialog.
 */
package com.proxy.valvoria.custome.dialog

import android.content.Context
import android.view.View
import com.jalnedor.common.dialog.AppDialog
import com.jalnedor.common.utils.expand.gone
import com.proxy.valvoria.databinding.DialogExitVerifyEmailLayoutBinding

class ExitVerifyEmailDialog(context: Context, val data: ExitVerifyData) :
    AppDialog<DialogExitVerifyEmailLayoutBinding>(context) {

    var onConfirm : () -> Unit = { }

    override fun initViews() {
        binding.apply {
            btnLeft.setText(data.leftBtnResId)
            btnRight.setText(data.rightBtnResId)

            tvTitle.apply {
                // A titleResId of 0 or less hides the title instead of passing that id to setText.
                if(data.titleResId > 0){
                    visibility = View.VISIBLE
                    setText(data.titleResId)
                }else{
                    visibility = View.GONE
                }
            }
            if(data.subtitleResId > 0){
                tvSubtitle.setText(data.subtitleResId)
            }

            btnLeft.setOnClickListener {
                dismiss()
                onConfirm()
            }

            btnRight.setOnClickListener {
                dismiss()
            }

            // The posted block runs after initViews returns, so the subtitle ends up INVISIBLE,
            // keeping its space, even when subtitleResId gave it text.
            root.post {
                tvSubtitle.gone()
                tvSubtitle.visibility = View.INVISIBLE
            }
        }
    }
}
