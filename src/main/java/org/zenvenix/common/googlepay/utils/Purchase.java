package org.zenvenix.common.googlepay.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: the item type it was bought as (the IabHelper.ITEM_TYPE_*
 * constant itself), its JSON, and the SKU and token read from that JSON.
 */
public class Purchase {
    String mItemType;
    String mOriginalJson;
    String mSku;
    String mToken;

    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        // Throws only for text that is not a JSON object; missing fields do not throw.
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // optString gives "" for a missing productId or purchaseToken.
        mSku = o.optString("productId");
        mToken = o.optString("purchaseToken");
    }

    public String getItemType() {
        return mItemType;
    }

    public String getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }
}
