package com.calberia.playhdvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calberia.playhdvideo.activity.wp_RecentImageGalleryActivity;
import com.calberia.playhdvideo.activity.wp_SavedImageGalleryActivity;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class GalleryTest extends WpTestBase {

    static <T extends Activity> T open(Class<T> gallery) {
        Intent intent = new Intent().putExtra("fileName", "a.jpg").putExtra("filePosition", 0);
        T activity = Robolectric.buildActivity(gallery, intent).setup().get();
        idle();
        return activity;
    }

    static int slides(Activity gallery) {
        ViewPagerEx pager = gallery.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealCount();
    }

    /** The file of the current slide, whose description is its name. */
    static File current(Activity gallery, File folder) {
        return new File(folder, ((SliderLayout) gallery.findViewById(R.id.slider)).getCurrentSlider().getDescription());
    }

    @Test
    public void recentGallerySavesSharesRepostsAndDeletes() throws Exception {
        file(STATUSES, "a.jpg");
        file(STATUSES, "b.png");
        wp_RecentImageGalleryActivity gallery = open(wp_RecentImageGalleryActivity.class);
        assertEquals(2, slides(gallery));
        File shown = current(gallery, new File(storage, STATUSES));

        gallery.findViewById(R.id.action_downloads).performClick();
        assertArrayEquals(new String[]{shown.getName()}, appFolder().list());

        gallery.findViewById(R.id.action_share).performClick();
        assertEquals(Uri.fromFile(shown), chosen(shadowOf(gallery).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
        gallery.findViewById(R.id.action_repost).performClick();
        Intent repost = shadowOf(gallery).getNextStartedActivity();
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(Uri.fromFile(shown), repost.getParcelableExtra(Intent.EXTRA_STREAM));

        gallery.findViewById(R.id.action_delete).performClick();
        idle();
        confirm();
        assertFalse(shown.exists());
        assertEquals(1, slides(gallery));
    }

    @Test
    public void savedGalleryShowsSavedImagesAndDeletesCurrent() throws Exception {
        file("Play HD Video", "a.jpg");
        file("Play HD Video", "b.gif");
        file(STATUSES, "c.jpg");
        wp_SavedImageGalleryActivity gallery = open(wp_SavedImageGalleryActivity.class);
        assertEquals(2, slides(gallery));
        File shown = current(gallery, appFolder());
        assertTrue(shown.exists());

        gallery.findViewById(R.id.action_delete).performClick();
        idle();
        confirm();
        assertFalse(shown.exists());
        assertEquals(1, slides(gallery));
    }
}
