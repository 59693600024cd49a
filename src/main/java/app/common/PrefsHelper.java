/*
 * Reads and writes single string values in the app-private "config" SharedPreferences file, which
 * the translation code uses as its saved settings.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public static String getString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // A key that was never written yields the empty-string default rather than null.
        String value = preferences.getString(key, "").toString();
        return value;
    }

    public static void putString(Context context, String key, String value) {

        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit() writes synchronously, so the value is stored before the method returns.
        editor.commit();
    }

}
