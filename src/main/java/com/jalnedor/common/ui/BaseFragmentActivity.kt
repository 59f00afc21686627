/*
 * Hosts fragments in the single container given by getFragmentContainerId and implements
 * IFragmentSwitch, so navigation calls from BaseFragment land here. Fragments are tagged and
 * looked up by their class name. pop removes the top BaseFragment and shows the one below it.
 * reloadRootFragment drops every fragment of another class, and showToFragment unwinds to an
 * existing instance or adds a new one. Transactions commit with commitAllowingStateLoss, and the
 * pop and reload paths swallow exceptions.
 */
package com.jalnedor.common.ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import coil.util.switchFragment

/**
 * 有fragment的Activity基类
 */
abstract class BaseFragmentActivity<VB : ViewBinding> : BaseDotActivity<VB>(), IFragmentSwitch {


    abstract fun getFragmentContainerId():Int

    override fun pop(isVisibleHint: Boolean): Boolean {
        // Only BaseFragment instances count, and the last one in the manager's list is treated as
        // the top. With one or none, it returns false so the caller can handle back itself.
        return supportFragmentManager.fragments.filterIsInstance<BaseFragment<*>>().run {
            if (size > 1) {
                showOnePopTwo(this)
            } else {
                false
            }
        }
    }

    private fun showOnePopTwo(fragments:List<BaseFragment<*>> ): Boolean {
        try {
            // 切换页面
            supportFragmentManager.beginTransaction()
                .remove(fragments[fragments.size - 1]) // 移除当前的 Fragment
                .show(fragments[fragments.size - 2]) // 显示上一个 Fragment
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            // 忽略切换失败
        }
        // Returns true even when the transaction threw, because the exception is swallowed.
        return true
    }

    open fun reloadRootFragment(fragment: Fragment,tag:String?) {
        try {
            supportFragmentManager.beginTransaction().apply {
                val pageName = fragment.javaClass.name
                supportFragmentManager.fragments.forEach {
                    // Removes every fragment whose class differs from the target, so fragments of
                    // the target's class remain.
                    if (pageName != it.javaClass.name) {
                        this.remove(it)
                    }
                }
                // The lookup uses the class-name tag, so an instance of the same class added under
                // another tag is not found and the new fragment replaces the container.
                var currentFragment = supportFragmentManager.findFragmentByTag(pageName)
                if (currentFragment != null) {
                    this.show(currentFragment)
                    if (currentFragment is BaseFragment<*>){
                        currentFragment.onRefresh()
                    }
                }else{
                    replace(getFragmentContainerId(), fragment, pageName)
                }
            }.commitAllowingStateLoss()
        } catch (e: Exception) {
            // 忽略切换失败
        }
    }

    /**
     * 创建或替换fragment
     */
    open fun replaceFragment(fragment: Fragment,tag:String?, needBackStack: Boolean,replace: Boolean) {
        val id = getFragmentContainerId()
        val currentFragment = supportFragmentManager.findFragmentById(id)
        // Shadows the tag parameter; the class name is always the tag.
        val tag = fragment::class.java.name
        supportFragmentManager.beginTransaction().run {
            // When the container already shows this class, the existing instance takes over the
            // new arguments, is refreshed, and the method returns without committing. The passed
            // fragment is then never used.
            if (currentFragment != null && currentFragment.javaClass.name == tag) {
                val alreadyCreatedFragment = supportFragmentManager.findFragmentByTag(currentFragment.javaClass.name)
                if (fragment.arguments != null && alreadyCreatedFragment != null) {
                    alreadyCreatedFragment.arguments = fragment.arguments
                }
                if (alreadyCreatedFragment != null) {
                    (alreadyCreatedFragment as? BaseFragment<*>)?.onRefresh()
                    return
                }
            }
            this.replace(id, fragment, tag)
            this.commitAllowingStateLoss()
        }
    }

    /**
     * 创建或显示fragment
     */
    override fun showToFragment(fragment: Fragment,tag:String?) {
        val fragmentContainerId = getFragmentContainerId()
        supportFragmentManager.beginTransaction().apply {
            val pageId: String = fragment.javaClass.name
            val existFragment = supportFragmentManager.findFragmentByTag(pageId)
            if (existFragment != null) {
                // 从栈顶开始移除，直到遇到目标 fragment
                val fragments = supportFragmentManager.fragments
                // Walks from the end of the list down, removing fragments until the target class
                // appears. For example, with [A, B, C] and target A, C and B are removed and A is
                // shown.
                for (i in fragments.size - 1 downTo 0) {
                    val current = fragments[i]
                    if (current.javaClass.name == pageId) {
                        break
                    }
                    this.remove(current)
                }
                this.show(existFragment)
            } else {
                // Added on top without hiding the fragments already in the container.
                this.add(fragmentContainerId, fragment, pageId)
            }
        }.commitAllowingStateLoss()
    }

    /**
     * 切换fragment
     */
    override fun switchFragment(fragment: Fragment, tag:String?,needBackStack: Boolean): String {
        return supportFragmentManager.switchFragment(getFragmentContainerId(), fragment)
    }
}
