// Stand-in for the easyvideoplayer library (not served by Maven Central): a small replacement
// written for this project. Plays a Uri through an android.widget.VideoView with a play/pause
// button and reports the playback events to an EasyVideoCallback.
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class EasyVideoPlayer extends FrameLayout {

    private VideoView videoView;
    private Button playPauseButton;
    private EasyVideoCallback callback;
    private Uri source;
    private boolean autoPlay;
    private boolean hideControlsOnPlay = true;

    public EasyVideoPlayer(Context context) {
        super(context);
        init();
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(getContext());
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        playPauseButton = new Button(getContext());
        playPauseButton.setText("PLAY");
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        addView(playPauseButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // A tap on the picture brings hidden controls back.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playPauseButton.setVisibility(View.VISIBLE);
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        if (callback != null) callback.onBuffering(percent);
                    }
                });
                if (callback != null) callback.onPrepared(EasyVideoPlayer.this);
                if (autoPlay) start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playPauseButton.setText("PLAY");
                playPauseButton.setVisibility(View.VISIBLE);
                if (callback != null) callback.onCompletion(EasyVideoPlayer.this);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playPauseButton.setText("PLAY");
                playPauseButton.setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.onError(EasyVideoPlayer.this,
                            new Exception("Playback error " + what + " (" + extra + ") for " + source));
                }
                // Handled here: VideoView shows no dialog of its own.
                return true;
            }
        });
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    /** Starts preparing the given video; playback begins on prepare when auto play is on. */
    public void setSource(Uri source) {
        this.source = source;
        if (source == null) return;
        if (callback != null) callback.onPreparing(this);
        videoView.setVideoURI(source);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setHideControlsOnPlay(boolean hide) {
        hideControlsOnPlay = hide;
    }

    private void start() {
        videoView.start();
        playPauseButton.setText("PAUSE");
        if (hideControlsOnPlay) playPauseButton.setVisibility(View.GONE);
        if (callback != null) callback.onStarted(this);
    }

    public void pause() {
        if (!videoView.isPlaying()) return;
        videoView.pause();
        playPauseButton.setText("PLAY");
        playPauseButton.setVisibility(View.VISIBLE);
        if (callback != null) callback.onPaused(this);
    }
}
