package com.jalnedor.common.utils.gson;

import com.bytedance.bdtracker.MergedCompanion;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public abstract class GsonUtil {
    public static final MergedCompanion Companion;

    static {
        // Built once when the class loads and shared by all callers.
        Companion = new MergedCompanion(11, 0);
    }

    private static final Gson GSON = new Gson();

    /**
     * The JSON of src, or null when it cannot be written.
     */
    public static String toJson(Object src) {
        try {
            return GSON.toJson(src);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Parses json as classOfT; throws when it does not parse.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    /**
     * The JSON object in json, or null when json holds no object.
     */
    public static JsonObject toJsonObject(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Throwable th) {
            return null;
        }
    }
}
