/*
 * Plays one video file whose path a caller stores in the static filePathAfterCut before starting
 * the activity. onCreate keeps the screen on and attaches this activity as the EasyVideoPlayer
 * callback. It then builds a Uri from the path and starts autoplay with the controls left showing.
 * Pausing the activity pauses the player, and the player's submit action closes it; most other
 * callbacks do nothing.
 */
package com.calberia;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import java.io.File;
import java.util.Random;

public class MyVideoPlayer_hd extends AppCompatActivity implements EasyVideoCallback{



    public static String filePathAfterCut;
    Uri videoUri;
    /**
     * Counts player opens across instances in the process; it starts at 1, so the first open
     * leaves it at 2.
     */
    public static int wathCounterAfterCut=1;
    private EasyVideoPlayer player;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_player);
        wathCounterAfterCut++;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        player = (EasyVideoPlayer) findViewById(R.id.player);



        player.setCallback(this);

        // A file Uri is tried first and a parsed Uri second; a null path makes new File throw, and
        // Uri.parse rejects null as well, so that case reaches the toast and finish().
        try {

            videoUri = Uri.fromFile(new File(filePathAfterCut));
        }catch (Exception e){
            try {
                videoUri=Uri.parse(filePathAfterCut);
            }catch (Exception er){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "File error! Please select another file",
                                Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            }
        }

        player.setSource(videoUri);

        player.setAutoPlay(true);
        player.setHideControlsOnPlay(false);

        System.out.println("aaaaa-sdfasf");

        Random ran=new Random();
        // nextInt(3) yields 0, 1 or 2 with equal chance, so the ad call runs on about one open in
        // three.
        if(ran.nextInt(3)==1){
            Appdata_hd.ShowLoadedAd(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onStarted(EasyVideoPlayer player) {

    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onBuffering(int percent) {

        new StringBuilder("onBuffering(): ").append(percent).append("%");
    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {
        new StringBuilder("onError(): ").append(e.getMessage());
    }



    @Override
    public void onCompletion(EasyVideoPlayer player) {

    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {
        Toast.makeText(this, "Retry", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }
}
