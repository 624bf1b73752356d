/*
 * Drives GameActitity's billing through IabHelper against a PlayStoreStandIn bound as the Play
 * Store billing service, and checks the messages sent to Unity and the subscription states that
 * isSubProduct reports. Worker-thread answers only reach the activity once the main looper runs,
 * so tests wait through waitFor before asserting.
 */
package com.fendaro.slicego;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.vending.billing.PlayStoreStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String SKU = "happy.slicego.coins.0.99";

    /** Installs Play services and registers the store stand-in for the billing bind intent. */
    static PlayStoreStandIn installPlayStore(Application app) {
        // The returned store lets a test add owned purchases before the activity starts.
        PlayStoreStandIn store = new PlayStoreStandIn(app);
        ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app).setComponentNameAndServiceForBindService(name, store);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = name.getPackageName();
        info.serviceInfo.name = name.getClassName();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // Without this resolve entry, queryIntentServices in IabHelper.startSetup finds nothing
        // and setup reports billing unavailable.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // With none of these registrations, the first test expects isSubProduct to report
        // Sub_Service_NoInstall.
        shadowOf(app.getPackageManager()).installPackage(gms);
        return store;
    }

    /** Runs the main looper until done holds, while worker threads answer. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 seconds; each round runs the callbacks that worker
        // threads posted to the main looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held within the limit.
        assertTrue(done.getAsBoolean());
    }

    /** Starts the app with the store and waits for the startup query. */
    static GameActitity startWithStore() throws InterruptedException {
        GameActitity game = Robolectric.buildActivity(GameActitity.class).setup().get();
        // The SKU leaves Sub_Query_Init only once the startup query has answered.
        waitFor(() -> game.isSubProduct(SKU) != PayConst.Sub_Query_Init);
        return game;
    }

    static List<String> unityMessages() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Keeps only entries starting with the 17-character prefix "UnitySendMessage " and
            // strips it, so "UnitySendMessage GameManager.onPayonPayFailed()" becomes
            // "GameManager.onPayonPayFailed()".
            if (item.msg.startsWith("UnitySendMessage ")) messages.add(item.msg.substring(17));
        }
        return messages;
    }

    @Test
    public void withoutPlayServicesBillingCallsFail() {
        GameActitity game = Robolectric.buildActivity(GameActitity.class).setup().get();
        game.setListenerObject("GameManager");
        assertEquals(PayConst.Sub_Service_NoInstall, game.isSubProduct(SKU));
        game.subscript("vip");
        game.payForProduct("coins", false);
        game.payForProduct("vip", true);
        // The order matters: the subscription call fails first, then the in-app payment, then the
        // subscription-flagged payment, which reports as a subscription failure.
        assertEquals(asList("GameManager.onSubscriptFailed(vip)", "GameManager.onPayonPayFailed()",
                "GameManager.onSubscriptFailed(vip)"), unityMessages());
    }

    @Test
    public void startQueriesTheStoreAndTheHandshakeTellsUnity() throws Exception {
        installPlayStore(RuntimeEnvironment.getApplication());
        GameActitity game = startWithStore();
        game.setListenerObject("GameManager");
        // The startup handshake is the only message once the listener object is set.
        assertEquals(asList("GameManager.onQuerySubComplete({\"" + SKU + "\":\"2\"})"), unityMessages());

        // The empty item between the commas adds no entry; a and b read Sub_Query_UnSub, and the
        // startup SKU, absent from this list, reads Sub_Query_Unknown.
        game.querySubProducts("a,,b");
        waitFor(() -> game.isSubProduct("a") != PayConst.Sub_Query_Init);
        assertEquals(PayConst.Sub_Query_UnSub, game.isSubProduct("a"));
        assertEquals(PayConst.Sub_Query_UnSub, game.isSubProduct("b"));
        assertEquals(PayConst.Sub_Query_Unknown, game.isSubProduct(SKU));
    }

    @Test
    public void checkoutStartsUnderRequestCodeZeroAndACancelSendsNothing() throws Exception {
        installPlayStore(RuntimeEnvironment.getApplication());
        GameActitity game = startWithStore();
        game.setListenerObject("GameManager");
        game.subscript("vip");
        IntentSenderRequest subscription = shadowOf(game).getLastIntentSenderRequest();
        // Both checkouts are started under request code 0, so each cancel below matches the
        // pending flow.
        assertEquals(0, subscription.requestCode);
        game.onActivityResult(0, Activity.RESULT_CANCELED, null);

        game.payForProduct("coins", false);
        IntentSenderRequest purchase = shadowOf(game).getLastIntentSenderRequest();
        // A different request object shows that a second checkout really started after the first
        // was cancelled.
        assertNotSame(subscription, purchase);
        assertEquals(0, purchase.requestCode);
        game.onActivityResult(0, Activity.RESULT_CANCELED, new Intent());
        // The one message matches the startup handshake count seen in the previous test, so
        // neither cancel, with null data or with an empty Intent, adds a message.
        assertEquals(1, unityMessages().size());
    }

    @Test
    public void aPurchaseWhoseSignatureFailsIsNeitherOwnedNorPaid() throws Exception {
        String json = "{\"productId\":\"coins\",\"purchaseToken\":\"t1\"}";
        // The owned purchase carries a signature string that the test expects to fail verification
        // against the app's key.
        installPlayStore(RuntimeEnvironment.getApplication()).addOwnedPurchase("inapp", json, "Zm9yZ2Vk");
        GameActitity game = startWithStore();
        game.setListenerObject("GameManager");
        game.querySubProducts("coins");
        waitFor(() -> game.isSubProduct("coins") != PayConst.Sub_Query_Init);
        // IabHelper drops the unverified purchase during the query, so the SKU reads as not owned.
        assertEquals(PayConst.Sub_Query_UnSub, game.isSubProduct("coins"));

        game.payForProduct("coins", false);
        // A RESULT_OK answer with success code 0 and the same data and signature still fails
        // verification in handleActivityResult, giving code -1003 and no purchase.
        game.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", json).putExtra("INAPP_DATA_SIGNATURE", "Zm9yZ2Vk"));
        // The pause and the looper run give any worker-thread callback time to post, so a late
        // Unity message would still be counted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unityMessages().size());
    }
}
