/*
 * Drives the rate-us dialog shown by Appdata_hd.showrateUsdialog. It checks that the flag read
 * through Preemanager.getcheck stays false after the negative button and becomes true after the
 * positive one, which also opens the store. Before each test, and once in the middle of a test,
 * the non-final static fields of Appdata_hd and Preemanager are reset by reflection to mimic a new
 * process. The true flag after the second start must therefore come from somewhere other than
 * those statics. A second case lets only a browser resolve the web store link and checks that
 * rating falls back to it.
 */
package com.calberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.calberia.Insta_hd.Preemanager;
import com.calberia.playhdvideo.activity.wp_MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class RateUsTest {

    /** The status saver's home, whose onCreate every path to the rate-us dialog passes. */
    private static wp_MainActivity startApp() {
        return Robolectric.buildActivity(wp_MainActivity.class).setup().get();
    }

    /** What a new process starts with: the classes' static fields back at their defaults. */
    @Before
    public void forgetMemory() throws Exception {
        for (Class<?> type : new Class<?>[] {Appdata_hd.class, Preemanager.class}) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Final statics cannot be reassigned here, and instance fields have no
                // process-wide value, so both kinds are skipped.
                if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) continue;
                field.setAccessible(true);
                Class<?> kind = field.getType();
                // Puts each field back to the JVM default: false for boolean, 0 for int, null for
                // anything else. The reset only works while every such static is a boolean, an int
                // or a reference type, because set rejects null for other primitives.
                field.set(null, kind == boolean.class ? Boolean.FALSE : kind == int.class ? (Object) 0 : null);
            }
        }
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the click posted, such as dismissing the dialog or
        // starting an activity, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog rateUs(wp_MainActivity activity) {
        Appdata_hd.showrateUsdialog(activity);
        // Takes the newest AlertDialog that Robolectric recorded. The assertion guards that the
        // call really showed it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void offeredUntilTheUserRatesAndTheRatingOutlivesARestart() throws Exception {
        wp_MainActivity activity = startApp();
        assertFalse(Preemanager.getcheck());

        AlertDialog later = rateUs(activity);
        // The negative button must only dismiss the dialog: it sets no rating flag and starts no
        // activity.
        click(later, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(later.isShowing());
        assertFalse(Preemanager.getcheck());
        assertNull(shadowOf(activity).getNextStartedActivity());

        AlertDialog rate = rateUs(activity);
        click(rate, DialogInterface.BUTTON_POSITIVE);
        assertFalse(rate.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market: scheme asks for the store app's page for this package.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(Preemanager.getcheck());

        // Simulated restart: wipe the statics, then run the home activity's onCreate again.
        forgetMemory();
        startApp();
        assertTrue(Preemanager.getcheck());
    }

    @Test
    public void withoutAStoreAppRatingOpensTheWebStorePage() {
        wp_MainActivity activity = startApp();
        String web = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Registers a handler only for the web URL, so the market URL resolves to nothing.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, starting an intent that no activity resolves throws. The
        // rating code must cope with that before the web link can be started.
        shadowOf(activity.getApplication()).checkActivities(true);

        click(rateUs(activity), DialogInterface.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(Preemanager.getcheck());
    }
}
