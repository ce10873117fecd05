package com.calberia.playhdvideo.extras;

import android.content.Context;

/**
 * Int values kept in the app's private "UtilsV" preferences, such as the "clickCount" counter.
 */
public class wp_UtilsV {

    /**
     * The stored value, or 0 when none has been stored under that key.
     */
    public static int getValue(Context context, String key) {
        return context.getSharedPreferences("UtilsV", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putValue(Context context, String key, int value) {
        context.getSharedPreferences("UtilsV", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
