/*
 * Holds one shared Companion object created once when the class loads.
 */
package com.jalnedor.common.net.ssl;

import com.bytedance.bdtracker.MergedCompanion;

public abstract class SSLSocketFactoryUtil {

    public static final MergedCompanion Companion = new MergedCompanion(8, 0);
}
