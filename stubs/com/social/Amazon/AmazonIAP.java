// Stand-in for Amazon's in-app purchasing: unpaid, it reports no purchase.
package com.social.Amazon;

import android.app.Activity;

public class AmazonIAP {
    public static Activity s_activity;

    public static void registerObserver() {
    }

    public static void initiate() {
    }
}
