/*
 * The built flag is static, so one build turns on logEvent for the rest of the process. The real
 * agent records and uploads events, while this one only logs them.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics agent (a remote service, served only as an Android archive):
 * logs under tag "FlurryAgent" what it receives and sends nothing. Events before build() are
 * dropped.
 */
public class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean built = false;

    public static class Builder {
        private String options = "";

        public Builder withLogEnabled(boolean enabled) {
            options += " logEnabled=" + enabled;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            options += " captureUncaughtExceptions=" + capture;
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            options += " continueSessionMillis=" + millis;
            return this;
        }

        public Builder withLogLevel(int level) {
            options += " logLevel=" + level;
            return this;
        }

        public void build(Context context, String apiKey) {
            built = true;
            Log.i(TAG, "build " + apiKey + options);
        }
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        if (!built) {
            Log.w(TAG, "dropped event " + eventId + ": agent not built");
            return;
        }
        Log.i(TAG, "logEvent " + eventId + " " + parameters);
    }

    public static void onError(String errorId, String message, Throwable exception) {
        Log.i(TAG, "onError " + errorId + ": " + message);
    }

    public static void onStartSession(Context context) {
        Log.i(TAG, "session start");
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session end");
    }
}
