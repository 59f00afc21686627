/*
 * Provides a generic activity base that inflates a ViewBinding by reflection, runs a fixed setup
 * sequence, and manages a shared loading dialog and status bar styling. onCreate calls
 * initVariables first. Only when it returns true does it go on to lock portrait, inflate the
 * binding, style the window, then call initViews, observeLiveData and loadData in that order.
 * onNewIntent repeats only initVariables and loadData. The lazily created loading dialog is the
 * shared state behind showLoading, hideLoading, the specific button and the back handler, and
 * observeLiveData ties each view model's loading flag to it.
 */
package com.jalnedor.common.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import coil.util._Bitmaps
import com.jalnedor.common.dialog.LoadingDialog
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.utils.ActivityResultLifecycle
import com.jalnedor.common.utils.MainHandler
import com.jalnedor.common.utils.expand.editGetFocus
import com.proxy.valvoria.R
import java.util.concurrent.atomic.AtomicInteger
import java9.util.Maps
import com.jalnedor.common.utils.expand.attachBaseContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.jessyan.autosize.AutoSizeCompat

/**
 * Activity基类
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), ILoading {
    /**
     * Assigned only in setContentViewWithBinding; reading binding through the default getter
     * before that, or when isNeedLayoutRes returns false and nothing else assigns it, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: VB
    open val binding: VB get() = _binding
    /**
     * Built on first access and shared by every loading method; it starts with an empty
     * onBackPress handler, which observeLiveData later replaces through onLoadingPressBack.
     */
    private val mLoadingDialog by lazy {
        LoadingDialog(this, R.style.App_LoadingDialog, false).apply {
            onBackPress = {}
        }
    }

    final override fun attachBaseContext(newBase: Context?) {
        // The incoming context is wrapped by the expand package's attachBaseContext before the
        // framework stores it; a null context is passed on unchanged, and final stops subclasses
        // from skipping the wrap.
        super.attachBaseContext(newBase?.let { com.jalnedor.common.utils.expand.attachBaseContext(it) })
    }

    override fun getResources(): Resources {
        // Density conversion runs on every resources read from the main thread while needUiAdapter
        // is true; reads from other threads skip it, and an IllegalArgumentException from
        // AutoSizeCompat is swallowed so resources are still returned.
        if (needUiAdapter()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
                } catch (e: IllegalArgumentException) {

                }
            }
        }
        return super.getResources()
    }

    /**
     * Subclasses return false to skip the AutoSizeCompat density conversion in getResources.
     */
    open fun needUiAdapter(): Boolean {
        return true
    }

    /**
     * 需要加载的 ViewModel 集合
     */
    open fun getViewModels(): ArrayList<out BaseViewModel?>? = null

    /**
     * 加载数据
     */
    open fun loadData() {

    }

    /**
     * 初始化控件
     */
    open fun initViews() {

    }

    /**
     * 子类返回ContentView是否需要根据binding初始化
     */
    open fun isNeedLayoutRes(): Boolean {
        // Returning false means onCreate never inflates the binding, so the subclass must set its
        // own content view and must not read binding through the default getter.
        return true
    }

    /**
     * 子类在initVariables方法中初始化变量
     */
    open fun initVariables(bundle: Bundle?, isNewIntent: Boolean): Boolean {
        // Returning false makes onCreate skip every remaining setup step and onNewIntent skip
        // loadData; the bundle is the saved state on create and always null from onNewIntent, and
        // isNewIntent tells the two calls apart.
        return true
    }

    /**
     * 子类在observeLiveData方法中观察LiveData
     */
    open fun observeLiveData() {
        // Runs after initViews, so the ivBack view should already be in the layout; if the lookup
        // fails, runCatching in setLoadingSpecificButtonId absorbs the error.
        setLoadingSpecificButtonId(R.id.ivBack)

        // Back presses handled by the loading dialog are forwarded to the activity's back
        // dispatcher.
        onLoadingPressBack {
            onBackPressedDispatcher.onBackPressed()
        }

        // Each non-null view model's loading flag is observed through _Bitmaps.observerNonSticky
        // with this activity as owner; true shows a non-cancelable dialog and false dismisses it,
        // while a null or empty list adds no observers.
        val viewModels = getViewModels()
        if (viewModels?.isNotEmpty() == true) {
            viewModels.filterNotNull().forEach {
                _Bitmaps.observerNonSticky(it.loading, this) { show: Boolean ->
                    if (show) {
                        showLoading(false)
                    } else {
                        hideLoading()
                    }
                }
            }
        }
    }

    /**
     * 是否完全透明设置
     */
    open fun isSetWindowFullyTransparent(): Boolean {
        // Returning true makes onCreate call setWindowFullyTransparent after the content view is
        // set.
        return false
    }

    /**
     * 是否需要设置状态栏颜色
     */
    open fun isNeedSetStatusBarColor(): Boolean {
        // Returning false leaves the status bar color untouched in onCreate.
        return true
    }

    /**
     * 当前activity状态栏颜色
     */
    @ColorRes
    open fun getStatusBarColorResId():Int {
        // The color resource that onCreate passes to setStatusColor.
        return R.color.transparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (initVariables(savedInstanceState, false)) {
            // The overridden setRequestedOrientation swallows anything the platform throws for
            // this request.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            // The content view is set before window styling and initViews, so views exist when
            // initViews and observeLiveData look them up.
            if (isNeedLayoutRes()) {
                setContentViewWithBinding(this)
            }

            if (isSetWindowFullyTransparent()) {
                setWindowFullyTransparent()
            }

            if (isNeedSetStatusBarColor())
                setStatusColor(getStatusBarColorResId())

            initViews()
            observeLiveData()
            loadData()
        }

        // Logged even when initVariables returned false.
        Log.d("BaseUi", javaClass.simpleName + "->locale>>" + resources.configuration.locale )
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces getIntent before initVariables reads it; final keeps this order
        // fixed for subclasses.
        setIntent(intent)
        if (initVariables(null, true))
            loadData()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 通过泛型中的 ViewBinding 类反射调用 inflate 并设置为 ContentView
     */
    @Suppress("UNCHECKED_CAST")
    open fun setContentViewWithBinding(activity: Activity): View {
        val layoutInflater = activity.layoutInflater
        // The lambda reflectively calls the static inflate(LayoutInflater) method on the class it
        // receives; the cast to VB is unchecked, so a wrong class only fails later, when binding
        // is used as VB.
        _binding = Maps.withGenericBindingClass({ clazz: Class<*> ->
            clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as ViewBinding
        }, activity) as VB
        // The inflated root becomes the content view and is also returned to the caller.
        activity.setContentView(_binding.root)
        return _binding.root
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        try {
            // Any exception from the platform is swallowed, leaving the orientation as it was.
            super.setRequestedOrientation(requestedOrientation)
        } catch (e: Throwable) {
        }
    }

    // 全面屏 code
    /** 设置全透明的状态栏 */
    fun setWindowFullyTransparent() {
        // Status bar content is styled for a dark background and navigation bar content for a
        // light one, both with transparent scrims, so content draws behind the system bars.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(android.graphics.Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT))
        // 底部留出导航栏的高度
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val n = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Only the bottom is padded, by the navigation bar height, so content stays above it
            // while the top still sits under the status bar; the insets are returned unchanged.
            v.setPadding(0, 0, 0, n.bottom)
            insets
        }
    }

    fun isUIDestroyed(): Boolean = this.isFinishing || this.isDestroyed

    fun runSafely(run: () -> Unit) {
        // The block is skipped once the activity is finishing or destroyed.
        if (!isUIDestroyed()) {
            run.invoke()
        }
    }

    fun showEditSoftInput(editText: EditText?) {
        if (editText == null) return
        // A null editText does nothing; otherwise focus is requested through MainHandler after a
        // 300 ms delay.
        MainHandler.postDelay({
            editGetFocus(editText)
        }, 300)
    }

    fun onClickHome() {
        // The home intent is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK; any failure to start is swallowed by runCatching.
        val mContext = this.applicationContext
        //静默模拟返回桌面
        val home = Intent(Intent.ACTION_MAIN)
        home.addCategory(Intent.CATEGORY_HOME)
        home.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching {
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(home)
        }
    }

    override fun showLoading(canClose: Boolean) {
        // A call while the dialog is already visible does nothing, so the cancelable flag from the
        // first call stays in force until the dialog is hidden.
        if (!mLoadingDialog.isShowing) {
            mLoadingDialog.show()
            mLoadingDialog.setCancelable(canClose)
        }
    }

    open fun hideLoading() {
        // A single dismiss closes the dialog no matter how many showLoading calls came before.
        mLoadingDialog.dismiss()
    }

    fun setLoadingSpecificButton(specificButton: View) {
        // Stored on the shared loading dialog; setLoadingSpecificButtonId calls this with the
        // ivBack view.
        mLoadingDialog.specificButton = specificButton
    }

    fun setLoadingSpecificButtonId(id: Int) {
        runCatching {
            setLoadingSpecificButton(findViewById<View>(id))
        }
    }

    /**
     * 当前activity状态栏变色
     */
    fun setStatusColor(@ColorRes colorRes:Int) {
        //1、获取状态栏颜色
        val topColor = resources.getColor(colorRes)

        // Steps below read this one SDK value, so the LOLLIPOP, M and P branches are all chosen
        // against the same level.
        val sdk = Build.VERSION.SDK_INT
        if (Build.VERSION_CODES.LOLLIPOP <= sdk) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        //2、是否改变字体颜色
        var changeForFontColor = false
        // Luminance runs from 0 to 1; a color at or above 0.8, such as white at 1.0, counts as
        // light and needs dark status bar content.
        changeForFontColor = ColorUtils.calculateLuminance(topColor) >= 0.8
        // 3.字体颜色
        var layoutFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // 4.透明度：低版本无法改变状态栏字体颜色时，加深状态栏底色
        var translucentW = 0
        // From M onward a light color switches the icons to dark; below M the icons cannot change,
        // so a light color is darkened instead through translucentW.
        if (sdk >= Build.VERSION_CODES.M) {
            if (changeForFontColor) {
                // 状态栏图标+字体 均改为深色
                layoutFlag = layoutFlag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else if (changeForFontColor) {
            translucentW = 112
        }

        // The light-status-bar bit is always cleared first and set again only when layoutFlag
        // carries it, so moving from a light color to a dark one brings back light icons.
        val window = this.window
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            //设置状态栏背景色
            window.statusBarColor = transparentColor(topColor, translucentW)
        }
        // 5、系统UI可见布局
        window.decorView.systemUiVisibility =
            (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()) or layoutFlag

        // 6、针对刘海屏，凹口屏处理
        if (Build.VERSION_CODES.P <= sdk) {
            // 设置短边模式
            val layoutParams = window.attributes
            // From P the window may extend into the display cutout along its short edges.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
    }

    /** 按 alpha 加深颜色，alpha 为 0 时原样返回 */
    private fun transparentColor(color: Int, alpha: Int): Int {
        // Example with alpha 51: a is 0.8, so a red channel of 200 becomes 160 (200 × 0.8 + 0.5,
        // truncated); alpha 0 returns the color untouched, and the result is always fully opaque,
        // dropping the input's own alpha.
        if (alpha == 0) return color
        val a = 1 - alpha / 255f
        val red = ((color shr 16 and 0xff) * a + 0.5).toInt()
        val green = ((color shr 8 and 0xff) * a + 0.5).toInt()
        val blue = ((color and 0xff) * a + 0.5).toInt()
        return 0xff000000.toInt() or (red shl 16) or (green shl 8) or blue
    }

    /**
     * Suspends on the main dispatcher until the registry callback resumes it with the contract's
     * output; the registration uses the ActivityResultLifecycle instance as its lifecycle owner
     * instead of the activity, and start() is called on it before launch.
     */
    suspend fun <I, O> startActivityForResult(contract: ActivityResultContract<I, O>, input: I): O {
        return withContext(Dispatchers.Main) {
            // A fresh key per call keeps concurrent requests apart in the activity result
            // registry.
            val key = nextRequestKey.getAndIncrement().toString()
            ActivityResultLifecycle().use { start ->
                suspendCoroutine { continuation ->
                    val launcher = activityResultRegistry.register(key, this@use, contract) { continuation.resume(it) }
                    start()
                    launcher.launch(input)
                }
            }
        }
    }

    /**
     * Starts at 0 and increments once per startActivityForResult call; its decimal string is the
     * registry key.
     */
    val nextRequestKey = AtomicInteger(0)

    fun startLocationSettingUI() {
        try {
            // If no activity handles the location settings intent, the exception is swallowed and
            // nothing opens.
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        } catch (e: Exception) {}
    }

    fun onLoadingPressBack(onBackPress: () -> Unit = {}) {
        // Replaces the loading dialog's back handler; calling with no argument installs a no-op.
        mLoadingDialog.onBackPress = onBackPress
    }
}
