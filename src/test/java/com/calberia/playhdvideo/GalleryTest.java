/*
 * Exercises the two image gallery activities. Each is a slider over the image files of one folder:
 * the statuses folder for the recent gallery, the app folder for the saved one. Both are opened
 * with fileName and filePosition extras, and their slide count and current slide are read back
 * through the slider library. The tests check that the buttons save the shown file into the app
 * folder, share it through a chooser, repost it to the WhatsApp package and delete it, and that
 * sharing afterwards follows the remaining slides. A folder without images must show the empty
 * text.
 */
package com.calberia.playhdvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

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
        // The extras a caller would pass: a.jpg at position 0.
        Intent intent = new Intent().putExtra("fileName", "a.jpg").putExtra("filePosition", 0);
        T activity = Robolectric.buildActivity(gallery, intent).setup().get();
        // The slider moves on by itself from a timer thread; stop it, then run what it already queued.
        ((SliderLayout) activity.findViewById(R.id.slider)).stopAutoCycle();
        idle();
        return activity;
    }

    static int slides(Activity gallery) {
        ViewPagerEx pager = gallery.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        // The pager's adapter repeats slides to scroll without end, so getRealCount gives the
        // number of distinct images.
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealCount();
    }

    /** The file of the current slide, whose description is its name. */
    static File current(Activity gallery, File folder) {
        return new File(folder, ((SliderLayout) gallery.findViewById(R.id.slider)).getCurrentSlider().getDescription());
    }

    /**
     * Swipes once round the three slides to the second one and deletes it, then checks that SHARE on every
     * remaining slide sends that slide's own file.
     */
    static void deleteSecondThenShareEach(Activity gallery, File folder) {
        SliderLayout slider = gallery.findViewById(R.id.slider);
        slider.setCurrentPosition(0);
        // Four steps without animation from slide 0 over three slides wrap round through 1, 2, 0
        // and land on 1, the second slide.
        for (int i = 0; i < 4; i++) {
            slider.moveNextPosition(false);
        }
        assertEquals(1, slider.getCurrentPosition());
        File deleted = current(gallery, folder);
        gallery.findViewById(R.id.action_delete).performClick();
        idle();
        // Delete asks for confirmation, and confirm presses its positive button.
        confirm();
        assertFalse(deleted.exists());
        // Three slides minus the deleted one leaves two.
        assertEquals(2, slides(gallery));
        for (int i = 0; i < 2; i++) {
            // After the delete, positions 0 and 1 must each share their own remaining file. A
            // stale index would send the wrong file or the deleted one.
            slider.setCurrentPosition(i);
            gallery.findViewById(R.id.action_share).performClick();
            assertEquals(Uri.fromFile(current(gallery, folder)), chosen(shadowOf(gallery).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void recentGallerySavesSharesRepostsAndDeletes() throws Exception {
        // Three image types; the slide count of 3 shows that jpg, png and gif are all listed.
        file(STATUSES, "a.jpg");
        file(STATUSES, "b.png");
        file(STATUSES, "c.gif");
        wp_RecentImageGalleryActivity gallery = open(wp_RecentImageGalleryActivity.class);
        assertEquals(3, slides(gallery));
        // Uses whichever slide the gallery starts on, without assuming it is a.jpg.
        File shown = current(gallery, new File(storage, STATUSES));

        gallery.findViewById(R.id.action_downloads).performClick();
        // Download copies the file into the app folder under the same name, and it must be the
        // only file there.
        assertArrayEquals(new String[]{shown.getName()}, appFolder().list());

        gallery.findViewById(R.id.action_share).performClick();
        assertEquals(Uri.fromFile(shown), chosen(shadowOf(gallery).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
        gallery.findViewById(R.id.action_repost).performClick();
        Intent repost = shadowOf(gallery).getNextStartedActivity();
        // Repost names the WhatsApp package directly instead of going through a chooser.
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(Uri.fromFile(shown), repost.getParcelableExtra(Intent.EXTRA_STREAM));

        deleteSecondThenShareEach(gallery, new File(storage, STATUSES));
    }

    @Test
    public void savedGalleryShowsSavedImagesAndDeletesCurrent() throws Exception {
        file("Play HD Video", "a.jpg");
        file("Play HD Video", "b.gif");
        file("Play HD Video", "c.png");
        // The file in the statuses folder must not appear in the saved gallery; the count of 3
        // checks that.
        file(STATUSES, "d.jpg");
        wp_SavedImageGalleryActivity gallery = open(wp_SavedImageGalleryActivity.class);
        assertEquals(3, slides(gallery));
        assertTrue(current(gallery, appFolder()).exists());

        deleteSecondThenShareEach(gallery, appFolder());
    }

    @Test
    public void galleriesWithNoImageShowTheEmptyText() {
        // No file is created here, so neither gallery has an image to show.
        for (Class<? extends Activity> gallery : new Class[]{wp_RecentImageGalleryActivity.class, wp_SavedImageGalleryActivity.class}) {
            TextView empty = open(gallery).findViewById(R.id.empty_view);
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals("No status found", empty.getText().toString());
        }
    }
}
