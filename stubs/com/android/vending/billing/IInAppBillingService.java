// Stand-in for Google Play's in-app billing service: unpaid, nothing is owned until a test pays.
package com.android.vending.billing;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IInAppBillingService {
    private static final Map<String, String> tokens = new HashMap<String, String>();

    public static String pay(String sku) {
        tokens.put(sku, UUID.randomUUID().toString());
        return tokens.get(sku);
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle purchases = new Bundle();
        purchases.putInt("RESPONSE_CODE", 0);
        ArrayList<String> data = new ArrayList<String>();
        for (String sku : tokens.keySet()) {
            data.add(purchaseData(sku));
        }
        purchases.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return purchases;
    }

    /**
     * Play returns a PendingIntent under BUY_INTENT that opens its purchase screen; this stub
     * returns a plain Intent that already holds the answer, response 0 with purchase data if the
     * SKU was paid, else 1.
     */
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent answer = new Intent("com.android.vending.billing.PURCHASE");
        answer.putExtra("RESPONSE_CODE", tokens.containsKey(sku) ? 0 : 1);
        if (tokens.containsKey(sku)) {
            answer.putExtra("INAPP_PURCHASE_DATA", purchaseData(sku));
        }
        Bundle buy = new Bundle();
        buy.putInt("RESPONSE_CODE", 0);
        buy.putParcelable("BUY_INTENT", answer);
        return buy;
    }

    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return tokens.values().remove(purchaseToken) ? 0 : 8;
    }

    private static String purchaseData(String sku) {
        Map<String, String> purchase = new HashMap<String, String>();
        purchase.put("productId", sku);
        purchase.put("purchaseToken", tokens.get(sku));
        return new JSONObject(purchase).toString();
    }
}
