package org.zenvenix.common.googlepay.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Purchases owned by the user, as a query found them, keyed by SKU.
 */
public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }

    void addPurchase(Purchase p) {
        // One entry per SKU; a later purchase of the same SKU replaces the earlier one.
        mPurchaseMap.put(p.getSku(), p);
    }
}
