/*
 * Base ViewModel that exposes a loading flag. showLoading and hideLoading post true or false, and
 * observers receive the latest value.
 */
package com.jalnedor.common.mvvm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bytedance.bdtracker.MergedCompanion;

/**
 * <pre>
 *     desc   : ViewModel基类
 * </pre>
 */
public class BaseViewModel extends ViewModel {

    static {
        new MergedCompanion(4, 0);
    }

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final void hideLoading() {
        // postValue may be called from any thread, so background work can toggle loading.
        loading.postValue(Boolean.FALSE);
    }

    public final void onCleared() {
    }

    public final void showLoading() {
        loading.postValue(Boolean.TRUE);
    }
}
