package com.google.firebase.messaging;

import android.util.Log;

/**
 * Stand-in for Firebase Messaging (a push service, not served): keeps and logs whether push
 * delivery is on.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private boolean autoInitEnabled = true;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        // Not persisted, unlike Firebase's stored setting.
        autoInitEnabled = enabled;
        Log.i("FirebaseMessaging", "push " + (enabled ? "on" : "off"));
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }
}
