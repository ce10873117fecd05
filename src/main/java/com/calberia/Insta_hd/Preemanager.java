package com.calberia.Insta_hd;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers in the preferences that the user has rated the app, so the rate-us dialog is not
 * offered again, also after a restart.
 */
public class Preemanager {

    private static final String PREFS = "MyPrefs";
    private static final String RATED = "rated";

    /** The application context; Appdata_hd hands it on (wp_MainActivity.onCreate passes there). */
    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    /** True once the user has rated through the rate-us dialog; false while no context is known. */
    public static boolean getcheck() {
        return context != null && prefs().getBoolean(RATED, false);
    }

    /** Records that the user has rated. */
    public static void setcheck(Context c) {
        setContext(c);
        prefs().edit().putBoolean(RATED, true).apply();
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
