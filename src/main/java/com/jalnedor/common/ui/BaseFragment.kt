/*
 * Provides a base Fragment that inflates a ViewBinding, runs a fixed setup sequence and tracks
 * whether the page is actually visible. onCreateView creates the binding once and clears it when
 * the view lifecycle is destroyed. onViewCreated then runs initVariables, status-bar tinting,
 * initViews, observeLiveData and loadData, in that order. checkVisibility recomputes visibility
 * from onStart, onStop, window attach and detach, and onHiddenChanged, and tells subclasses only
 * when the value changes. Navigation and loading calls go to the host activity when it implements
 * IFragmentSwitch or is a BaseActivity, and navigation hides the soft keyboard first.
 */
package com.jalnedor.common.ui

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import coil.util.getAppContext
import coil.util.observerNonSticky
import coil.util.switchFragment
import com.bytedance.bdtracker.w
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.utils.MainHandler
import com.jalnedor.common.utils.expand.editGetFocus
import com.jalnedor.common.viewbind.viewBinding
import com.proxy.valvoria.R

abstract class BaseFragment<VB : ViewBinding> : Fragment(), ILoading,IFragmentSwitch,
    View.OnAttachStateChangeListener {

    /**
     * Non-null only from onCreateView until the view lifecycle's onDestroy; reading binding
     * outside that window throws, so callbacks that can outlive the view must not touch it.
     */
    private var bindingHolder: VB? = null
    val binding: VB
        get() = bindingHolder ?: throw IllegalArgumentException(
            "The property of binding has been destroyed."
        )

    var isDestroyView = false // 是否视图已销毁
        private set
    private var mVisible = false // 是否可见

    /** 默认状态栏颜色，子类可重写 */
    open fun getStatusBarColorResId(): Int = R.color.transparent

    open fun getViewModels(): ArrayList<out BaseViewModel?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the holder is still set when onCreateView runs again, no second binding or observer
        // is created and the existing root is returned.
        if (bindingHolder == null) {
            bindingHolder = viewBinding(inflater, container)
            // 视图生命周期结束时释放 binding
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    bindingHolder = null
                }
            })
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stays true until the next onViewCreated resets it; checkVisibility reports not visible
        // in between.
        isDestroyView = true
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        // 埋点：页面隐藏 / 显示
        if (hidden) {
            w.c(this)
        } else {
            w.a(this, true)
        }
        // Once the view is destroyed, hide and show changes still reach the calls above but no
        // longer change the tracked visibility.
        if (isDestroyView) return
        checkVisibility(!hidden)
    }

    /**
     * 可见性检测：已添加 + 未隐藏 + 视图存在且已挂载到窗口 + 视图未销毁 + 调用方判定可见
     */
    fun checkVisibility(visible: Boolean) {
        val isVisible = isAdded &&
                !isHidden &&
                view != null &&
                view?.windowToken != null &&
                !isDestroyView &&
                visible

        // Only transitions are reported. For example, onStart passes true before the view is
        // attached, windowToken is null, so the result is false and nothing fires. Later
        // onViewAttachedToWindow gives true and the callback runs once, and a repeated true is
        // dropped.
        if (isVisible != mVisible) {
            mVisible = isVisible
            onFragmentVisibilityChanged(isVisible)
        }
    }
    /**
     * 当 Fragment 可见性改变时调用（onStart / onStop / onViewAttached 等）
     */
    open fun onFragmentVisibilityChanged(visible: Boolean) {}

    /**
     * 用于处理Fragment界面单独的回退事件监听
     */
    open fun onFragmentBackPressed(): Boolean {
        return false
    }

    final override fun onPause() {
        w.c(this)
        super.onPause()
    }

    override fun onResume() {
        w.d(this)
        super.onResume()
    }

    final override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        isDestroyView=false

        // Registering this fragment as the listener lets window attach and detach feed
        // checkVisibility.
        v.addOnAttachStateChangeListener(this)

        // 初始化视图变量
        initVariables()
        // 透明状态栏并设置状态栏颜色
        val color = getStatusBarColorResId()
        val act = this@BaseFragment.requireActivity()
        val statusBarColor = resources.getColor(color)
        act.transparentStatusBar()
        val window = act.window
        val content = window.findViewById<ViewGroup>(android.R.id.content)
        // The placeholder is found by tag in the activity's content view, so fragments of the same
        // activity share it and recolor it instead of adding another.
        val statusBarView = content.findViewWithTag<View>("TAG_STATUS_BAR")
        if (statusBarView != null) {
            if (statusBarView.visibility == View.GONE) {
                statusBarView.visibility = View.VISIBLE
            }
            statusBarView.setBackgroundColor(statusBarColor)
        } else {
            // 添加一个与系统状态栏等高的占位 View
            val fakeStatusBar = View(window.context)
            val system = Resources.getSystem()
            fakeStatusBar.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"))
            )
            fakeStatusBar.setBackgroundColor(statusBarColor)
            fakeStatusBar.tag = "TAG_STATUS_BAR"
            content.addView(fakeStatusBar)
        }

        // 初始化视图
        initViews()
        // 监听 LiveData
        observeLiveData()
        // 加载数据
        loadData()
    }

    /**
     * 交给宿主 Activity 回退到上一个 fragment
     */
    final override fun pop(isVisibleHint: Boolean): Boolean {
        hideSoftInput()
        // Returns false when the host activity does not implement IFragmentSwitch.
        return (activity as? IFragmentSwitch)?.pop(isVisibleHint) == true
    }

    /**
     * Puts [fragment] on top of this page in [containerId]; pop() comes back to this page.
     */
    fun push(containerId: Int, fragment: Fragment) {
        hideSoftInput()
        parentFragmentManager.switchFragment(containerId, fragment)
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // 埋点：页面显示 / 隐藏
        if (isVisibleToUser) {
            w.a(this, true)
        } else {
            w.c(this)
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    final override fun onStart() {
        super.onStart()
        checkVisibility(true)
    }

    final override fun onStop() {
        super.onStop()
        checkVisibility(false)
    }

    final override fun onViewAttachedToWindow(v: View) {
        checkVisibility(true)
    }

    final override fun onViewDetachedFromWindow(v: View) {
        checkVisibility(false)
    }

    fun hideSoftInput() {
        activity?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.window.decorView.windowToken, 0)
        }
    }

    open fun initVariables() {}

    open fun initViews() {}

    open fun loadData() {}

    open fun onRefresh() {}

    open fun observeLiveData() {
        getViewModels()?.filterNotNull()?.forEach {
            // For each non-null view model, true shows the host's loading and false hides it. The
            // observer is bound to viewLifecycleOwner, so it ends with the view.
            it.loading.observerNonSticky(viewLifecycleOwner) { show -> if (show) showLoading(false) else (activity as? BaseActivity<*>)?.hideLoading() }
        }
    }

    fun getSupportContext(): Context {
        // Falls back to the application context when the fragment is not attached to an activity.
        return activity ?: getAppContext()
    }

    fun showEditSoftInput(editText: EditText?) {
        if (editText == null) return
        // Focus is requested after a 300 ms delay on the main handler.
        MainHandler.postDelay({
            editGetFocus(editText)
        }, 300L)
    }

    /**
     * 切换fragment
     */
    final override fun switchFragment(fragment: Fragment, tag: String?, needBackStack: Boolean): String {
        hideSoftInput()
        // Returns an empty string when the host does not implement IFragmentSwitch.
        return (activity as? IFragmentSwitch)?.switchFragment(fragment, tag, needBackStack) ?: ""
    }

    /**
     * 返回或者切换回指定fragment
     */
    final override fun showToFragment(fragment: Fragment, tag: String?) {
        hideSoftInput()
        (activity as? IFragmentSwitch)?.showToFragment(fragment, tag)
    }


    final override fun showLoading(isShowLoading: Boolean) {
        (activity as? BaseActivity<*>)?.showLoading(isShowLoading)
    }


}
