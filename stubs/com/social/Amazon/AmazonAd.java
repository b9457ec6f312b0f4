// Stand-in for Amazon's mobile ads: shows no ad.
package com.social.Amazon;

import android.app.Activity;

public class AmazonAd {
    public static void init(Activity activity) {
    }

    public static void setAppKey(String appKey) {
    }

    public static void showAd() {
    }

    public static void hideAd() {
    }

    public static void destroy() {
    }
}
