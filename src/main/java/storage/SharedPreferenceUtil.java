/*
 * Gives static access to one private preferences file that holds strings only.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. DortedorApplication calls init before any screen starts.
 */
public class SharedPreferenceUtil {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // init must run before putValue or getValue, because both use this field.
        preferences = context.getSharedPreferences("dortedor", Context.MODE_PRIVATE);
    }

    public static void putValue(String key, String value) {
        // apply writes to disk in the background, but getValue returns the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public static String getValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
