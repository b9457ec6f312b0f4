// Stand-in for cocos2d-android's text menu item: its label is its child.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;

public class CCMenuItemFont extends CCMenuItem {
    private CCMenuItemFont(CCNode target, String selector) {
        super(target, selector);
    }

    public static CCMenuItemFont item(String text, CCNode target, String selector) {
        CCMenuItemFont item = new CCMenuItemFont(target, selector);
        item.addChild(CCLabel.makeLabel(text, "Arial", 32));
        return item;
    }
}
