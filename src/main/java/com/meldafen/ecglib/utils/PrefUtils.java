/*
 * Thin wrappers that read and write single values in a named private SharedPreferences file.
 */
package com.meldafen.ecglib.utils;

import android.content.Context;

public class PrefUtils {
    public static void saveString(Context context, String file, String key, String value) {
        // commit writes synchronously, blocking the calling thread until the value is stored.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String file, String key) {
        // Returns null when the key is absent.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, def);
    }
}
