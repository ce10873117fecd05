/*
 * Checks that the status-watching service posts exactly one notification when a file newer than
 * the stored "latestFile" time appears in the statuses folder, and none after the settings switch
 * is turned off. The helper seeds an old file and stores its time, starts the service, adds a
 * newer file, then advances the main looper clock so the service's timed work runs.
 */
package com.calberia.playhdvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.calberia.playhdvideo.activity.wp_MainActivity;
import com.calberia.playhdvideo.services.NotificationService;
import com.calberia.wp_setting_new;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.time.Duration;

public class NotificationTest extends WpTestBase {

    /** Runs the service for a while after a status newer than "latestFile" has appeared. */
    ShadowNotificationManager runServiceWithNewStatus() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File old = file("WhatsApp/Media/.Statuses", "old.jpg");
        // Timestamps are fixed in milliseconds. The new file is 60 seconds later, so it is
        // strictly newer than the stored value.
        old.setLastModified(1000000000000L);
        // commit rather than apply, so the value is written before the service starts and reads
        // it.
        context.getSharedPreferences("latestFile", Context.MODE_PRIVATE).edit().putLong("latestFile", old.lastModified()).commit();
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        file("WhatsApp/Media/.Statuses", "new.jpg").setLastModified(1000000060000L);
        // Advances 30 seconds of simulated time and runs any delayed main-thread work the service
        // scheduled in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void newStatusBringsOneNotificationOpeningTheStatusHome() throws Exception {
        ShadowNotificationManager notifications = runServiceWithNewStatus();
        // One new file must give exactly one notification.
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(wp_MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noNotificationWhileTheSettingIsOff() throws Exception {
        wp_setting_new settings = Robolectric.setupActivity(wp_setting_new.class);
        // The test expects a single click to turn notifications off.
        settings.findViewById(R.id.notificationSwitch).performClick();
        assertEquals(0, runServiceWithNewStatus().size());
    }
}
