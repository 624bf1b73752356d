/*
 * Logs each call with the app id and keeps no events, so flush, unlike the real client's flush,
 * uploads nothing.
 */
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the ThinkingData analytics client (a remote service, not served): logs under tag
 * "ThinkingData" what it receives and sends nothing.
 */
public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingData";
    private final String appId;

    public ThinkingAnalyticsSDK(Context context, String appId, String serverUrl) {
        this.appId = appId;
        Log.i(TAG, "[" + appId + "] activated, server " + serverUrl);
    }

    public void login(String accountId) {
        Log.i(TAG, "[" + appId + "] login " + accountId);
    }

    public void userSet(JSONObject properties) {
        Log.i(TAG, "[" + appId + "] user_set " + properties);
    }

    public void track(String eventName, JSONObject properties) {
        Log.i(TAG, "[" + appId + "] track " + eventName + " " + properties);
    }

    public void enterForeground() {
        Log.i(TAG, "[" + appId + "] session start");
    }

    public void enterBackground() {
        Log.i(TAG, "[" + appId + "] session end");
    }

    public void flush() {
        Log.i(TAG, "[" + appId + "] flush");
    }
}
