package com.calberia.playhdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.calberia.playhdvideo.activity.wp_RecentGrideViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(1, grid(activity, R.id.videoGridRecyclerView).getAdapter().getItemCount());

        cellImage(images, 0).performLongClick();
        assertTrue(selectionMenuShown(activity, R.id.action_download));
        cellImage(images, 1).performClick();

        shadowOf(activity).clickMenuItem(R.id.action_share);
        ArrayList<Uri> uris = chosen(shadowOf(activity).getNextStartedActivity())
                .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(new HashSet<>(Arrays.asList(Uri.fromFile(a), Uri.fromFile(b))), new HashSet<>(uris));

        shadowOf(activity).clickMenuItem(R.id.action_download);
        confirm();
        assertEquals(new HashSet<>(Arrays.asList("a.jpg", "b.png")), new HashSet<>(Arrays.asList(appFolder().list())));
    }
}
