// Stand-in for the ThinkingData analytics SDK, which no registry serves: events are dropped (logged to logcat only).
package cn.thinkingdata.analytics;

import android.util.Log;

import org.json.JSONObject;

public final class TDAnalytics {
    private static final String TAG = "TDAnalytics";
    private static String accountId;

    private TDAnalytics() {
    }

    public static void login(String id) {
        accountId = id;
    }

    public static void logout() {
        accountId = null;
    }

    public static void track(String eventName) {
        track(eventName, null);
    }

    public static void track(String eventName, JSONObject properties) {
        Log.d(TAG, "dropped event " + eventName + " (account " + accountId + "): " + properties);
    }

    public static void userSet(JSONObject properties) {
        Log.d(TAG, "dropped user_set (account " + accountId + "): " + properties);
    }

    public static void userSetOnce(JSONObject properties) {
        Log.d(TAG, "dropped user_setOnce (account " + accountId + "): " + properties);
    }
}
