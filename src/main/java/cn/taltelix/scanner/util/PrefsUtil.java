/*
 * Wraps the app's private "share_data" SharedPreferences in static helpers keyed by string,
 * choosing the typed getter or setter from the runtime type of the value. init must run before any
 * other call, because every method uses the static prefs it sets and would otherwise hit null.
 */
package cn.taltelix.scanner.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.SharedPreferencesCompat;

public class PrefsUtil {
    static SharedPreferences prefs;

    public static void init(Context context) {
        PrefsUtil.prefs = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    /**
     * The default's type picks which typed read is made, so it must match the stored type; reading
     * an int key with a String default throws ClassCastException. A null or unsupported default
     * returns null without reading.
     */
    public static Object getValue(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return prefs.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return prefs.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return prefs.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text; a null value lands here and throws.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background and reports no failure.
        editor.apply();
    }

    public static void removeValue(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }
}
