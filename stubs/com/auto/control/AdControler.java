/*
 * All state is static. init resets both ad flags and creates the main-thread handler that shows
 * post their reloads to. Each reward video load reports ready to the listener, and each reward
 * show reports completion or failure to it at once.
 */
package com.auto.control;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RelativeLayout;

import com.auto.adListener.RewardedVideoListener;

/**
 * Stand-in for the ad service (an ad service, not served): start() loads one interstitial and one
 * reward video; a show uses the loaded ad up, and the next one is loaded afterwards, posted to the
 * main thread.
 */
public class AdControler {
    private static final String TAG = "AdControler";

    private static RewardedVideoListener listener;
    private static Handler handler;
    private static boolean interstitialLoaded;
    private static boolean rewardVideoLoaded;

    public static void setRewardedAdListener(RewardedVideoListener l) {
        listener = l;
    }

    public static void init(Activity activity, RelativeLayout adLayout, boolean debug) {
        handler = new Handler(Looper.getMainLooper());
        interstitialLoaded = false;
        rewardVideoLoaded = false;
        Log.i(TAG, "init for " + activity.getClass().getSimpleName() + ", debug " + debug);
    }

    public static void start() {
        loadInterstitial.run();
        loadRewardVideo.run();
    }

    public static boolean isInterstitialReady() {
        return interstitialLoaded;
    }

    public static void showInterstitialAD() {
        if (!interstitialLoaded) {
            Log.i(TAG, "no interstitial loaded");
            return;
        }
        interstitialLoaded = false;
        Log.i(TAG, "interstitial shown");
        handler.post(loadInterstitial);
    }

    public static boolean isRewardVideoReady() {
        return rewardVideoLoaded;
    }

    public static void showRewardVideo() {
        if (!rewardVideoLoaded) {
            Log.i(TAG, "no reward video loaded");
            listener.rewardVideoFailed();
            return;
        }
        rewardVideoLoaded = false;
        Log.i(TAG, "reward video shown");
        listener.rewaredVideoCompleted();
        handler.post(loadRewardVideo);
    }

    private static final Runnable loadInterstitial = new Runnable() {
        @Override
        public void run() {
            interstitialLoaded = true;
            Log.i(TAG, "interstitial loaded");
        }
    };

    private static final Runnable loadRewardVideo = new Runnable() {
        @Override
        public void run() {
            rewardVideoLoaded = true;
            Log.i(TAG, "reward video loaded");
            listener.rewaredVideoReady();
        }
    };
}
