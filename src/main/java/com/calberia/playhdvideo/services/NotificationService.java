package com.calberia.playhdvideo.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.calberia.playhdvideo.activity.wp_MainActivity;
import com.calberia.playhdvideo.utils.wp_HelperMethods;
import com.calberia.wp_setting_new;

import java.io.File;

/**
 * Started by wp_MainActivity. Every few seconds it looks for a status newer than the "latestFile"
 * time that wp_MainActivity stores, and posts one notification for it unless the setting is off.
 */
public class NotificationService extends Service {
    static final int NOTIFICATION_ID = 1;
    static final long CHECK_INTERVAL_MS = 5000;
    private static NotificationCompat.Builder builder;
    // The same folder as wp_MainActivity.statusesPath, spelling included.
    String statusesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
    Handler handler = new Handler();
    Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkForNewStatus();
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    /**
     * Null until the service has been created.
     */
    public static NotificationCompat.Builder getBuilder() {
        return builder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent openIntent = new Intent(this, wp_MainActivity.class);
        builder = new NotificationCompat.Builder(this)
                .setSmallIcon(android.R.drawable.ic_menu_gallery)
                .setContentTitle("New status")
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(checkTask);
        handler.postDelayed(checkTask, CHECK_INTERVAL_MS);
        return START_STICKY;
    }

    /**
     * A newer file moves "latestFile" on even while the setting is off, so turning it on later
     * does not announce old statuses.
     */
    void checkForNewStatus() {
        File latest = wp_HelperMethods.getLatestFilefromDir(statusesPath);
        SharedPreferences prefs = getSharedPreferences("latestFile", MODE_PRIVATE);
        if (latest == null || latest.lastModified() <= prefs.getLong("latestFile", 0)) {
            return;
        }
        prefs.edit().putLong("latestFile", latest.lastModified()).apply();
        if (wp_setting_new.isNotificationOn(this)) {
            builder.setContentText(latest.getName());
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
