/*
 * Robolectric tests of GameActitity's rewarded video, interstitial, analytics and push switch,
 * each on a freshly set-up activity. Results are read from Unity messages, collected through
 * BillingTest.unityMessages, from log tags that the analytics calls write, and from
 * FirebaseMessaging's auto-init flag.
 */
package com.fendaro.slicego;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsAnalyticsPushTest {
    /**
     * Joins every log entry for the tag into one string, so contains checks match text from any
     * entry.
     */
    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).toString();
    }

    @Test
    public void rewardVideoCompletesOnceThenFailsUntilTheNextLoad() {
        GameActitity game = Robolectric.buildActivity(GameActitity.class).setup().get();
        game.setListenerObject("GameManager");
        assertTrue(game.isRewardVideo());
        // The first show completes the reward and the second, before any reload, fails, both under
        // the listener object set above.
        game.showRewardAd();
        game.showRewardAd();
        assertEquals(asList("GameManager.onRewardVideoCompleted(0)", "GameManager.onRewardVideoFailed(0)"),
                BillingTest.unityMessages());
        // Running the main looper lets the next load that is posted there finish, so a rewarded
        // video is available again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isRewardVideo());
    }

    @Test
    public void interstitialIsUsedUpByShowing() {
        GameActitity game = Robolectric.buildActivity(GameActitity.class).setup().get();
        assertTrue(game.isRewardInterstitial());
        // The main looper is not run after showing, so the interstitial stays used up when
        // checked.
        game.showAD();
        assertFalse(game.isRewardInterstitial());
    }

    @Test
    public void analyticsReachThinkingDataAndFlurry() {
        ActivityController<GameActitity> controller = Robolectric.buildActivity(GameActitity.class).setup();
        GameActitity game = controller.get();
        assertTrue(log("FlurryAgent").contains("session start"));
        game.sendEvent("level_end", "{\"level\":3,\"score\":120}");
        // Malformed JSON must reach neither ThinkingData nor Flurry; AnalyticsControl.sendEvent
        // catches the JSON error and sends no event.
        game.sendEvent("broken", "{level:");
        game.setUserProperty("vip", "gold");
        game.setUser("user-7");
        // Stopping the activity is what ends the Flurry session asserted below.
        controller.stop();

        String thinkingData = log("ThinkingData");
        assertTrue(thinkingData, thinkingData.contains("track level_end {\"level\":3,\"score\":120}"));
        assertTrue(thinkingData, thinkingData.contains("user_set {\"vip\":\"gold\"}"));
        assertTrue(thinkingData, thinkingData.contains("login user-7"));
        assertFalse(thinkingData, thinkingData.contains("broken"));
        String flurry = log("FlurryAgent");
        assertTrue(flurry, flurry.contains("logEvent level_end {level=3, score=120}"));
        assertTrue(flurry, flurry.contains("logEvent user_set {vip=gold}"));
        assertFalse(flurry, flurry.contains("logEvent broken"));
        assertTrue(flurry, flurry.contains("session end"));
        // The malformed event logs exactly one Flurry error entry.
        assertEquals(1, ShadowLog.getLogsForTag("flurry log event error.").size());
    }

    @Test
    public void pushSwitchEndsInItsLastState() {
        GameActitity game = Robolectric.buildActivity(GameActitity.class).setup().get();
        // Each call sets Firebase's auto-init flag, so the flag follows the most recent call.
        game.setPushOpen(false);
        assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled());
        game.setPushOpen(true);
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
    }
}
