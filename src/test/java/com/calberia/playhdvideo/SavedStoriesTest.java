/*
 * Covers the saved statuses screen, whose images and videos tabs list the app folder. One test
 * selects all images and deletes them after confirmation, leaving the video in place. The other
 * checks that the share-app and rate-us menu items on both tabs point at this package's store
 * page.
 */
package com.calberia.playhdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.calberia.playhdvideo.activity.wp_SavedGrideViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class SavedStoriesTest extends WpTestBase {

    @Test
    public void tabsListTheAppFolderAndDeleteRemovesCheckedFiles() throws Exception {
        File a = file("Play HD Video", "a.jpg");
        File b = file("Play HD Video", "b.png");
        File v = file("Play HD Video", "v.mp4");
        // A file in the statuses folder must not be listed on this screen.
        file(STATUSES, "s.jpg");
        wp_SavedGrideViewActivity activity = Robolectric.setupActivity(wp_SavedGrideViewActivity.class);
        idle();
        RecyclerView images = grid(activity, R.id.imgGridRecyclerView);
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(1, grid(activity, R.id.videoGridRecyclerView).getAdapter().getItemCount());

        cellImage(images, 0).performLongClick();
        assertTrue(selectionMenuShown(activity, R.id.action_delete));
        shadowOf(activity).clickMenuItem(R.id.action_select_all);
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        confirm();
        // Select all took in the images tab only, so the video survives the delete.
        assertFalse(a.exists() || b.exists());
        assertTrue(v.exists());
        // The adapter must drop the deleted rows, not only the files on disk.
        assertEquals(0, images.getAdapter().getItemCount());
    }

    @Test
    public void shareAppAndRateUsOpenTheStorePageFromBothTabs() {
        wp_SavedGrideViewActivity activity = Robolectric.setupActivity(wp_SavedGrideViewActivity.class);
        for (int tab = 0; tab < 2; tab++) {
            ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab);
            idle();
            shadowOf(activity).clickMenuItem(R.id.action_share_this_app);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertTrue(chosen(chooser).getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName()));
            // Initial intents add extra targets to the chooser besides the apps that resolve the
            // share intent.
            assertTrue(chooser.hasExtra(Intent.EXTRA_INITIAL_INTENTS));
            shadowOf(activity).clickMenuItem(R.id.action_rate_us);
            // Rate us uses the market: scheme on this screen as well.
            assertEquals("market://details?id=" + activity.getPackageName(),
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
