/*
 * Computes the factors that map the 960 by 640 design layout onto the real window; for example,
 * 1920 by 1080 gives 2 and 1.6875, and both stay 0 until INIT_SIZE_SCALE runs.
 */
package com.mirerix.bsevencasinoslotbonus.common;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class Macros {
    public static float scaleX, scaleY;

    public static void INIT_SIZE_SCALE() {
        CGSize size = CCDirector.sharedDirector().winSize();
        scaleX = size.width / 960;
        scaleY = size.height / 640;
    }
}
