/*
 * Manages a screen where the user types a domain, adds it to a list tied to the bypass type passed
 * in the Intent, and sees the stored entries. The text watcher enables the add button only when
 * the input has text. The keyboard's next or done action clicks that button, at most once per 500
 * ms. Every list action goes through UrlAddCallback instances built with a classId: 0 for the add
 * click, 1 for new list data from the ViewModel, and 2 for deletes from the adapter. The adapter
 * and the ViewModel are shared with those callbacks.
 */
package com.proxy.valvoria.feature.setting.split.url

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import coil.util._Bitmaps
import coil.util._Logs
import com.jalnedor.common.mvvm.BaseViewModel
import com.jalnedor.common.utils.expand.setDebounceListener
import com.proxy.valvoria.databinding.ActivityUrlAddBinding
import com.proxy.valvoria.feature.setting.split.app.AppSelectViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UrlAddActivity : Hilt_UrlAddActivity<ActivityUrlAddBinding>() {
    //管理域名页面
    // 通过 ViewModels 委托获取 AppSelectViewModel 实例。
    internal val mViewModel by viewModels<AppSelectViewModel>()
    // 配置适配器
    internal val urlAdapter by lazy {
        UrlAdapter(
            this@UrlAddActivity,
            arrayListOf(),
            //数据库删除
            onDelete = UrlAddCallback(this@UrlAddActivity, 2)
        )
    }

    override fun getViewModels(): ArrayList<BaseViewModel> = arrayListOf(mViewModel)

    // 添加变量来跟踪上次添加的时间
    private var lastAddTime: Long = 0

    /**
     * 从 Intent 读取参数，设置 ViewModel 的 bypassType。
     */
    override fun initVariables(savedInstanceState: Bundle?, canCache: Boolean): Boolean {
        // If the caller passes no extra, the bypass type falls back to 0.
        mViewModel.bypassType = intent.getIntExtra(KEY_BYPASS_TYPE, 0)
        return super.initVariables(savedInstanceState, canCache)
    }

    override fun initViews() {
        super.initViews()
        _Logs.setStatusBarLightMode(this)

        //**步骤1：监听 EditText 的文本变化，更新按钮状态**
        binding.etUrl.addTextChangedListener(urlTextWatcher())

        //**步骤2：设置输入框回车键响应**
        binding.etUrl.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            //actionId == EditorInfo.IME_ACTION_NEXT：用户按下了键盘上的“下一步”按钮。
            //actionId == EditorInfo.IME_ACTION_DONE：用户按下了键盘上的“完成”按钮。
            if (actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                // 定义合理的时间阈值，例如 500ms
                val currentTime = System.currentTimeMillis()
                //防止用户频繁点击添加按钮，避免短时间内多次添加同一域名。
                if (currentTime - lastAddTime >= 500) {
                    // The timestamp moves only when a click fires. With presses at 1000, 1300 and
                    // 1600 ms, the second is ignored (300 < 500) and the third fires. Since
                    // lastAddTime starts at 0, the first press always passes.
                    lastAddTime = currentTime
                    //模拟点击添加按钮
                    binding.ivAddUrl.performClick()
                    // Ignored presses return false, so the keyboard's default handling for the
                    // action still runs.
                    handled = true
                }
            }
            handled
        }

        //**步骤3：设置按钮点击事件**
        binding.ivAddUrl.setDebounceListener(UrlAddCallback(this, 0))

        //配置RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = urlAdapter
    }

    // 输入内容为空时禁用添加按钮
    private fun urlTextWatcher() = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Whitespace-only text still counts as non-empty, so it enables the button.
            binding.ivAddUrl.isEnabled = !s.isNullOrEmpty()
        }
    }

    //**步骤4：加载域名数据**
    override fun loadData() {
        super.loadData()
        mViewModel.getBypassUrls()
    }

    //观察域名列表数据变化，刷新适配器
    override fun observeLiveData() {
        super.observeLiveData()
        // Each emitted list goes to classId 1, which replaces the adapter contents with it.
        _Bitmaps.observerNonSticky(mViewModel.urlDatas, this, UrlAddCallback(this, 1))

    }

    companion object {
        const val KEY_BYPASS_TYPE = "key_bypass_type"
    }
}
