/*
 * An activity whose single switch mirrors the stored flag when opened and writes every toggle
 * straight back. isNotificationOn is the reader, so the default of true applies until the user
 * first changes the switch.
 */
package com.calberia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

/**
 * Settings of the status saver: one switch for the new-status notifications, on by default.
 */
public class wp_setting_new extends AppCompatActivity {
    static final String PREFS = "wp_setting";
    static final String KEY_NOTIFICATIONS = "newStatusNotifications";

    /**
     * Read by NotificationService before each notification.
     */
    public static boolean isNotificationOn(Context context) {
        return context.getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_NOTIFICATIONS, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_setting_new);
        setTitle("Settings");
        SwitchCompat notificationSwitch = (SwitchCompat) findViewById(R.id.notificationSwitch);
        // The value is set before a listener exists, so this initial sync writes nothing back to
        // the preferences.
        notificationSwitch.setChecked(isNotificationOn(this));
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next isNotificationOn call already sees the new value.
                editor.putBoolean(KEY_NOTIFICATIONS, isChecked).apply();
            }
        });
    }
}
