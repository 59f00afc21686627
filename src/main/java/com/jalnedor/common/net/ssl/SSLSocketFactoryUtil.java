package com.jalnedor.common.net.ssl;

import com.bytedance.bdtracker.u;

public abstract class SSLSocketFactoryUtil {

    /**
     * Created once when the class loads and shared through this field.
     */
    public static final u Companion = new u(8, 0);
}
