package com.bytedance.bdtracker;

import com.google.gson.JsonObject;
import com.jalnedor.common.net.ApiManager;
import com.jalnedor.common.utils.gson.GsonUtil;

/**
 * The companion objects of GsonUtil, SingleLiveEvent, BaseViewModel and SSLSocketFactoryUtil
 * (told apart by kind), with the network module's ApiManager and the JSON helpers as statics.
 */
public final class MergedCompanion extends GsonHelper {

    public final int kind;

    public MergedCompanion(int kind, int extra) {
        this.kind = kind;
    }

    /**
     * The one ApiManager, holding the API services.
     */
    public static ApiManager getGetInstance() {
        return ApiManager.Companion.getGetInstance();
    }

    public static String toJson(Object src) {
        return GsonUtil.toJson(src);
    }

    public static JsonObject toJsonObject(String json) {
        return GsonUtil.toJsonObject(json);
    }
}
