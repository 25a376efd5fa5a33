/*
 * Reads and writes int settings by key in the private preferences file "speech_to_text", which is
 * separate from AppRater's file.
 */
package com.maven.tech.speechtotext.all;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in Android SharedPreferences.
 */
public class SharedPreference {

    private static final String PREFS_NAME = "speech_to_text";
    private final SharedPreferences preferences;

    public SharedPreference(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or 0 when nothing is stored under the key.
     */
    public int getIntValue(String key) {
        return preferences.getInt(key, 0);
    }

    public void saveValueInSharedPreference(String key, int value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putInt(key, value).apply();
    }
}
