/*
 * Checks that the video player activity loads the file whose path is put in the static
 * filePathAfterCut before launch, and that it starts playback once the player reports it is
 * prepared. The VideoView is found by searching the player view depth-first, because it may be
 * that view itself or a view nested inside it.
 */
package com.calberia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyVideoPlayer_hdTest {

    /**
     * Searches depth-first. Returns the view itself if it is a VideoView, otherwise the first
     * match among its children in order. Returns null for a leaf that is not a VideoView, or when
     * no child matches.
     */
    private static VideoView videoIn(View view) {
        if (view instanceof VideoView) return (VideoView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = videoIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void playsTheFileNamedByFilePathAfterCut() throws Exception {
        File status = HdTesting.write(HdTesting.downloadFolder(), "status.mp4");
        // Must be set before the activity is built, because the URI check right after setup
        // expects the path to be applied already.
        MyVideoPlayer_hd.filePathAfterCut = status.getPath();

        MyVideoPlayer_hd activity = Robolectric.buildActivity(MyVideoPlayer_hd.class).setup().get();
        VideoView video = videoIn(activity.findViewById(R.id.player));
        assertEquals(Uri.fromFile(status).toString(), shadowOf(video).getVideoURIString());

        // Robolectric never prepares media by itself, so the captured listener is fired by hand to
        // drive playback to START.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
