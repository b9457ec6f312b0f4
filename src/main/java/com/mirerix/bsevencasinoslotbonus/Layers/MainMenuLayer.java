/*
 * Main menu with two text items: Buy Coins builds a fresh CoinsView, stores it in the running
 * VegasSlotsActivity's buyCoinLayer and adds it on top of this layer, while More Games hands off
 * to the activity's moreGames.
 */
package com.mirerix.bsevencasinoslotbonus.Layers;

import com.mirerix.bsevencasinoslotbonus.VegasSlotsActivity;
import com.mirerix.bsevencasinoslotbonus.common.Macros;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;

public class MainMenuLayer extends CCLayer {
    public MainMenuLayer() {
        CCMenu menu = CCMenu.menu(CCMenuItemFont.item("Buy Coins", this, "buyCoins"),
                CCMenuItemFont.item("More Games", this, "moreGames"));
        // The point 480,320 is the centre of the 960 by 640 design size; until
        // Macros.INIT_SIZE_SCALE has run, both scales are 0 and the menu sits at the origin.
        menu.setPosition(480 * Macros.scaleX, 320 * Macros.scaleY);
        addChild(menu);
    }

    public void buyCoins(Object sender) {
        VegasSlotsActivity activity = (VegasSlotsActivity) CCDirector.sharedDirector().getActivity();
        activity.buyCoinLayer = new CoinsView();
        addChild(activity.buyCoinLayer);
    }

    public void moreGames(Object sender) {
        ((VegasSlotsActivity) CCDirector.sharedDirector().getActivity()).moreGames();
    }
}
