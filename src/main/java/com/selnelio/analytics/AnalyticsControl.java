package com.selnelio.analytics;

import android.content.Context;
import android.util.Log;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrapper over the ThinkingData client; activeThinkingData must run before the other calls.
 */
public class AnalyticsControl {
    /**
     * Null until activeThinkingData runs; every other method dereferences it, so calling any of
     * them first throws NullPointerException.
     */
    private static ThinkingAnalyticsSDK instance;

    /**
     * Replaces any earlier client, so later calls go to the newest one.
     */
    public static void activeThinkingData(Context context, String appId, String serverUrl) {
        instance = new ThinkingAnalyticsSDK(context, appId, serverUrl);
    }

    public static void setUserId(Context context, String id) {
        instance.login(id);
    }

    public static void setUserProperty(Context context, String key, String value) {
        try {
            // Each call sends a single key and value as one user property.
            instance.userSet(new JSONObject().put(key, value));
        } catch (JSONException e) {
            Log.e("thinkingdata user property error.", e.getLocalizedMessage(), e);
        }
    }

    /**
     * jsonData must be a JSON object; its fields become the event's properties. Malformed JSON
     * logs an error and sends no event.
     */
    public static void sendEvent(String eventName, String jsonData) {
        try {
            instance.track(eventName, new JSONObject(jsonData));
        } catch (JSONException e) {
            Log.e("thinkingdata send event error.", e.getLocalizedMessage(), e);
        }
    }

    public static void onPause() {
        instance.enterBackground();
    }

    public static void onResume() {
        instance.enterForeground();
    }

    public static void onDestroy() {
        // Asks the client to flush the events it still holds.
        instance.flush();
    }
}
