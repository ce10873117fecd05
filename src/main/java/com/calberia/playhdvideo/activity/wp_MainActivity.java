/*
 * Main screen: onCreate stores the display size in Appdata_hd statics and requests a Facebook
 * native ad. When that request fails or the ad arrives invalidated, it loads an AdMob unified
 * native ad into a separate placeholder instead. It then lists .jpg/.png/.gif files from the
 * hidden WhatsApp statuses folder into a horizontal RecyclerView and routes four buttons and an
 * icon to the shared onClick. It also creates an app folder on external storage, saves the newest
 * status file's modification time under "latestFile", and starts NotificationService unless it is
 * already running. onResume refreshes that saved time, onPause cancels notifications, and the
 * options menu opens a rate dialog, a share chooser or a tutorial.
 */
package com.calberia.playhdvideo.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.calberia.Appdata_hd;
import com.calberia.playhdvideo.R;
import com.calberia.playhdvideo.adapter.wp_ImageRecycerAdapter;
import com.calberia.playhdvideo.models.wp_ImageFileModel;
import com.calberia.playhdvideo.services.NotificationService;
import com.calberia.playhdvideo.utils.wp_HelperMethods;
import com.calberia.wp_setting_new;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One onClick serves the four buttons and the icon image that onCreate registers, and it tells
 * them apart by view id.
 */
public class wp_MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static field that onPause sets to the current instance.
     */
    private static wp_MainActivity lastActivity;
    LinearLayout adContainer;
    TextView emptyTextView;
    Button recentStoriesButton,savedStoriesButton,settingButton,howToUseButton ;
    ImageView iconImage ;
    AlertDialog rateDialog;
    AdView mAdView;
    /**
     * Set in onCreate only when external storage is mounted; it stays null otherwise, and then the
     * folder scan is skipped.
     */
    File mediaDir;
    /**
     * Holds the last listFiles result for mediaDir, replaced by an empty array when listFiles
     * returns null.
     */
    File[] mediaFiles;
    String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    boolean checkedFlag = false ;
    /**
     * Used for the image strip scan in onCreate, while statusesPath below feeds the newest-file
     * lookup in onCreate and onResume.
     */
    File statusesDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
    String statusesPath = storagePath + "/WhatsApp/Media/.Statuses/" ;

    /**
     * Returns true as soon as one running service's component class name equals the fully
     * qualified name of serviceClass, and false after checking all entries; Integer.MAX_VALUE asks
     * for every running service the system will report.
     */
    @SuppressLint("WrongConstant")
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service: manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Created in onCreate; its listener checks isAdInvalidated, unregisters earlier views and
     * binds the ad to a freshly inflated layout.
     */
    NativeAd fbNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_activity_main);
        // Must run before any ad view is sized, since the height formulas in the ad callbacks read
        // Appdata_hd.screenHeight.
        setScreenSize();
        Appdata_hd.rate=1;
        Appdata_hd.ShowLoadedAd(this);


        // The placement id comes from the native_fb_ad string resource, and nothing loads until
        // loadAd is called at the end of this setup.
        fbNativeAd = new NativeAd(this, getResources().getString(R.string.native_fb_ad));

        // A failure (onError) and an invalidated load both fall back to an AdMob unified native ad
        // in fl_adplaceholder, while a valid load fills native_ad_container with the Facebook
        // layout.
        NativeAdListener nativeAdListener=new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
                Log.e(logTag, "Native ad failed to load: " + error.getErrorMessage());
                // Re-reads the display size so the fallback's height formula uses current values.
                setScreenSize();

                /*********************** Native Mediation*********************************/

                AdLoader.Builder builder2 = new AdLoader.Builder(wp_MainActivity.this, getResources().getString(R.string.native_ad));
                // The builder carries the AdMob ad unit from the native_ad resource, and this
                // callback builds and shows the view once an ad arrives.
                builder2.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        // Local FrameLayout that shadows the adContainer field; it is made visible
                        // only when a fallback ad has actually loaded.
                        FrameLayout adContainer=(FrameLayout) findViewById(R.id.fl_adplaceholder);
                        adContainer.setVisibility(View.VISIBLE);
                        // Inflated without a parent; it is attached at the end through addView.
                        UnifiedNativeAdView adView2 = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_admob_unified, null);


                        VideoController vc = unifiedNativeAd.getVideoController();


                        // The callback only forwards onVideoEnd to the default implementation.
                        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                            @Override
                            public void onVideoEnd() {
                                super.onVideoEnd();
                            }
                        });
                        com.google.android.gms.ads.formats.MediaView  mediaView = adView2.findViewById(R.id.ad_media);
                        ImageView mainImageView = adView2.findViewById(R.id.ad_image);


                        ((LinearLayout.LayoutParams)mediaView.getLayoutParams()).height =(Appdata_hd.screenHeight * 200)/1280;
                        ((LinearLayout.LayoutParams)mainImageView.getLayoutParams()).height =(Appdata_hd.screenHeight * 200)/1280;
                        // The two lines above set both media slots to screenHeight*200/1280 using
                        // integer division, so a 1920 px screen gives 300 px, a 1280 px screen 200
                        // px and a 1000 px screen 156 px. Video ads then use the MediaView and
                        // hide the image; other ads use the ImageView and hide the MediaView.
                        if (vc.hasVideoContent()) {
                            adView2.setMediaView(mediaView);
                            mainImageView.setVisibility(View.GONE);
                            vc.getAspectRatio();
                        } else {
                            adView2.setImageView(mainImageView);
                            mediaView.setVisibility(View.GONE);


                            List<com.google.android.gms.ads.formats.NativeAd.Image> images = unifiedNativeAd.getImages();
                            // Only the first image is shown, and an empty list leaves the image
                            // view blank.
                            if (images.size() > 0) {
                                mainImageView.setImageDrawable(images.get(0).getDrawable());
                            }
                        }
                        // Each asset view is registered with the ad view before its text is filled
                        // in, so the SDK knows which views belong to the ad.
                        adView2.setHeadlineView(adView2.findViewById(R.id.ad_headline));

                        adView2.setCallToActionView(adView2.findViewById(R.id.ad_call_to_action));
                        adView2.setIconView(adView2.findViewById(R.id.ad_app_icon));
                        adView2.setAdvertiserView(adView2.findViewById(R.id.ad_advertiser));
                        ((TextView) adView2.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

                        ((Button) adView2.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                        // A missing icon hides the icon view instead of leaving an empty slot.
                        if (unifiedNativeAd.getIcon() == null) {
                            adView2.getIconView().setVisibility(View.GONE);
                        } else {
                            ((ImageView) adView2.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                            adView2.getIconView().setVisibility(View.VISIBLE);
                        }



                        // The advertiser name follows the same rule: when absent the view is
                        // hidden, when present its text is shown.
                        if (unifiedNativeAd.getAdvertiser() == null) {
                            adView2.getAdvertiserView().setVisibility(View.GONE);
                        } else {
                            ((TextView) adView2.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                            adView2.getAdvertiserView().setVisibility(View.VISIBLE);
                        }
                        // Binding comes after every asset view is assigned, so the SDK sees the
                        // full set of views.
                        adView2.setNativeAd(unifiedNativeAd);
                        // Clearing first means a later fallback load replaces the old ad instead
                        // of stacking a second one.
                        adContainer.removeAllViews();
                        adContainer.addView(adView2);
                    }
                });

                // An empty failure handler: if the fallback also fails, the placeholder is left as
                // it was.
                builder2.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                });

                // Video assets start muted; these options are attached to the builder below.
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();


                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

                builder2.withNativeAdOptions(adOptions);

                // This listener is set after the one above, so it is the one the built loader
                // keeps; failures are ignored and clicks only reach the default handler.
                AdLoader adLoader2 = builder2.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int adError) {
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                    }
                }
                ).build();

                // One request with default targeting; the result arrives through the callback
                // registered above.
                adLoader2.loadAd(new AdRequest.Builder().build());

                /*****************************************************************/


            }

            @Override
            public void onAdLoaded(Ad ad) {

                // An ad that loaded but is already invalidated gets the same AdMob fallback as
                // onError, and the block below repeats that path step for step.
                if(fbNativeAd.isAdInvalidated()==true)
                {
                    setScreenSize();

                    /*********************** Native Mediation*********************************/

                    AdLoader.Builder builder2 = new AdLoader.Builder(wp_MainActivity.this, getResources().getString(R.string.native_ad));
                    // Same view building as in onError: size the media slots, pick video or image,
                    // fill headline, call to action, icon and advertiser, then replace the
                    // placeholder's contents.
                    builder2.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            FrameLayout adContainer=(FrameLayout) findViewById(R.id.fl_adplaceholder);
                            adContainer.setVisibility(View.VISIBLE);
                            UnifiedNativeAdView adView2 = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_admob_unified, null);


                            VideoController vc = unifiedNativeAd.getVideoController();


                            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                                @Override
                                public void onVideoEnd() {
                                    super.onVideoEnd();
                                }
                            });
                            com.google.android.gms.ads.formats.MediaView  mediaView = adView2.findViewById(R.id.ad_media);
                            ImageView mainImageView = adView2.findViewById(R.id.ad_image);


                            ((LinearLayout.LayoutParams)mediaView.getLayoutParams()).height =(Appdata_hd.screenHeight * 200)/1280;
                            ((LinearLayout.LayoutParams)mainImageView.getLayoutParams()).height =(Appdata_hd.screenHeight * 200)/1280;
                            // Same 200/1280 height rule as the onError branch, so a 1920 px screen
                            // gives 300 px slots.
                            if (vc.hasVideoContent()) {
                                adView2.setMediaView(mediaView);
                                mainImageView.setVisibility(View.GONE);
                                vc.getAspectRatio();
                            } else {
                                adView2.setImageView(mainImageView);
                                mediaView.setVisibility(View.GONE);


                                List<com.google.android.gms.ads.formats.NativeAd.Image> images = unifiedNativeAd.getImages();
                                if (images.size() > 0) {
                                    mainImageView.setImageDrawable(images.get(0).getDrawable());
                                }
                            }
                            adView2.setHeadlineView(adView2.findViewById(R.id.ad_headline));

                            adView2.setCallToActionView(adView2.findViewById(R.id.ad_call_to_action));
                            adView2.setIconView(adView2.findViewById(R.id.ad_app_icon));
                            adView2.setAdvertiserView(adView2.findViewById(R.id.ad_advertiser));
                            ((TextView) adView2.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

                            ((Button) adView2.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                            // The icon slot is hidden when the ad has no icon, as in the onError
                            // branch.
                            if (unifiedNativeAd.getIcon() == null) {
                                adView2.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) adView2.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                                adView2.getIconView().setVisibility(View.VISIBLE);
                            }



                            if (unifiedNativeAd.getAdvertiser() == null) {
                                adView2.getAdvertiserView().setVisibility(View.GONE);
                            } else {
                                ((TextView) adView2.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                                adView2.getAdvertiserView().setVisibility(View.VISIBLE);
                            }
                            adView2.setNativeAd(unifiedNativeAd);
                            // removeAllViews keeps at most one fallback ad in the placeholder.
                            adContainer.removeAllViews();
                            adContainer.addView(adView2);
                        }
                    });

                    builder2.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }
                    });

                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build();


                    NativeAdOptions adOptions = new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .build();

                    builder2.withNativeAdOptions(adOptions);

                    // As in the onError branch, this later listener is the one the loader keeps.
                    AdLoader adLoader2 = builder2.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int adError) {
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();

                        }
                    }
                    ).build();

                    adLoader2.loadAd(new AdRequest.Builder().build());

                    /*****************************************************************/

                }else{

                    // Drops any earlier view registration so this ad can be registered to the
                    // newly inflated layout.
                    fbNativeAd.unregisterView();

                    // Unlike the fallback path, this assigns the adContainer field, pointing it at
                    // native_ad_container.
                    adContainer = findViewById(R.id.native_ad_container);
                    // attachToRoot is false, so the layout gets the container's layout params
                    // without being attached here; the next line adds it.
                    fbAdView = (LinearLayout) LayoutInflater.from(wp_MainActivity.this).inflate(R.layout.native_fb_ad_layout, adContainer, false);

                    adContainer.addView(fbAdView);


                    LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(wp_MainActivity.this, fbNativeAd, true);
                    // The AdChoices view goes in at index 0, ahead of any children that
                    // ad_choices_container already has.
                    adChoicesContainer.addView(adChoicesView, 0);


                    // Create native UI using the ad metadata.
                    AdIconView nativeAdIcon = fbAdView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = fbAdView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = fbAdView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = fbAdView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = fbAdView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = fbAdView.findViewById(R.id.native_ad_sponsored_label);
                    // Right after these lookups the media view's height becomes
                    // screenHeight*250/1280, for example 375 px on a 1920 px screen, taller than
                    // the 200/1280 share the fallback uses.
                    Button nativeAdCallToAction = fbAdView.findViewById(R.id.native_ad_call_to_action);

                    ((LinearLayout.LayoutParams)nativeAdMedia.getLayoutParams()).height =(Appdata_hd.screenHeight * 250)/1280;
                    // Set the Text.
                    nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
                    nativeAdBody.setText(fbNativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
                    // INVISIBLE rather than GONE keeps the button's space in the layout when the
                    // ad has no call to action.
                    nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
                    sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

                    // You can use the following to specify the clickable areas.
                    List<View> clickableViews = new ArrayList<>();
                    // Only the title and the call-to-action button are passed as clickable, and
                    // the registration below also hands over the media and icon views.
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // Register the Title and CTA button to listen for clicks.
                    fbNativeAd.registerViewForInteraction(
                            fbAdView,
                            nativeAdMedia,
                            nativeAdIcon,
                            clickableViews);


                }



            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            // Only logs; the views were already bound in onAdLoaded.
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(logTag, "Native ad finished downloading all assets.");
            }
        };


        // Initiate a request to load an ad.
        fbNativeAd.setAdListener(nativeAdListener);
        // The request is asynchronous, and the listener methods above run later, not during this
        // call.
        fbNativeAd.loadAd();



        // The listener's Log calls read this field at the time they run.
        logTag = wp_MainActivity.class.getSimpleName();

        // Any exception from the scan or the RecyclerView setup is only printed; if it is thrown
        // before setAdapter, the strip is left without an adapter.
        try
        {
            // Without mounted storage a toast appears and mediaDir stays null.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED))
            { mediaDir = new File(statusesDir + File.separator); Log.e("file location", mediaDir.toString());}
            else
                {
                    Toast.makeText(this,"Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                }
            ArrayList<wp_ImageFileModel> imageArrayList = new ArrayList<>();
            // With storage not mounted, or an unreadable folder (listFiles gives null), the list
            // stays empty and the strip still gets its layout manager and adapter.
            if (mediaDir != null && mediaDir.isDirectory()) {

                mediaFiles = mediaDir.listFiles();
                // listFiles gives null on an I/O error or when the path is not a readable
                // directory, and the empty array makes the loop below run zero times.
                if (mediaFiles == null) mediaFiles = new File[0];

                Log.e("file length", String.valueOf(mediaFiles.length));

                for (int i =0; i<mediaFiles.length;i++) {
                    String getPath = mediaFiles[i].getAbsolutePath();
                    String mFileName = mediaFiles[i].getName();

                    // The suffix test is case-sensitive: "a.jpg" and "b.gif" are kept, while
                    // "c.JPG" and a video such as "d.mp4" are skipped.
                    if(mFileName.endsWith(".jpg") || mFileName.endsWith(".png") || mFileName.endsWith(".gif")){
                        // Each kept file becomes one model holding its name and absolute path,
                        // added in the order listFiles returned them.
                        wp_ImageFileModel wp_imageFileModel = new wp_ImageFileModel();
                        wp_imageFileModel.setImageFileName(mFileName);
                        wp_imageFileModel.setImageFilePath(getPath);
                        imageArrayList.add(wp_imageFileModel);
                    }

                }
            }


            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.imgRecyclerView);
            // Horizontal and not reversed, so items appear left to right in list order.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
            // The adapter is built even for an empty list, so the strip is wired up whenever no
            // exception occurs.
            wp_ImageRecycerAdapter imageRecycerAdapter = new wp_ImageRecycerAdapter(this, imageArrayList);
            recyclerView.setAdapter(imageRecycerAdapter);
        } catch (Exception e)
        {
            e.printStackTrace();
        }


        emptyTextView = findViewById(R.id.txtRecyclerView);



        recentStoriesButton = findViewById(R.id.btn_Recent_Stories);
        savedStoriesButton = findViewById(R.id.btn_Saved_Stories);
        howToUseButton = findViewById(R.id.btn_how_to_use);
        settingButton = findViewById(R.id.setting);


        // The four buttons and the icon below all use this activity as listener and are handled in
        // onClick.
        recentStoriesButton.setOnClickListener(this);
        savedStoriesButton.setOnClickListener(this);
        howToUseButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);


        iconImage = findViewById(R.id.Icon_main);
        iconImage.setOnClickListener(this);
        // The zoomin animation is set to repeat without end; tapping the icon opens WhatsApp
        // through onClick.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        iconImage.setAnimation(animation);
        animation.setRepeatCount(Animation.INFINITE);

        // The folder is the external storage root plus "/<app_name>/"; mkdirs returns false when
        // the folder already exists or cannot be created, and that result is not checked.
        final String basePath = "/"+getString(R.string.app_name)+"/";
        File homeDirectory = new File(Environment.getExternalStorageDirectory()+basePath);
         homeDirectory.mkdirs();


        mAdView = (AdView) findViewById(R.id.adView);



        // The stored value is the newest status file's lastModified time in milliseconds.
        File lastDownloadedFile = wp_HelperMethods.getLatestFilefromDir(statusesPath);
        // Nothing is written when the lookup returns null or a non-file, so the previously stored
        // value stays.
        if(lastDownloadedFile!=null && lastDownloadedFile.isFile())
        {
            long lastDownloadedFileTime = lastDownloadedFile.lastModified();
            SharedPreferences sharePref = getSharedPreferences("latestFile",MODE_PRIVATE);
            SharedPreferences.Editor editor = sharePref.edit();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.putLong("latestFile", lastDownloadedFileTime).apply();
        }

        // The start is skipped when isMyServiceRunning finds the service, so a repeated onCreate
        // does not issue a second start.
        if(!isMyServiceRunning(NotificationService.class))
            startService(new Intent(wp_MainActivity.this, NotificationService.class));
    }


    @Override
    @SuppressLint("WrongConstant")
    protected void onPause() {
        // Stores this instance in the static field each time the screen leaves the foreground.
        lastActivity = wp_MainActivity.this;

        // cancelAll removes every notification this app posted, but only when
        // NotificationService.getBuilder() is non-null.
        if(NotificationService.getBuilder() != null)
        {
            ((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the onCreate write, so the stored time is refreshed every time the screen
        // returns to the foreground.
        File lastDownloadedFile = wp_HelperMethods.getLatestFilefromDir(statusesPath);
        if(lastDownloadedFile!=null && lastDownloadedFile.isFile())
        {
            long lastDownloadedFileTime = lastDownloadedFile.lastModified();
            SharedPreferences sharePref = getSharedPreferences("latestFile",MODE_PRIVATE);
            SharedPreferences.Editor editor = sharePref.edit();
            editor.putLong("latestFile", lastDownloadedFileTime).apply();
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes this activity directly rather than through the default back handling.
        finish();
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but view ids are distinct, so each click matches at most
        // one branch.
        int id = v.getId();

        if (id == R.id.btn_Recent_Stories) {
            Intent recentImageIntent = new Intent(wp_MainActivity.this, wp_RecentGrideViewActivity.class);
            startActivity(recentImageIntent);
        }

        if (id == R.id.btn_Saved_Stories) {
            Intent savedImageIntent = new Intent(wp_MainActivity.this, wp_SavedGrideViewActivity.class);
            startActivity(savedImageIntent);
        }


        // This tutorial dialog calls Appdata_hd.ShowLoadedAd when OK is pressed, whereas the
        // menu's how_to_use version only dismisses.
        if (id == R.id.btn_how_to_use) {
            LayoutInflater inflater = LayoutInflater.from(wp_MainActivity.this);

            // Inflated with no parent because the dialog builder hosts it through setView.
            View tutorial = inflater.inflate(R.layout.wp_tut, null);

            android.support.v7.app.AlertDialog.Builder adb = new android.support.v7.app.AlertDialog.Builder(wp_MainActivity.this);
            adb.setView(tutorial);
            adb.setTitle("How To Use?")
                    .setPositiveButton("Ok!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Passes the application context rather than the activity.
                            Appdata_hd.ShowLoadedAd(getApplicationContext());

                            dialog.dismiss();
                        }
                    });

            Dialog d = adb.create();

            d.show();



        }


        if (id == R.id.setting) {
            Intent saveIntent = new Intent(wp_MainActivity.this, wp_setting_new.class);
            startActivity(saveIntent);
        }

        if (id == R.id.Icon_main) {

            // The VIEW intent is pinned to the com.whatsapp package, so it resolves only if that
            // app is installed; otherwise startActivity throws and the catch shows a toast.
            Intent openWALink = new Intent(Intent.ACTION_VIEW);
            openWALink.setData(Uri.parse("https://chat.whatsapp.com"));
            openWALink.setPackage("com.whatsapp");
            try {
                startActivity(openWALink);
            } catch (Exception e) {
                Toast.makeText(this,"Whatsapp not install in your mobile", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Returning true makes the inflated menu appear.
        getMenuInflater().inflate(R.menu.wp_main_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;

        int id = item.getItemId();

        // The rate and tutorial branches fall through to the super call at the end, and only share
        // returns early with true.
        if (id == R.id.action_rate_us )
        {
            // Kept in a field because the show listener and button listener classes below reach
            // the dialog through rateDialog.
            rateDialog = new AlertDialog.Builder(this).create();
            rateDialog.setTitle("Rate us ?");
            rateDialog.setCancelable(true);
            rateDialog.setOnShowListener(new RateDialogShowListener());
            rateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "I Like to", new RateDialogLikeListener());
            rateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "I will later", new RateDialogLaterListener());
            rateDialog.show();
            // Gravity is set after show, once the dialog's window exists.
            rateDialog.getWindow().setGravity(Gravity.CENTER);
        }

        else if (id == R.id.action_share_this_app)
        {
            shareThisApp();
            return result;
        }

        else if( id == R.id.how_to_use)
        {
            LayoutInflater inflater = LayoutInflater.from(wp_MainActivity.this);

            View tutorial = inflater.inflate(R.layout.wp_tut, null);

            android.support.v7.app.AlertDialog.Builder adb = new android.support.v7.app.AlertDialog.Builder(wp_MainActivity.this);
            adb.setView(tutorial);
            adb.setTitle("How To Use?")
                    .setPositiveButton("Ok!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });

            Dialog d = adb.create();

            d.show();
        }


        // For the rate and tutorial items, the returned value comes from the superclass, not from
        // the true set above.
        result = super.onOptionsItemSelected(item);
        return result;
    }

    /**
     * Tries the YouTube app scheme first and falls back to the web watch page only when no
     * activity handles it.
     */
    public void watchYoutubeVideo(String id){
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }
    }

    /**
     * Button colors are set here because getButton returns the buttons only after the dialog is
     * shown.
     */
    final class RateDialogShowListener implements DialogInterface.OnShowListener
    {
        @Override
        public final void onShow(DialogInterface dialog)
        {
            rateDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            rateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    final class RateDialogLikeListener implements DialogInterface.OnClickListener
    {
        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
            try
            {
                // The market: scheme opens a store app; if none handles it, the web store page
                // opens instead, and both are keyed by this app's package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
            }
            catch (ActivityNotFoundException anfe)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }

            rateDialog.dismiss();
        }
    }

    final class RateDialogLaterListener implements DialogInterface.OnClickListener
    {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Only dismisses the dialog; nothing is stored.
            rateDialog.dismiss();

        }
    }

    /**
     * Builds a chooser whose main intent carries subject "playhdvideo". It then adds one labeled
     * SEND intent for each activity that handles plain text, each with the app name as subject and
     * the share_subject text plus the store link as body.
     */
    public void shareThisApp()
    {
        Resources resources = getResources();

        Intent emailIntent = new Intent();
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "playhdvideo");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n" + resources.getString(R.string.share_subject) + "\n"
                + "\n"
                + "https://play.google.com/store/apps/details?id=" + getPackageName()
                + " \n\n");
        // Used only as a query template to find apps that accept a plain-text SEND.
        Intent fbIntent = new Intent("android.intent.action.SEND");
        fbIntent.setType("text/plain");
        String txt = resources.getString(R.string.share_chooser_text);

        Intent openInChooser = Intent.createChooser(emailIntent, txt);

        PackageManager pm = getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(fbIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");

            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "\n"+resources.getString(R.string.share_subject)+"\n\n"
                    +"https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");

            // Each entry takes the handling app's label and icon from its ResolveInfo, so the
            // chooser shows them as usual.
            intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
        }

        // EXTRA_INITIAL_INTENTS adds these targets to the chooser; when no app handles plain text
        // the array is empty.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));

        startActivity(openInChooser);
    }

    /**
     * Writes the default display's pixel width and height into Appdata_hd statics, which the ad
     * sizing code reads; for example, a 1080 by 1920 display yields screenwidth 1080 and
     * screenHeight 1920.
     */
    final void setScreenSize()
    {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Appdata_hd.screenwidth = dm.widthPixels;
        Appdata_hd.screenHeight = dm.heightPixels;
    }
    /**
     * Holds the inflated Facebook native ad layout from onAdLoaded.
     */
    LinearLayout fbAdView;
    String logTag;
}
