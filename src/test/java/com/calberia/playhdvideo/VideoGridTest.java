/*
 * Runs the same checks on the videos tab of both grid screens. One is the recent screen over the
 * statuses folder, with a download action; the other is the saved screen over the app folder, with
 * a delete action. A tap starts the video player and hands it the absolute file path through its
 * static field. A long press selects the video instead, and a later tap clears the selection
 * without playing anything.
 */
package com.calberia.playhdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.calberia.MyVideoPlayer_hd;
import com.calberia.playhdvideo.activity.wp_RecentGrideViewActivity;
import com.calberia.playhdvideo.activity.wp_SavedGrideViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class VideoGridTest extends WpTestBase {

    /** On the Videos tab: a tap plays the video; a long press selects it and shows the selection menu. */
    static void tapPlaysAndLongPressSelects(FragmentActivity activity, File video, int selectionAction) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Tab 1 is the videos tab; idling lets the pager create its fragment and lay it out.
        idle();
        RecyclerView videos = grid(activity, R.id.videoGridRecyclerView);
        cellImage(videos, 0).performClick();
        assertEquals(MyVideoPlayer_hd.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The path travels in a static field, not in the intent, and must be set by the time the
        // player starts.
        assertEquals(video.getAbsolutePath(), MyVideoPlayer_hd.filePathAfterCut);

        cellImage(videos, 0).performLongClick();
        assertTrue(selectionMenuShown(activity, selectionAction));
        View cell = cellImage(videos, 0);
        CompoundButton checkBox = ((View) cell.getParent()).findViewById(R.id.chkbox);
        // After the long press the box must be both visible and ticked.
        assertTrue(checkBox.isShown() && checkBox.isChecked());
        cell.performClick();
        assertFalse(checkBox.isChecked());
        // In selection mode a tap only clears the check and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recentVideos() throws Exception {
        File video = file(STATUSES, "v.mp4");
        tapPlaysAndLongPressSelects(Robolectric.setupActivity(wp_RecentGrideViewActivity.class), video, R.id.action_download);
    }

    @Test
    public void savedVideos() throws Exception {
        File video = file("Play HD Video", "v.mp4");
        tapPlaysAndLongPressSelects(Robolectric.setupActivity(wp_SavedGrideViewActivity.class), video, R.id.action_delete);
    }
}
