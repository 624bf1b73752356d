/*
 * Owned purchases live in one synchronized list of type, JSON and signature entries.
 * addOwnedPurchase fills it, and consumePurchase removes an entry by matching the purchaseToken
 * field of its JSON.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Play Store's billing service (a billing service, not rebuilt). It answers
 * unpaid: billing is supported, nothing is owned, and a buy intent opens a checkout whose answer is
 * RESULT_CANCELED. Only a test's own call to addOwnedPurchase makes something owned.
 */
public class PlayStoreStandIn extends IInAppBillingService.Stub {
    public static final String CHECKOUT_ACTION = "com.android.vending.billing.PURCHASE";

    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private final Context context;
    private final List<String[]> owned = new ArrayList<String[]>();

    public PlayStoreStandIn(Context context) {
        this.context = context;
    }

    /** For tests: makes the purchase owned, as given, with its type, JSON and signature. */
    public synchronized void addOwnedPurchase(String type, String purchaseJson, String signature) {
        owned.add(new String[]{type, purchaseJson, signature});
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return "inapp".equals(type) || "subs".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        for (String[] purchase : owned) {
            if (purchase[0].equals(type)) {
                skus.add(field(purchase[1], "productId"));
                data.add(purchase[1]);
                signatures.add(purchase[2]);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", RESULT_OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent checkout = new Intent(CHECKOUT_ACTION).setPackage("com.android.vending")
                .putExtra("sku", sku).putExtra("type", type);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", RESULT_OK);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, checkout, PendingIntent.FLAG_UPDATE_CURRENT));
        return bundle;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (Iterator<String[]> it = owned.iterator(); it.hasNext(); ) {
            if (field(it.next()[1], "purchaseToken").equals(purchaseToken)) {
                it.remove();
                return RESULT_OK;
            }
        }
        return RESULT_ITEM_NOT_OWNED;
    }

    private static String field(String json, String name) {
        try {
            return new JSONObject(json).optString(name);
        } catch (JSONException e) {
            return "";
        }
    }
}
