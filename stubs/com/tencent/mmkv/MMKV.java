// Stand-in for Tencent MMKV (its native library cannot load on the JVM): the same key-value store over SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_ID = "mmkv.default";
    private static final String EXPIRE_PREFIX = "__mmkv_expire__";

    private static Context appContext;
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        rootDir = appContext.getFilesDir().getAbsolutePath() + "/mmkv";
        // A new start of the app (a new process) reads each store afresh from its own files.
        synchronized (MMKV.class) {
            for (Map.Entry<String, MMKV> e : instances.entrySet()) {
                e.getValue().prefs = appContext.getSharedPreferences("mmkv_" + e.getKey(), Context.MODE_PRIVATE);
            }
        }
        return rootDir;
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_ID, mode);
    }

    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    // ---- writing ----

    public void encode(String key, boolean value) {
        put(key, prefs.edit().putBoolean(key, value));
    }

    public void encode(String key, int value) {
        put(key, prefs.edit().putInt(key, value));
    }

    public void encode(String key, long value) {
        put(key, prefs.edit().putLong(key, value));
    }


    public void encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return;
        }
        put(key, prefs.edit().putString(key, value));
    }

    /** Stores the value for expireDurationInSecond seconds (0 keeps it for good). */
    public void encode(String key, String value, int expireDurationInSecond) {
        encode(key, value);
        if (value != null && expireDurationInSecond > 0) {
            prefs.edit().putLong(EXPIRE_PREFIX + key,
                    System.currentTimeMillis() + expireDurationInSecond * 1000L).commit();
        }
    }

    public void encode(String key, Set<String> value) {
        if (value == null) {
            removeValueForKey(key);
            return;
        }
        put(key, prefs.edit().putStringSet(key, new HashSet<>(value)));
    }

    private void put(String key, SharedPreferences.Editor editor) {
        editor.remove(EXPIRE_PREFIX + key);
        editor.commit();
    }

    // ---- reading ----

    private boolean alive(String key) {
        long expireAt = prefs.getLong(EXPIRE_PREFIX + key, 0L);
        if (expireAt != 0L && System.currentTimeMillis() >= expireAt) {
            removeValueForKey(key);
            return false;
        }
        return prefs.contains(key);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return alive(key) ? prefs.getBoolean(key, defaultValue) : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return alive(key) ? prefs.getInt(key, defaultValue) : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return alive(key) ? prefs.getLong(key, defaultValue) : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return alive(key) ? prefs.getString(key, defaultValue) : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        try {
            Set<String> set = alive(key) ? prefs.getStringSet(key, null) : null;
            return set != null ? new HashSet<>(set) : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        String data;
        try {
            data = alive(key) ? prefs.getString(key, null) : null;
        } catch (ClassCastException e) {
            return defaultValue;
        }
        if (data == null) return defaultValue;
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Field field = tClass.getField("CREATOR");
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) field.get(null);
            T value = creator != null ? creator.createFromParcel(parcel) : null;
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public boolean containsKey(String key) {
        return alive(key);
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).remove(EXPIRE_PREFIX + key).commit();
    }

}
