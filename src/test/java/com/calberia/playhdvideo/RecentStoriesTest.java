/*
 * Covers the recent statuses screen. Its pager has an images tab and a videos tab, each a grid
 * over the statuses folder split by file type. A long press starts selection and swaps the options
 * menu, further taps add to the selection, and share and download act on the whole selection;
 * download copies files into the app folder after a confirmation. Other tests check that a checked
 * cell stays checked when its row is rebound, and that a tap outside selection opens the gallery
 * with the file and its position. They also check that the grid refills after its fragment's view
 * is rebuilt, and that a failed video save shows an error toast.
 */
package com.calberia.playhdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.calberia.playhdvideo.activity.wp_RecentGrideViewActivity;
import com.calberia.playhdvideo.fragments.wp_RecentImagesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class RecentStoriesTest extends WpTestBase {

    @Test
    public void tabsListStatusesAndSelectedImagesAreSharedAndSaved() throws Exception {
        File a = file(STATUSES, "a.jpg");
        File b = file(STATUSES, "b.png");
        file(STATUSES, "v.mp4");
        wp_RecentGrideViewActivity activity = Robolectric.setupActivity(wp_RecentGrideViewActivity.class);
        idle();
        RecyclerView images = grid(activity, R.id.imgGridRecyclerView);
        // The jpg and png go to the images grid, the mp4 to the videos grid.
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(1, grid(activity, R.id.videoGridRecyclerView).getAdapter().getItemCount());

        cellImage(images, 0).performLongClick();
        // A long press both selects cell 0 and switches the menu to the selection actions.
        assertTrue(selectionMenuShown(activity, R.id.action_download));
        // While selecting, a plain tap adds cell 1 to the selection instead of opening it.
        cellImage(images, 1).performClick();

        shadowOf(activity).clickMenuItem(R.id.action_share);
        ArrayList<Uri> uris = chosen(shadowOf(activity).getNextStartedActivity())
                .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Compared as sets, because the order of the shared files is not fixed.
        assertEquals(new HashSet<>(Arrays.asList(Uri.fromFile(a), Uri.fromFile(b))), new HashSet<>(uris));

        shadowOf(activity).clickMenuItem(R.id.action_download);
        confirm();
        // Only the selected images are saved; the video is not.
        assertEquals(new HashSet<>(Arrays.asList("a.jpg", "b.png")), new HashSet<>(Arrays.asList(appFolder().list())));
    }

    @Test
    public void selectionSurvivesRowReuseAndTheGridSurvivesViewRecreation() throws Exception {
        file(STATUSES, "a.jpg");
        file(STATUSES, "b.png");
        wp_RecentGrideViewActivity activity = Robolectric.setupActivity(wp_RecentGrideViewActivity.class);
        idle();
        RecyclerView images = grid(activity, R.id.imgGridRecyclerView);
        cellImage(images, 0).performLongClick();
        idle();
        // The row of position 0 is reused for position 1, as when scrolling.
        images.getAdapter().bindViewHolder(images.findViewHolderForAdapterPosition(0), 1);
        images.getAdapter().notifyDataSetChanged();
        // After rebinding and a full refresh, the cell at position 0 must show checked again, so
        // the check state is kept per position and not only in the reused view.
        assertTrue(((CompoundButton) ((View) cellImage(images, 0).getParent()).findViewById(R.id.chkbox)).isChecked());

        // Closing selection mode makes taps open items again.
        shadowOf(activity).clickMenuItem(R.id.action_close);
        cellImage(images, 1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The grid's order is not asserted, so either name is accepted; only the position is
        // checked.
        assertTrue(Arrays.asList("a.jpg", "b.png").contains(open.getStringExtra("fileName")));
        assertEquals(1, open.getIntExtra("filePosition", -1));

        FragmentManager fragments = activity.getSupportFragmentManager();
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof wp_RecentImagesFragment) {
                // Detaching and reattaching destroys and rebuilds the fragment's view while the
                // fragment itself survives, and the grid must be filled again.
                fragments.beginTransaction().detach(fragment).commitNow();
                fragments.beginTransaction().attach(fragment).commitNow();
            }
        }
        assertEquals(2, grid(activity, R.id.imgGridRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void aVideoThatCannotBeSavedIsReportedAsFailed() throws Exception {
        File video = file(STATUSES, "v.mp4");
        wp_RecentGrideViewActivity activity = Robolectric.setupActivity(wp_RecentGrideViewActivity.class);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        cellImage(grid(activity, R.id.videoGridRecyclerView), 0).performLongClick();
        // Deleting the source after selecting it makes the save fail.
        video.delete();
        shadowOf(activity).clickMenuItem(R.id.action_download);
        confirm();
        // The failure must show this toast and leave no copy in the app folder.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(appFolder(), "v.mp4").exists());
    }
}
