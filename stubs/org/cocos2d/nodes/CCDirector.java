// Stand-in for cocos2d-android's director: keeps the view, the world's size and the running scene; draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static CCDirector sharedDirector;
    private View view;
    private CGSize screenSize;
    private CCScene runningScene;

    public static synchronized CCDirector sharedDirector() {
        if (sharedDirector == null) {
            sharedDirector = new CCDirector();
        }
        return sharedDirector;
    }

    public void attachInView(View view) {
        this.view = view;
    }

    public Activity getActivity() {
        return (Activity) view.getContext();
    }

    public void setDeviceOrientation(int orientation) {
    }

    public CGSize winSize() {
        if (screenSize != null) {
            return screenSize;
        }
        CGSize size = new CGSize();
        size.width = view.getWidth();
        size.height = view.getHeight();
        return size;
    }

    public void setScreenSize(float width, float height) {
        screenSize = new CGSize();
        screenSize.width = width;
        screenSize.height = height;
    }

    public void setAnimationInterval(double interval) {
    }

    public void setDisplayFPS(boolean display) {
    }

    /**
     * Only stores the scene, whereas cocos2d-android's director also starts running and drawing
     * it.
     */
    public void runWithScene(CCScene scene) {
        runningScene = scene;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void end() {
        runningScene = null;
    }
}
