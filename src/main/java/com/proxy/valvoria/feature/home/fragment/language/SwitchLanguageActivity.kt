/*
 * Shows an English/Arabic language picker and applies the chosen language to the whole app.
 * initViews highlights the row for the cached language and attaches debounced click listeners that
 * call changeSelectLanguage only for an unselected row, logging one event per click.
 * changeSelectLanguage moves the highlight, saves the locale, rewrites the resource configuration
 * and internalCtx, then relaunches the app's task so every screen reloads in the new language.
 */
package com.proxy.valvoria.feature.home.fragment.language

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.util.DisplayMetrics
import android.view.View
import coil.util.appContext
import coil.util.internalCtx
import coil.util.setStatusBarColor
import coil.util.setStatusBarLightMode
import com.jalnedor.common.cache.globalKV
import com.jalnedor.common.language.Language
import com.jalnedor.common.log.dataevent.FLog
import com.jalnedor.common.ui.BaseActivity
import com.proxy.valvoria.R
import com.proxy.valvoria.databinding.ActivitySwitchLanguageBinding
import com.jalnedor.common.utils.expand.KEY_APP_LANGUAGE
import com.jalnedor.common.utils.expand.appCachedLanguage
import com.jalnedor.common.utils.expand.setDebounceListener

class SwitchLanguageActivity : BaseActivity<ActivitySwitchLanguageBinding>() {

    companion object {
        const val TAG = "SwitchLanguageActivity"
        const val DEBUG = false

    }

    var lastSelectView: View? = null

    override fun initViews() {
        super.initViews()
        setStatusBarLightMode(this)
        setStatusBarColor(resources.getColor(R.color.transparent), binding.fakeStatusBar)

        val currentLanguage = appCachedLanguage
        // Only Language.EN selects the English row; every other cached value highlights the Arabic
        // row.
        val currentSelectView: View = when (currentLanguage) {
            Language.EN -> binding.piEnglish
            else -> binding.piArabic
        }

        // lastSelectView is null on a fresh instance, so nothing is cleared here the first time.
        lastSelectView?.isSelected = false
        currentSelectView.isSelected = true
        lastSelectView = currentSelectView

        binding.piEnglish.setDebounceListener {
            // Tapping the row that is already selected does nothing: no save, no restart and no
            // click event.
            if (!it.isSelected) {
                changeSelectLanguage(it, Language.EN)
                FLog.event("language_page_click", hashMapOf("button" to "English"))
            }
        }
        binding.piArabic.setDebounceListener {
            if (!it.isSelected) {
                changeSelectLanguage(it, Language.AR)
                FLog.event("language_page_click", hashMapOf("button" to "Arab"))
            }
        }

        FLog.event("language_page_show")
    }

    fun changeSelectLanguage(view: View, language: Language) {
        lastSelectView?.isSelected = false
        view.isSelected = true
        lastSelectView = view
        // The choice is saved before the restart clears this activity, so it outlives the task
        // being replaced.
        globalKV.encode(KEY_APP_LANGUAGE, language.locale)

        val locale = language.toLocale()
        // 获取 Resources 对象和 DisplayMetrics
        val resources = resources
        val displayMetrics: DisplayMetrics = resources.displayMetrics

        // 获取配置对象并更新 Locale
        val configuration: Configuration = resources.configuration
        // From API 24 the locale list is set as well, because resource lookup there uses the list
        // rather than the single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))
            // 确保你有 Context 对象来创建配置上下文
            createConfigurationContext(configuration)
        } else {
            configuration.setLocale(locale)
        }

        // 更新资源配置
        resources.updateConfiguration(configuration, displayMetrics)

        // 确保你有 Context 对象来创建配置上下文
        internalCtx = appContext.createConfigurationContext(configuration)

        // 重启活动以应用新的 Locale
        val intent = Intent.makeRestartActivityTask(
            appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)!!.component
        )
        intent.putExtra("restart", true)
        // The restart-task flags start a new task at the launcher activity and clear the old one,
        // so this screen is recreated too.
        appContext.startActivity(intent)
    }
}
