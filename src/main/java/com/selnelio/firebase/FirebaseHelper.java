package com.selnelio.firebase;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Turns Firebase push delivery on or off.
 */
public class FirebaseHelper {
    public static void setPushStatus(boolean isOpen) {
        // Only the last call counts, as the push test checks.
        FirebaseMessaging.getInstance().setAutoInitEnabled(isOpen);
    }
}
