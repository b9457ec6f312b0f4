// Stand-in for the bridge to Chartboost's ads: caches and shows the more-apps page, which back closes.
package com.social.ChartboostX;

import android.app.Activity;
import android.util.Log;

public class ChartboostXBridge {
    private static boolean moreAppsCached, moreAppsShowing;

    public static void initChartboostXBridge(Activity activity) {
    }

    public static void setAppId(String appId) {
    }

    public static void setAppSignature(String appSignature) {
    }

    public static void install() {
    }

    public static void cacheMoreApps() {
        moreAppsCached = true;
    }

    public static void cacheInterstitial() {
    }

    public static void showMoreApps() {
        if (moreAppsCached) {
            moreAppsShowing = true;
            Log.i("Chartboost", "More apps page shows");
        }
    }

    public static boolean onBackPressed() {
        boolean closed = moreAppsShowing;
        moreAppsShowing = false;
        return closed;
    }

    public static void onStart() {
    }

    public static void onStop() {
    }

    public static void onDestroy() {
    }
}
