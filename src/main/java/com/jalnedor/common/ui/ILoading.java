package com.jalnedor.common.ui;

/**
 * 加载方法
 */
public interface ILoading {
    /**
     * show loading
     */
    void showLoading(boolean cancelable);
}
