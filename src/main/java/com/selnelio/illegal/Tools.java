package com.selnelio.illegal;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.UUID;

/**
 * Device and user identifiers and the network state that requests carry and check.
 */
public class Tools {
    /** Advertising id, filled by the first request that can look it up. */
    public static String IDFA;

    /**
     * A random id made on the first call and kept in the app's preferences, so every later call
     * and start gives the same one.
     */
    public static synchronized String getUserId(Context context) {
        // Private "tools" preferences under key "uId"; renaming either makes every install issue a
        // fresh id.
        SharedPreferences preferences = context.getSharedPreferences("tools", Context.MODE_PRIVATE);
        String userId = preferences.getString("uId", null);
        // Covers both a missing key (null) and a stored empty string.
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString();
            // apply writes in the background; the method being synchronized keeps two threads in
            // one process from making different ids.
            preferences.edit().putString("uId", userId).apply();
        }
        return userId;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The wlan0 hardware address as aa:bb:cc:dd:ee:ff, or "" when there is none. */
    public static String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : mac) {
                // %02x keeps leading zeros and two digits per byte, e.g. 0x0A gives "0a" and the
                // byte -1 gives "ff".
                builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // A missing manager and no active network both read as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
