/*
 * Parses one purchase's JSON and keeps three things: the raw text for toString, productId as the
 * SKU and purchaseToken as the token used to consume it.
 */
package com.mirerix.bsevencasinoslotbonus.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String mOriginalJson, mSku, mToken;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // getString throws JSONException when either field is missing, so every Purchase holds
        // both; IabHelper turns that exception into a -1002 result.
        mSku = o.getString("productId");
        mToken = o.getString("purchaseToken");
    }

    public String getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }

    public String toString() {
        return "PurchaseInfo: " + mOriginalJson;
    }
}
