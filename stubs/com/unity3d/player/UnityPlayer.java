package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player (the engine is not rebuilt): a message for the game's
 * scripts is logged under tag "Unity" with its object, method and argument.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        // Nothing reaches any script.
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + "(" + arg + ")");
    }
}
