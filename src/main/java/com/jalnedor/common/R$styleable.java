/*
 * Holds the ToolBar styleable attribute array, containing a single resource id.
 */
package com.jalnedor.common;

public abstract class R$styleable {
    public static final int[] ToolBar = new int[]{2130969733};
}
