// Stand-in for the app server (see StubServer): small JSON helpers over Gson for request
// fields and response objects.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wraps a Gson that writes nulls without HTML escaping, builds ordered maps from alternating keys
 * and values, and reads fields leniently: an absent, JSON-null or wrong-kind field yields null or
 * the caller's fallback. Numbers parse through Double and truncate, so "3.9" reads as 3.
 */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** An ordered map from key/value pairs: obj("a", 1, "b", "x"). */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static String toJson(Object value) {
        return GSON.toJson(value);
    }

    private static JsonElement field(JsonObject o, String name) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e;
    }

    static boolean has(JsonObject o, String name) {
        return field(o, name) != null;
    }

    /** The field as a string, or null when it is absent, null or not a primitive. */
    static String str(JsonObject o, String name) {
        JsonElement e = field(o, name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static String str(JsonObject o, String name, String fallback) {
        String s = str(o, name);
        return s == null ? fallback : s;
    }

    static int integer(JsonObject o, String name, int fallback) {
        JsonElement e = field(o, name);
        try {
            return e != null && e.isJsonPrimitive() ? (int) Double.parseDouble(e.getAsString()) : fallback;
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    static long longValue(JsonObject o, String name, long fallback) {
        JsonElement e = field(o, name);
        try {
            return e != null && e.isJsonPrimitive() ? (long) Double.parseDouble(e.getAsString()) : fallback;
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    static Double dbl(JsonObject o, String name) {
        JsonElement e = field(o, name);
        try {
            return e != null && e.isJsonPrimitive() ? Double.parseDouble(e.getAsString()) : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static boolean bool(JsonObject o, String name, boolean fallback) {
        JsonElement e = field(o, name);
        if (e == null || !e.isJsonPrimitive()) {
            return fallback;
        }
        String s = e.getAsString();
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static JsonObject object(JsonObject o, String name) {
        JsonElement e = field(o, name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray array(JsonObject o, String name) {
        JsonElement e = field(o, name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }
}
