// Stand-in for cocos2d-android's menu item: activating it calls its target's selector with the item.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
    private final CCNode target;
    private final String selector;

    protected CCMenuItem(CCNode target, String selector) {
        this.target = target;
        this.selector = selector;
    }

    public void activate() {
        try {
            target.getClass().getMethod(selector, Object.class).invoke(target, this);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
