package com.calberia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calberia.Insta_hd.Preemanager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Values shared across the app's screens: the display size, the interstitial ad and the rate-us
 * dialog.
 */
public class Appdata_hd {

    /** Display size in pixels, written by wp_MainActivity.setScreenSize. */
    public static int screenwidth;
    public static int screenHeight;

    public static int rate;

    private static InterstitialAd interstitialAd;

    /**
     * Shows the interstitial ad when one has loaded; otherwise requests one, so that a later call
     * can show it.
     */
    public static void ShowLoadedAd(Context context) {
        Context appContext = context.getApplicationContext();
        Preemanager.setContext(appContext);

        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(appContext);
            interstitialAd.setAdUnitId(appContext.getString(R.string.interstitial_ad));
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Asks the user to rate the app. Rating opens the store page (the web page when no store app
     * is installed) and is recorded, so Preemanager.getcheck() turns true; "Later" only closes.
     */
    public static void showrateUsdialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate us")
                .setMessage("Enjoying " + activity.getString(R.string.app_name)
                        + "? Please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String packageName = activity.getPackageName();
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }
                        Preemanager.setcheck(activity);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
