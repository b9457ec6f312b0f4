/*
 * Static wrapper over the app's default shared preferences for int values such as the coin
 * balance. initialize must run first, once the director is attached to a view, because it takes
 * the activity from the director; both accessors use the object it sets.
 */
package com.mirerix.bsevencasinoslotbonus.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2d.nodes.CCDirector;

public class SharedPref {
    private static SharedPreferences preferences;

    public static void initialize() {
        preferences = PreferenceManager.getDefaultSharedPreferences(CCDirector.sharedDirector().getActivity());
    }

    public static int getIntValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static void putValue(String key, int value) {
        // commit writes synchronously, so a value read right after putValue is already stored.
        preferences.edit().putInt(key, value).commit();
    }
}
