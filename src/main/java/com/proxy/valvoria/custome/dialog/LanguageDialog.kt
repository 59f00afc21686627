package com.proxy.valvoria.custome.dialog

import com.jalnedor.common.dialog.BaseBottomSheetDialog
import com.jalnedor.common.language.Language
import com.proxy.valvoria.databinding.DialogLanguageLayoutBinding

class LanguageDialog : BaseBottomSheetDialog<DialogLanguageLayoutBinding>() {
    override fun initViews() {
        // Shows the cached language first; onAttachedToWindow may replace it with the matching
        // entry.
        binding.selectedLanguage.text = getAppCachedLanguage().simpleName
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val language = getAppCachedLanguage()
        Language.Companion.allLanguages.forEach {
            // Codes are compared ignoring case; when nothing matches, the text from initViews
            // stays.
            if (it.languageCode.lowercase() == language.languageCode.lowercase()) {
                binding.selectedLanguage.text = it.simpleName
            }
        }
    }
}
