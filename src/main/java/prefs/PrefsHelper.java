/*
 * The static helpers each fetch the default preferences from the given context, so they need no
 * instance; the constructor only keeps the same preferences for callers that hold one.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings and counters (numberOfDiamond, numberOfPage, numberOfPageWorked, isRate,
 * countForRate), kept in the default shared preferences. Callers give their own defaults; the
 * diamond balance starts at 5000.
 */
public class PrefsHelper {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        preferences = getPreferences(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // The caller's default comes back whenever the key has never been written.
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // getInt right after this call sees the new number.
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void save(Context context, String key, Integer value) {
        putInt(context, key, value);
    }
}
