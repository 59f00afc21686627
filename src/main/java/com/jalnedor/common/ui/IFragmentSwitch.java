/*
 * Contract for a host that moves between fragments: it opens one fragment from another, switches
 * by flag, and pops back.
 */
package com.jalnedor.common.ui;

import androidx.fragment.app.Fragment;

/**
 * 切换
 */
public interface IFragmentSwitch {
    /**
     * fragment跳转另一个fragment
     */
    void showToFragment(Fragment f, String targetDesc);

    /**
     * 切换fragment
     */
    String switchFragment(Fragment fragment, String flag, boolean canSwitch);

    boolean pop(boolean flag);
}
