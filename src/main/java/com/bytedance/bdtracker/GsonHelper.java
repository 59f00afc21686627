package com.bytedance.bdtracker;

import com.jalnedor.common.utils.gson.GsonUtil;

/**
 * The JSON helper type that GsonUtil's companion is read as.
 */
public class GsonHelper {

    public static Object fromJson(String json, Class<?> classOfT) {
        return GsonUtil.fromJson(json, classOfT);
    }
}
