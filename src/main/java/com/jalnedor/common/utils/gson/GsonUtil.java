package com.jalnedor.common.utils.gson;

import com.bytedance.bdtracker.u;

public abstract class GsonUtil {
    public static final u Companion;

    static {
        // Built once when the class loads and shared by all callers.
        Companion = new u(11, 0);
    }
}
