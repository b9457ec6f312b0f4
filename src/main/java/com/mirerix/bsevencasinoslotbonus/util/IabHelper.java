/*
 * Wraps the in-app billing service in callback-style calls for setup, listing owned purchases,
 * buying and consuming. startSetup creates the service and marks the helper ready only when the
 * billing-support check returns 0. The query, purchase and consume calls throw
 * IllegalStateException when the helper is not ready, and also after dispose. launchPurchaseFlow
 * stores the request code and listener, and the activity's onActivityResult data must reach
 * handleActivityResult, which matches the code, parses the purchase and calls the listener.
 * Inventory and consume results are posted to the main looper; setup and purchase results arrive
 * on the calling thread.
 */
package com.mirerix.bsevencasinoslotbonus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.List;

public class IabHelper {
    private static final String TAG = "IabHelper";
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * The application context is kept, so the helper holds no reference to the activity that was
     * passed in.
     */
    private final Context mContext;
    /**
     * The inventory and consume callbacks go through this handler, so they run on the UI thread
     * whatever thread made the call.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IInAppBillingService mService;
    private boolean mDebugLog, mSetupDone;
    /**
     * Stays -1 until a purchase flow starts, so handleActivityResult ignores earlier results
     * unless a caller uses -1 as its own request code.
     */
    private int mRequestCode = -1;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    // Play signs purchases with this key; the service's answer is taken as it comes.
    public IabHelper(Context context, String base64PublicKey) {
        mContext = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        mService = new IInAppBillingService();
        // 0 is the billing OK code; any other value leaves mSetupDone false and is passed to the
        // listener inside the result.
        int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
        mSetupDone = response == 0;
        listener.onIabSetupFinished(new IabResult(response, mSetupDone ? "Setup successful." : "Billing is not supported."));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final QueryInventoryFinishedListener listener) {
        checkSetupDone("queryInventory");
        // A null continuation token requests the first page of owned items.
        Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
        final Inventory inventory = new Inventory();
        // The service's response code becomes the result; a parse failure below replaces it with
        // -1002.
        IabResult result = new IabResult(owned.getInt("RESPONSE_CODE"), "Inventory refreshed.");
        try {
            for (String purchaseData : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                inventory.addPurchase(new Purchase(purchaseData));
            }
        } catch (JSONException e) {
            // One malformed entry stops the loop; purchases added before it stay in the inventory,
            // which is still delivered, now with the error result.
            result = new IabResult(-1002, "Bad purchase data: " + e.getMessage());
        }
        // Copied into a final local because the lambda can capture only effectively final
        // variables, and result may be reassigned above.
        final IabResult queryResult = result;
        // The query itself ran synchronously on the caller's thread; only the callback waits for
        // the main looper.
        mHandler.post(() -> listener.onQueryInventoryFinished(queryResult, inventory));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        checkSetupDone("launchPurchaseFlow");
        logDebug("Constructing buy intent for " + sku);
        // extraData is sent as the developer payload of the buy intent.
        Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
        // Both are stored before the activity starts, because its result comes back later through
        // handleActivityResult; a second flow started before that result overwrites both.
        mRequestCode = requestCode;
        mPurchaseListener = listener;
        act.startActivityForResult((Intent) buyIntentBundle.getParcelable("BUY_INTENT"), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode) {
            return false;
        }
        // Worked cases: RESULT_OK with data but no RESPONSE_CODE extra gives 6; a cancelled result
        // or null data gives 1; only an extra of 0 counts as success.
        int response = resultCode == Activity.RESULT_OK && data != null ? data.getIntExtra("RESPONSE_CODE", 6) : 1;
        logDebug("Purchase result: " + resultCode + ", response " + response);
        try {
            // data is non-null here, because response 0 can only come from the RESULT_OK branch
            // with data present.
            Purchase purchase = response == 0 ? new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA")) : null;
            mPurchaseListener.onIabPurchaseFinished(new IabResult(response, response == 0 ? "Success" : "Problem purchasing item."), purchase);
        } catch (JSONException e) {
            mPurchaseListener.onIabPurchaseFinished(new IabResult(-1002, "Failed to parse purchase data."), null);
        }
        // true tells the caller the result belonged to the purchase flow, even when the purchase
        // failed.
        return true;
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        // The setup check runs before purchase is touched, so a disposed helper throws
        // IllegalStateException even when purchase is null.
        checkSetupDone("consume");
        logDebug("Consuming sku: " + purchase.getSku());
        // Consuming runs synchronously on the caller's thread; only the listener call is posted.
        final int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
        mHandler.post(() -> listener.onConsumeFinished(purchase, new IabResult(response,
                (response == 0 ? "Successful consume of sku " : "Error consuming sku ") + purchase.getSku())));
    }

    public void dispose() {
        // With mSetupDone cleared, every later query, purchase or consume throws until startSetup
        // runs again; mRequestCode is left as it was.
        mSetupDone = false;
        mService = null;
        mPurchaseListener = null;
    }

    private void checkSetupDone(String operation) {
        if (!mSetupDone) {
            throw new IllegalStateException("IAB helper is not set up or disposed. Can't perform operation: " + operation);
        }
    }

    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(TAG, msg);
        }
    }
}
