// Stand-in for the Aliyun SLS Android producer, which no registry serves: one log record (key/value fields).
package com.aliyun.sls.android.producer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        content.put(key, value);
    }

    public void putContent(String key, int value) {
        content.put(key, String.valueOf(value));
    }

    public void putContent(String key, long value) {
        content.put(key, String.valueOf(value));
    }

    public void putContent(String key, float value) {
        content.put(key, String.valueOf(value));
    }

    public void putContent(String key, double value) {
        content.put(key, String.valueOf(value));
    }

    public void putContent(String key, boolean value) {
        content.put(key, String.valueOf(value));
    }

    public void putContent(String key, JSONObject value) {
        content.put(key, String.valueOf(value));
    }

    public void putContent(String key, JSONArray value) {
        content.put(key, String.valueOf(value));
    }

    Map<String, String> getContent() {
        return content;
    }
}
