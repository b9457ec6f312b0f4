/*
 * Lazily created, app-wide sound helper that forwards pause and stop to cocos2d's shared
 * SoundEngine. initialize must run before pauseMusic or stopMusic, because engine is null until
 * then.
 */
package com.mirerix.bsevencasinoslotbonus.common;

import org.cocos2d.sound.SoundEngine;

public class SoundManager {
    private static SoundManager sharedSoundManager;
    private SoundEngine engine;

    public static synchronized SoundManager sharedSoundManager() {
        if (sharedSoundManager == null) {
            sharedSoundManager = new SoundManager();
        }
        return sharedSoundManager;
    }

    public void initialize() {
        engine = SoundEngine.sharedEngine();
    }

    public void pauseMusic() {
        engine.pauseSound();
    }

    public void stopMusic() {
        // Stopping releases every loaded sound instead of only halting playback.
        engine.releaseAllSounds();
    }
}
