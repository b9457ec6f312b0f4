// Stand-in for AppLovin's interstitial ad: logs that it shows once the SDK is initialized.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static void show(Activity activity) {
        if (AppLovinSdk.isInitialized()) {
            Log.i("AppLovin", "Interstitial shows on " + activity.getLocalClassName());
        }
    }
}
