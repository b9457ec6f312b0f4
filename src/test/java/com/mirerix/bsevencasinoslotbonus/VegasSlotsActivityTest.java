/*
 * Robolectric tests that start VegasSlotsActivity on the billing, ad and cocos2d stubs and check
 * the main menu, ad display, restoring owned purchases, buying coins, lifecycle teardown and the
 * back key. Paying through the stub's static pay makes a SKU owned for later service calls.
 * store.consumePurchase returns 0 while a token is still unconsumed and 8 once it is gone, which
 * shows whether the activity consumed a purchase.
 */
package com.mirerix.bsevencasinoslotbonus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.vending.billing.IInAppBillingService;
import com.mirerix.bsevencasinoslotbonus.Layers.MainMenuLayer;
import com.mirerix.bsevencasinoslotbonus.common.SharedPref;
import com.mirerix.bsevencasinoslotbonus.util.IabHelper;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VegasSlotsActivityTest {
    private static final String PACKAGE = "com.mirerix.bsevencasinoslotbonus";
    /**
     * Its token map is static, so this instance sees what pay added and what the activity
     * consumed.
     */
    private final IInAppBillingService store = new IInAppBillingService();

    private static VegasSlotsActivity start() {
        // setup drives create, start and resume, so the activity is fully running when it is
        // returned.
        return Robolectric.buildActivity(VegasSlotsActivity.class).setup().get();
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Depth-first search that returns the parent of the first label whose text matches, cast to
     * CCMenuItem; a matching label under a node that isn't a menu item makes the cast throw, and
     * null means no match.
     */
    private static CCMenuItem item(CCNode node, String text) {
        for (CCNode child : node.getChildren()) {
            if (child instanceof CCLabel && ((CCLabel) child).getString().equals(text)) {
                return (CCMenuItem) node;
            }
            CCMenuItem found = item(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void startShowsMainMenuAndInterstitialUnlessAdsRemoved() {
        // With ads removed, start must log nothing under the AppLovin tag, which the stub
        // interstitial uses when it shows.
        preferences().edit().putBoolean("isAdRemoved", true).commit();
        start();
        assertTrue(ShadowLog.getLogsForTag("AppLovin").isEmpty());

        // Clearing the preferences brings ads back, so this second start adds exactly one AppLovin
        // log entry.
        preferences().edit().clear().commit();
        start();
        assertTrue(CCDirector.sharedDirector().getRunningScene().getChildren().get(0) instanceof MainMenuLayer);
        assertEquals(1, ShadowLog.getLogsForTag("AppLovin").size());
    }

    @Test
    public void startRestoresOwnedPurchases() {
        String removeAds = IInAppBillingService.pay(PACKAGE + ".removeads");
        start();
        assertTrue(preferences().getBoolean("isAdRemoved", false));
        // 0 means the activity set the flag but left the remove-ads token unconsumed; consuming it
        // here also keeps it out of the next start.
        assertEquals(0, store.consumePurchase(3, PACKAGE, removeAds));

        String coins = IInAppBillingService.pay(PACKAGE + ".1kcoins");
        start();
        // 8 means startup already consumed the coin pack, and it credited 1000 coins.
        assertEquals(8, store.consumePurchase(3, PACKAGE, coins));
        assertEquals(1000, SharedPref.getIntValue("coins", 0));
    }

    @Test
    public void lifecycleRunsThroughAndDisposesHelper() {
        ActivityController<VegasSlotsActivity> controller = Robolectric.buildActivity(VegasSlotsActivity.class).setup();
        // The helper is taken before teardown so it can still be checked after destroy.
        IabHelper helper = controller.get().mHelper;
        controller.pause().resume().pause().stop().destroy();
        assertNull(CCDirector.sharedDirector().getRunningScene());
        // Null arguments are enough, because checkSetupDone throws before the purchase is used.
        assertThrows(IllegalStateException.class, () -> helper.consumeAsync(null, null));
    }

    @Test
    public void buyCoinsFromMainMenu() {
        VegasSlotsActivity activity = start();
        CCNode menu = CCDirector.sharedDirector().getRunningScene();
        // Opening the store adds a CoinsView under the main menu, so the search now finds its
        // items.
        item(menu, "Buy Coins").activate();
        item(menu, "1000 Coins").activate();
        // The stub buy intent already carries its answer, so it is passed straight back as the
        // result data.
        ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_OK, buy.intent);
        // The SKU is not paid yet, so the response is 1 and no coins are added.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
        assertEquals(0, SharedPref.getIntValue("coins", 0));

        String token = IInAppBillingService.pay(PACKAGE + ".1kcoins");
        item(menu, "1000 Coins").activate();
        buy = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_OK, buy.intent);
        // Idling runs the callbacks the helper posted to the main looper, such as the consume
        // result, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1000 Coins Bought Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, SharedPref.getIntValue("coins", 0));
        assertEquals(8, store.consumePurchase(3, PACKAGE, token));
    }

    @Test
    public void moreGamesFromMainMenuClosesOnBack() {
        VegasSlotsActivity activity = start();
        item(CCDirector.sharedDirector().getRunningScene(), "More Games").activate();
        // The first back closes the more-apps page, which shows only if it was cached; the second
        // back finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
