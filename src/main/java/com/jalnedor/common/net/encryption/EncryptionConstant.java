/*
 * Loads the native library "encryption" at class load; getPublicKey is implemented natively.
 */
package com.jalnedor.common.net.encryption;

abstract class EncryptionConstant {
    static {
        System.loadLibrary("encryption");
    }

    public static native String getPublicKey();
}
