/*
 * Reads and writes boolean flags in the private preferences file "welcomePage".
 */
package com.peltarel.xfbroker.sl.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String spFileName = "welcomePage";
    public static final String FIRST_OPEN = "first_open";

    /**
     * Returns the stored value, or defaultValue when the key is absent. The Boolean is unboxed for
     * getBoolean, so a null default throws NullPointerException.
     */
    public static Boolean getBoolean(Context context,
                                     String key, Boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(spFileName,
                Context.MODE_PRIVATE);
        defaultValue = sp.getBoolean(key,defaultValue);
        return defaultValue;
    }


    public static void putBoolean(Context context, String key, Boolean v) {
        // This literal equals spFileName, so reads and writes hit the same file.
        SharedPreferences sp = context.getSharedPreferences("welcomePage",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, v);
        // commit writes to disk synchronously on the calling thread before returning; a null v
        // already threw when it was unboxed above.
        editor.commit();
    }
}
