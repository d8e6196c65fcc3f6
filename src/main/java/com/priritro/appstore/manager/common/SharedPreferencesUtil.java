/*
 * Stores and reads app flags in the private appstore_config file, choosing the typed
 * SharedPreferences call from the runtime type of the value or default.
 */
package com.priritro.appstore.manager.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the app's flags; values are Strings or Booleans.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "appstore_config";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any non-Boolean value must be a String; other types throw ClassCastException here,
            // and null removes the key.
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /**
     * Returns the stored value with the type of defaultValue, or defaultValue when none is stored.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getPrefs(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // The default picks the reader, so it must have the type stored under the key; a stored
        // Boolean read with a String default makes getString throw ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
