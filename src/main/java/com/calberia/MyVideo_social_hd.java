/*
 * Plays a downloaded video, named by the "downloadVideo" string extra, in a VideoView with a
 * MediaController. It shows a toast on completion or error and closes when the user navigates up.
 * In the same onCreate it builds a native banner ad from the com.facebook.ads library, sets a
 * listener and then requests the ad. Once the ad loads, the listener inflates
 * native_banner_ad_layout into the page's ad container, fills its text, adds the ad choices view
 * and registers the title and call-to-action button as clickable.
 */
package com.calberia;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class MyVideo_social_hd extends AppCompatActivity {

    MediaController mediaController;
    VideoView videoView;

    Uri videoUri;
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_my_video);

        // The activity's theme must provide an action bar for these getSupportActionBar calls to
        // succeed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Play My Download Video");

        videoView = (VideoView) findViewById(R.id.simpleVideoView);

        extras = getIntent().getExtras();

        // The launching intent must carry a "downloadVideo" string extra; its text is parsed as a
        // Uri unchanged.
        videoUri = Uri.parse(extras.getString("downloadVideo"));

        System.out.println("UUUUUUUU========MyVideo_social_hd========>" + videoUri);
        System.out.println();

        // On a new instance the field is still null here, so each onCreate builds one controller
        // anchored to the video view.
        if (mediaController == null) {
            mediaController = new MediaController(MyVideo_social_hd.this);

            mediaController.setAnchorView(videoView);
        }

        videoView.setMediaController(mediaController);

        videoView.setVideoURI(videoUri);
        // VideoView prepares the source asynchronously; start here records the wish to play, and
        // playback begins once preparation completes.
        videoView.start();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Toast.makeText(getApplicationContext(), "Thank You...!!!", Toast.LENGTH_LONG).show();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(getApplicationContext(), "Oops An Error Occur While Playing Video...!!!", Toast.LENGTH_LONG).show();

                // Returning false leaves the error unhandled, so VideoView goes on with its own
                // error handling after this toast.
                return false;
            }
        });

        // Final so the anonymous listener can compare it with the ad passed to onAdLoaded; the
        // placement id comes from the native_banner_fb string resource.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.native_banner_fb));
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(">>>>>>>-- fb native ads", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(">>>>>>>-- fb native ads", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only show the ad this listener was set on, and only while it is still valid
                if (nativeBannerAd == null || nativeBannerAd != ad || nativeBannerAd.isAdInvalidated()) {
                    return;
                }
                // Unregister last ad
                nativeBannerAd.unregisterView();

                // Add the Ad view into the ad container.
                RelativeLayout nativeAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);
                LayoutInflater inflater = LayoutInflater.from(MyVideo_social_hd.this);
                // Inflate the Ad view.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
                // Inflated with attachToRoot false, so this addView is the step that places the ad
                // view in the container.
                nativeAdContainer.addView(adView);

                // Add the AdOptionsView
                RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adOptionsView = new AdChoicesView(MyVideo_social_hd.this, nativeBannerAd, true);
                // Index 0 puts the ad choices view first among the container's children.
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE, unlike GONE, keeps the button's space in the layout when the ad has
                // no call to action.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // The title and the call-to-action button are the clickable areas.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Registers the filled adView with its icon view and the two clickable views,
                // after their text has been set.
                nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing here instead of navigating to a parent; returning true tells the framework the
        // up action was handled.
        finish();
        return true;
    }
}
