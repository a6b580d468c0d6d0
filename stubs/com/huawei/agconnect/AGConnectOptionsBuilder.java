// Stand-in for Huawei AppGallery Connect core, which no registry serves: reads assets/agconnect-services.json when present.
package com.huawei.agconnect;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AGConnectOptionsBuilder {

    public AGConnectOptions build(Context context) {
        Map<String, String> values = new HashMap<>();
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            flatten("", new JSONObject(new String(bytes, 0, Math.max(read, 0), "UTF-8")), values);
        } catch (Exception ignored) {
            // No settings file: every value reads as null.
        }
        return new AGConnectOptions(values);
    }

    private static void flatten(String prefix, JSONObject json, Map<String, String> out) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof JSONObject) {
                flatten(prefix + key + "/", (JSONObject) value, out);
            } else if (value != null) {
                out.put(prefix + key, String.valueOf(value));
            }
        }
    }
}
