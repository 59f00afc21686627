// Stand-in for Tencent MMKV's com.tencent.mmkv.MMKV (com.tencent:mmkv). The real class needs its
// native libmmkv.so, which is built only for Android ABIs and does not load on this machine's JVM.
// This one keeps the values in a map per MMKV id and, once initialize(Context) has named a root
// directory (<filesDir>/mmkv), writes that map to a file there after every change and reads it back
// on first use, so values survive within a run. A later initialize with another files dir (a
// fresh app) switches every instance, including ones already handed out, to that dir's values.
// Before initialize the values live in memory only.
// Members: the ones the app calls (defaultMMKV, initialize, SharedPreferences get/put, encode,
// decodeBytes/decodeString, removeValueForKey(s), containsKey, clearAll).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static final String TAG = "MMKV";
    private static final String DEFAULT_ID = "mmkv.default";

    /** Root directory named by initialize, or null: values kept in memory only. */
    private static String rootDir;
    /** Stores of the current root, by MMKV id. */
    private static final Map<String, Store> stores = new HashMap<>();
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    /** Sets the root directory to {@code <filesDir>/mmkv} and returns its path. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir + "; values stay in memory");
        }
        String path = dir.getAbsolutePath();
        synchronized (MMKV.class) {
            if (!path.equals(rootDir)) {
                rootDir = path;
                stores.clear();
            }
        }
        return path;
    }

    /** The instance for the default id. */
    public static MMKV defaultMMKV() {
        // Unlike the real MMKV, which throws IllegalStateException when defaultMMKV is called
        // before initialize, this stub returns the instance anyway. Its values then stay in memory
        // only, until an initialize clears the stores and the same instance reads the new
        // directory's file.
        synchronized (MMKV.class) {
            MMKV kv = instances.get(DEFAULT_ID);
            if (kv == null) {
                kv = new MMKV(DEFAULT_ID);
                instances.put(DEFAULT_ID, kv);
            }
            return kv;
        }
    }

    private Store store() {
        synchronized (MMKV.class) {
            Store s = stores.get(mmapID);
            if (s == null) {
                s = new Store(rootDir == null ? null : new File(rootDir, mmapID));
                stores.put(mmapID, s);
            }
            return s;
        }
    }

    // ---- MMKV's own API ----

    public boolean encode(String key, @Nullable String value) {
        store().put(key, value);
        return true;
    }

    public boolean encode(String key, @Nullable byte[] value) {
        store().put(key, value == null ? null : value.clone());
        return true;
    }

    @Nullable
    public String decodeString(String key) {
        return decodeString(key, null);
    }

    @Nullable
    public String decodeString(String key, @Nullable String defaultValue) {
        Object v = store().get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @Nullable
    public byte[] decodeBytes(String key) {
        Object v = store().get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : null;
    }

    public boolean containsKey(String key) {
        return store().get(key) != null;
    }

    public void removeValueForKey(String key) {
        store().put(key, null);
    }

    public void removeValuesForKeys(String[] keys) {
        store().removeAll(keys);
    }

    public void clearAll() {
        store().clear();
    }

    // ---- SharedPreferences ----

    @Override
    public Map<String, ?> getAll() {
        // The real MMKV throws UnsupportedOperationException from getAll, because it stores no
        // value types. This stub keeps the types, so it returns a copy of every value, with byte
        // arrays and sets copied as well.
        return store().snapshot();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return decodeString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        Object v = store().get(key);
        if (v instanceof Set) {
            @SuppressWarnings("unchecked")
            Set<String> set = (Set<String>) v;
            return new HashSet<>(set);
        }
        return defValues;
    }

    @Override
    public int getInt(String key, int defValue) {
        Object v = store().get(key);
        return v instanceof Number ? ((Number) v).intValue() : defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        Object v = store().get(key);
        return v instanceof Number ? ((Number) v).longValue() : defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        Object v = store().get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Object v = store().get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    @Override
    public boolean contains(String key) {
        return containsKey(key);
    }

    /** MMKV writes at once, so the editor is the instance itself. */
    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("MMKV does not support change listeners");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("MMKV does not support change listeners");
    }

    // ---- SharedPreferences.Editor ----

    @Override
    public Editor putString(String key, @Nullable String value) {
        store().put(key, value);
        return this;
    }

    @Override
    public Editor putStringSet(String key, @Nullable Set<String> values) {
        store().put(key, values == null ? null : new HashSet<>(values));
        return this;
    }

    @Override
    public Editor putInt(String key, int value) {
        store().put(key, value);
        return this;
    }

    @Override
    public Editor putLong(String key, long value) {
        store().put(key, value);
        return this;
    }

    @Override
    public Editor putFloat(String key, float value) {
        store().put(key, value);
        return this;
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        store().put(key, value);
        return this;
    }

    @Override
    public Editor remove(String key) {
        removeValueForKey(key);
        return this;
    }

    @Override
    public Editor clear() {
        clearAll();
        return this;
    }

    /** Every change is already written. */
    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }

    /** The values of one id under one root, and the file they are kept in (null: memory only). */
    private static final class Store {
        /**
         * The file uses this stub's own length-prefixed layout, not the real library's
         * memory-mapped format, so files written by one are not readable by the other.
         */
        private static final int MAGIC = 0x4d4b5631; // "MKV1"
        private static final byte T_STRING = 0, T_INT = 1, T_LONG = 2, T_FLOAT = 3, T_BOOL = 4,
                T_BYTES = 5, T_SET = 6;

        private final File file;
        private final Map<String, Object> values = new LinkedHashMap<>();

        Store(@Nullable File file) {
            this.file = file;
            if (file != null && file.isFile()) {
                load();
            }
        }

        synchronized Object get(String key) {
            return values.get(key);
        }

        /** A null value removes the key. */
        synchronized void put(String key, @Nullable Object value) {
            if (key == null) {
                throw new IllegalArgumentException("key == null");
            }
            if (value == null) {
                if (values.remove(key) == null) {
                    return;
                }
            } else {
                values.put(key, value);
            }
            save();
        }

        synchronized void removeAll(String[] keys) {
            boolean changed = false;
            for (String key : keys) {
                changed |= values.remove(key) != null;
            }
            if (changed) {
                save();
            }
        }

        synchronized void clear() {
            values.clear();
            save();
        }

        synchronized Map<String, Object> snapshot() {
            Map<String, Object> copy = new HashMap<>();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                if (v instanceof byte[]) {
                    v = ((byte[]) v).clone();
                } else if (v instanceof Set) {
                    v = new HashSet<>((Set<?>) v);
                }
                copy.put(e.getKey(), v);
            }
            return copy;
        }

        private void load() {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                if (in.readInt() != MAGIC) {
                    Log.w(TAG, file + " is not a store file; starting empty");
                    return;
                }
                int n = in.readInt();
                for (int i = 0; i < n; i++) {
                    String key = readString(in);
                    byte type = in.readByte();
                    Object v;
                    switch (type) {
                        case T_STRING: v = readString(in); break;
                        case T_INT: v = in.readInt(); break;
                        case T_LONG: v = in.readLong(); break;
                        case T_FLOAT: v = in.readFloat(); break;
                        case T_BOOL: v = in.readBoolean(); break;
                        case T_BYTES: {
                            byte[] b = new byte[in.readInt()];
                            in.readFully(b);
                            v = b;
                            break;
                        }
                        case T_SET: {
                            int m = in.readInt();
                            Set<String> set = new HashSet<>();
                            for (int j = 0; j < m; j++) {
                                set.add(readString(in));
                            }
                            v = set;
                            break;
                        }
                        default: throw new IOException("unknown value type " + type);
                    }
                    values.put(key, v);
                }
            } catch (IOException e) {
                Log.w(TAG, "cannot read " + file + "; keeping what was read", e);
            }
        }

        private void save() {
            if (file == null) {
                return;
            }
            File tmp = new File(file.getPath() + ".tmp");
            try {
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory()) {
                    dir.mkdirs();
                }
                try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
                    out.writeInt(MAGIC);
                    out.writeInt(values.size());
                    for (Map.Entry<String, Object> e : values.entrySet()) {
                        writeString(out, e.getKey());
                        Object v = e.getValue();
                        if (v instanceof String) {
                            out.writeByte(T_STRING);
                            writeString(out, (String) v);
                        } else if (v instanceof Integer) {
                            out.writeByte(T_INT);
                            out.writeInt((Integer) v);
                        } else if (v instanceof Long) {
                            out.writeByte(T_LONG);
                            out.writeLong((Long) v);
                        } else if (v instanceof Float) {
                            out.writeByte(T_FLOAT);
                            out.writeFloat((Float) v);
                        } else if (v instanceof Boolean) {
                            out.writeByte(T_BOOL);
                            out.writeBoolean((Boolean) v);
                        } else if (v instanceof byte[]) {
                            byte[] b = (byte[]) v;
                            out.writeByte(T_BYTES);
                            out.writeInt(b.length);
                            out.write(b);
                        } else {
                            Set<?> set = (Set<?>) v;
                            out.writeByte(T_SET);
                            out.writeInt(set.size());
                            for (Object s : set) {
                                writeString(out, String.valueOf(s));
                            }
                        }
                    }
                }
                if (!tmp.renameTo(file)) {
                    throw new IOException("cannot rename " + tmp + " to " + file);
                }
            } catch (IOException e) {
                Log.w(TAG, "cannot write " + file, e);
            }
        }

        private static void writeString(DataOutputStream out, String s) throws IOException {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            out.writeInt(b.length);
            out.write(b);
        }

        private static String readString(DataInputStream in) throws IOException {
            byte[] b = new byte[in.readInt()];
            in.readFully(b);
            return new String(b, StandardCharsets.UTF_8);
        }
    }
}
