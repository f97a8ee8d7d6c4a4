package ixrivo.smartmeasure;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String preferences over the app's default SharedPreferences. Every screen keeps its state here.
 */
public class SharedPrefsUtilss {

    // Returns null when the key was never set.
    public static String getStringPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void setStringPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
