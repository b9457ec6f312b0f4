/*
 * Builds the coin store screen: a label with the stored coin balance and one text menu item per
 * product, each tagged with its index into SKUS and TITLES. Activating an item calls buy, which
 * turns the tag back into a product id under the app's package, stores it with SessionManager and
 * asks the running VegasSlotsActivity to buy that id.
 */
package com.mirerix.bsevencasinoslotbonus.Layers;

import com.mirerix.bsevencasinoslotbonus.SessionManager;
import com.mirerix.bsevencasinoslotbonus.VegasSlotsActivity;
import com.mirerix.bsevencasinoslotbonus.common.SharedPref;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;

public class CoinsView extends CCLayer {
    /**
     * SKUS and TITLES are parallel arrays, so both must keep the same length and order; for
     * example, tag 0 shows 1000 Coins and buys 1kcoins.
     */
    private static final String[] SKUS = {"1kcoins", "3kcoins", "8kcoins", "20kcoins", "80kcoins", "200kcoins", "removeads"};
    private static final String[] TITLES = {"1000 Coins", "3200 Coins", "8000 Coins", "20000 Coins", "80000 Coins", "200000 Coins", "Remove Ads"};

    public CoinsView() {
        // The balance is read once, when the layer is built, so it does not change while the layer
        // stays on screen.
        addChild(CCLabel.makeLabel("Coins: " + SharedPref.getIntValue("coins", 0), "Arial", 32));
        CCMenuItem[] items = new CCMenuItem[SKUS.length];
        for (int i = 0; i < SKUS.length; i++) {
            items[i] = CCMenuItemFont.item(TITLES[i], this, "buy");
            items[i].setTag(i);
        }
        addChild(CCMenu.menu(items));
    }

    public void buy(Object sender) {
        SessionManager.setSKUToBePurchased("com.mirerix.bsevencasinoslotbonus." + SKUS[((CCNode) sender).getTag()]);
        ((VegasSlotsActivity) CCDirector.sharedDirector().getActivity()).actuallyBuyProduct(SessionManager.getSKUToBePurchased());
    }
}
