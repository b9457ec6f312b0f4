// Stand-in for cocos2d-android's sound engine: plays nothing.
package org.cocos2d.sound;

/**
 * Hands out one shared engine whose sound calls do nothing, unlike cocos2d-android's, which pause,
 * resume and release loaded sounds.
 */
public class SoundEngine {
    private static SoundEngine sharedEngine;

    public static synchronized SoundEngine sharedEngine() {
        if (sharedEngine == null) {
            sharedEngine = new SoundEngine();
        }
        return sharedEngine;
    }

    public void pauseSound() {
    }

    public void resumeSound() {
    }

    public void releaseAllSounds() {
    }
}
