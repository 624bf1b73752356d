package com.fendaro.slicego;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host, Robolectric, on a device with Play services and the store stand-in,
 * and plays Unity's part: the handshake, an event and a reward video. The log goes to stdout.
 * Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws InterruptedException {
        // Robolectric's log goes to the console instead of being kept only in memory.
        ShadowLog.stream = System.out;
        BillingTest.installPlayStore(RuntimeEnvironment.getApplication());
        GameActitity activity = BillingTest.startWithStore();

        activity.setListenerObject("GameManager");
        activity.sendEvent("level_end", "{\"level\":3,\"score\":120}");
        // The video is shown only when ready, as Unity would check first.
        if (activity.isRewardVideo()) {
            activity.showRewardAd();
        }
        // Runs the work posted to the main thread, such as loading the next reward video after a
        // show.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
