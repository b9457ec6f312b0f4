// Stand-in for cocos2d-android's sound engine: keeps whether sound is paused, plays nothing.
package org.cocos2d.sound;

public class SoundEngine {
    private static SoundEngine sharedEngine;
    private boolean paused;

    public static synchronized SoundEngine sharedEngine() {
        if (sharedEngine == null) {
            sharedEngine = new SoundEngine();
        }
        return sharedEngine;
    }

    public void pauseSound() {
        paused = true;
    }

    public void resumeSound() {
        paused = false;
    }

    public void releaseAllSounds() {
    }
}
