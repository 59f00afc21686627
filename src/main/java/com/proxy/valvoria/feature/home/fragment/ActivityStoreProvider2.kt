/*
 * Gives the host activity's ViewModelStore, so ViewModels kept there belong to the activity.
 */
package com.proxy.valvoria.feature.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityStoreProvider2(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
