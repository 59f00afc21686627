/*
 * Bottom sheet that labels the cached app language. initViews sets the label from the cached
 * value, then onAttachedToWindow replaces it with the simpleName of the allLanguages entry whose
 * code matches, ignoring case.
 */
package com.proxy.valvoria.custome.dialog

import android.content.Context
import com.jalnedor.common.dialog.BaseBottomSheetDialog
import com.jalnedor.common.language.Language
import com.jalnedor.common.language.allLanguages
import com.jalnedor.common.utils.expand.getAppCachedLanguage
import com.proxy.valvoria.databinding.DialogLanguageLayoutBinding

class LanguageDialog(context: Context) : BaseBottomSheetDialog<DialogLanguageLayoutBinding>(context) {
    override fun initViews() {
        binding.selectedLanguage.text = getAppCachedLanguage().simpleName
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val language = getAppCachedLanguage()
        Language.Companion.allLanguages.forEach {
            // If several entries match, the last one wins; if none matches, the text from
            // initViews stays.
            if (it.languageCode.lowercase() == language.languageCode.lowercase()) {
                binding.selectedLanguage.text = it.simpleName
            }
        }
    }
}
