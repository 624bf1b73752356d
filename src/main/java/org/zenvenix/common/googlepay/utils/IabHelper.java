/*
 * Callers run startSetup and wait for its listener before anything else, because every service
 * call goes through service(), which fails with code 3 while no connection is held. Owned-item
 * queries and consumption each start a new thread and post their listener back through the
 * main-thread handler. A purchase flow instead keeps one pending request code, item type and
 * listener in fields that handleActivityResult reads and clears when the checkout answers. Results
 * carry the store's own response codes, or negative codes for failures the helper finds itself,
 * wrapped in IabResult; parsed purchases go into Purchase and are collected by SKU in Inventory.
 */
package org.zenvenix.common.googlepay.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import org.json.JSONException;

/**
 * Talks to the Play Store's in-app billing service (API version 3): setup, owned purchases,
 * purchase flows and consumption. Every purchase is kept only when its signature verifies against
 * the app's public key. Query and consume run on a worker thread and answer on the main thread.
 */
public class IabHelper {
    /**
     * Codes 0 and 3 are store response codes; a store code is passed through unchanged wherever
     * the service returns one.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    /**
     * Negative codes are raised by the helper itself, so they never collide with a code the store
     * returns.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

    /**
     * These strings are sent to the service as the item type and stored on each Purchase.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    /**
     * Each call to the service passes version 3, and setup checks support for this version only.
     */
    private static final int API_VERSION = 3;
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

    /**
     * The application context outlives any activity passed to the constructor, so the helper can
     * hold it for binding and package-name lookups.
     */
    private final Context mContext;
    private final String mSignatureBase64;
    /**
     * Worker threads post their listener calls through this handler, so query and consume
     * listeners run on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mDebugLog = false;
    /**
     * Null until onServiceConnected runs and again after a disconnect; service() turns null into a
     * code 3 result.
     */
    private IInAppBillingService mService;

    // The purchase flow waiting for its activity result.
    private int mRequestCode;
    private String mPurchasingItemType;
    /**
     * A non-null listener marks a flow as pending; mRequestCode alone is not enough, since its
     * default of 0 would otherwise match a result for request code 0 before any launch.
     */
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        // Only the application context is kept, so the helper holds no reference to an activity
        // passed in.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * Binds the Play Store's billing service; the listener hears once it is connected and has
     * answered whether in-app items and subscriptions are supported, or at once when there is no
     * such service.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Pinning the intent to the Play Store package means only that package's service can be
        // bound.
        serviceIntent.setPackage("com.android.vending");
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                logDebug("Billing service disconnected.");
                // Later calls fail through service() instead of using a dead binder.
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                logDebug("Billing service connected.");
                mService = IInAppBillingService.Stub.asInterface(service);
                // The support check runs on the connection callback, so setup's listener hears
                // only after both item types have been checked.
                listener.onIabSetupFinished(checkSupport());
            }
        };
        List<ResolveInfo> services = mContext.getPackageManager().queryIntentServices(serviceIntent, 0);
        // Setup fails at once if no service answers the intent or the bind is refused; the
        // listener then gets code 3 and onServiceConnected never runs.
        if (services == null || services.isEmpty() || !mContext.bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /**
     * The first type that answers non-zero decides the result. For example, if inapp returns 0 and
     * subs returns 3, the result is code 3 with a message naming subs.
     */
    private IabResult checkSupport() {
        try {
            for (String type : new String[]{ITEM_TYPE_INAPP, ITEM_TYPE_SUBS}) {
                int response = service().isBillingSupported(API_VERSION, mContext.getPackageName(), type);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    return new IabResult(response, "Error checking for billing v3 support of " + type + ".");
                }
            }
        } catch (RemoteException e) {
            return new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
        } catch (IabException e) {
            return e.getResult();
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
    }

    /**
     * Asks for every owned in-app item and subscription. The SKU list and the details flag are the
     * caller's interest; owned purchases are all fetched, and SKU details are not.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus, final QueryInventoryFinishedListener listener) {
        // Each call starts its own thread; concurrent calls each build and report their own
        // Inventory.
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                final Inventory inv = new Inventory();
                try {
                    queryPurchases(inv, ITEM_TYPE_INAPP);
                    // Subscriptions are queried after in-app items and share the same inventory,
                    // so a subscription with the same SKU replaces the in-app entry. If the in-app
                    // query throws, subscriptions are never asked for.
                    queryPurchases(inv, ITEM_TYPE_SUBS);
                } catch (IabException e) {
                    // On failure the listener still gets inv, which may already hold the verified
                    // purchases read before the error.
                    result = e.getResult();
                }
                final IabResult finalResult = result;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, inv);
                    }
                });
            }
        }).start();
    }

    private void queryPurchases(Inventory inv, String itemType) throws IabException {
        // A null token asks the service for the first page; each later page is requested with the
        // token the previous page returned.
        String continueToken = null;
        do {
            Bundle owned;
            try {
                owned = service().getPurchases(API_VERSION, mContext.getPackageName(), itemType, continueToken);
            } catch (RemoteException e) {
                throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
            }
            // A bundle without RESPONSE_CODE counts as success.
            int response = owned.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error refreshing inventory (querying owned items).");
            }
            List<String> data = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
            List<String> signatures = owned.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
            // Purchase data and signatures are paired by index, so both lists must exist and have
            // the same size.
            if (data == null || signatures == null || data.size() != signatures.size()) {
                throw new IabException(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
            }
            for (int i = 0; i < data.size(); i++) {
                // A purchase whose signature fails is dropped and the query goes on; the caller
                // never sees it and no error code is set.
                if (!verifyPurchase(data.get(i), signatures.get(i))) {
                    logDebug("Purchase signature verification FAILED, dropped: " + data.get(i));
                    continue;
                }
                try {
                    // Verified data that is not valid JSON aborts the whole query with -1002,
                    // unlike a failed signature.
                    inv.addPurchase(new Purchase(itemType, data.get(i)));
                } catch (JSONException e) {
                    throw new IabException(IABHELPER_BAD_RESPONSE, "Bad purchase data: " + data.get(i), e);
                }
            }
            // The loop ends when the bundle has no continuation token or an empty one.
            continueToken = owned.getString(INAPP_CONTINUATION_TOKEN);
        } while (!TextUtils.isEmpty(continueToken));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        launchFlow(act, sku, ITEM_TYPE_INAPP, requestCode, listener);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        launchFlow(act, sku, ITEM_TYPE_SUBS, requestCode, listener);
    }

    /**
     * Starts the store's checkout under requestCode; its answer comes back through the activity's
     * onActivityResult and handleActivityResult.
     */
    private void launchFlow(Activity act, String sku, String itemType, int requestCode, OnIabPurchaseFinishedListener listener) {
        IabResult result;
        try {
            // The last argument is the developer payload, sent empty.
            Bundle buyIntentBundle = service().getBuyIntent(API_VERSION, mContext.getPackageName(), sku, itemType, "");
            int response = buyIntentBundle.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            if (response == BILLING_RESPONSE_RESULT_OK) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
                logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
                // The request code, item type and listener are recorded before the checkout
                // starts, so handleActivityResult can match its answer. A new launch overwrites
                // them, so an earlier flow's listener is then never called.
                mRequestCode = requestCode;
                mPurchasingItemType = itemType;
                mPurchaseListener = listener;
                // Success returns here without calling the listener; the purchase result arrives
                // later through handleActivityResult.
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            result = new IabResult(response, "Unable to buy item");
        } catch (IntentSender.SendIntentException e) {
            // The pending listener is cleared, so a later activity result for this request code
            // returns false instead of calling it a second time.
            mPurchaseListener = null;
            result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
        } catch (RemoteException e) {
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
        } catch (IabException e) {
            result = e.getResult();
        }
        // Every failed start reaches the listener synchronously on the caller's thread, with a
        // null purchase.
        listener.onIabPurchaseFinished(result, null);
    }

    /**
     * Hands the checkout's answer to the waiting purchase listener. Only RESULT_OK with a success
     * code and data whose signature verifies gives a purchase; every other answer gives a failed
     * result and a null purchase. Returns false when no purchase flow waits on requestCode.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or a repeat once the listener is cleared, are left to
        // the caller.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared before any branch runs, so one checkout answer reaches the listener exactly
        // once.
        mPurchaseListener = null;
        IabResult result;
        Purchase purchase = null;
        if (resultCode != Activity.RESULT_OK) {
            // RESULT_CANCELED maps to -1005; any other result code that is not RESULT_OK maps to
            // -1006.
            result = resultCode == Activity.RESULT_CANCELED
                    ? new IabResult(IABHELPER_USER_CANCELLED, "User canceled.")
                    : new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
        } else if (data == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
        } else {
            // A missing RESPONSE_CODE extra counts as success, so the signature check below is
            // what decides whether a purchase is accepted.
            int responseCode = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
            String signature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
            if (responseCode != BILLING_RESPONSE_RESULT_OK) {
                result = new IabResult(responseCode, "Problem purchasing item.");
            } else if (!verifyPurchase(purchaseData, signature)) {
                result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
            } else {
                try {
                    // The item type comes from the pending flow, since the checkout's answer does
                    // not carry it here.
                    purchase = new Purchase(mPurchasingItemType, purchaseData);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                }
            }
        }
        logDebug("Purchase finished: " + result.getMessage());
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                try {
                    // Consumption is keyed by the purchase token; the store's response code goes
                    // into the result unchanged.
                    int response = service().consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
                    result = new IabResult(response, (response == BILLING_RESPONSE_RESULT_OK ? "Consumed " : "Error consuming ") + purchase.getSku());
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming " + purchase.getSku());
                } catch (IabException e) {
                    result = e.getResult();
                }
                final IabResult finalResult = result;
                // The listener gets the same Purchase object back, along with the result, on the
                // main thread.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConsumeFinished(purchase, finalResult);
                    }
                });
            }
        }).start();
    }

    private IInAppBillingService service() throws IabException {
        // Turns a missing connection into a result, so callers report code 3 through their
        // listener instead of failing.
        if (mService == null) {
            throw new IabException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service is not connected.");
        }
        return mService;
    }

    /** True only when signature is the SHA1withRSA signature of signedData under the app's key. */
    private boolean verifyPurchase(String signedData, String signature) {
        // Null or empty input fails without trying a key.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is decoded and rebuilt on every check, so a bad key string makes every
            // purchase fail verification.
            byte[] keyBytes = Base64.decode(mSignatureBase64, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes(StandardCharsets.UTF_8));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            logDebug("Signature check failed: " + e);
            return false;
        }
    }

    private void logDebug(String msg) {
        // Debug messages are written only after enableDebugLogging(true).
        if (mDebugLog) {
            Log.d("IabHelper", msg);
        }
    }
}
