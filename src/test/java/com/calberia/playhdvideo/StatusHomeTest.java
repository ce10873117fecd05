/*
 * Starts the status saver's home and checks what it does at launch and on each tap. It starts the
 * notification service, shows a strip of status images, opens the image gallery at the tapped
 * position, shows a dialog for how-to-use, and opens settings and saved stories.
 */
package com.calberia.playhdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calberia.playhdvideo.activity.wp_MainActivity;
import com.calberia.playhdvideo.activity.wp_RecentImageGalleryActivity;
import com.calberia.playhdvideo.activity.wp_SavedGrideViewActivity;
import com.calberia.playhdvideo.services.NotificationService;
import com.calberia.wp_setting_new;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StatusHomeTest extends WpTestBase {

    @Test
    public void stripOpensGalleryAndButtonsOpenTheirScreens() throws Exception {
        file(STATUSES, "a.jpg");
        file(STATUSES, "b.png");
        file(STATUSES, "v.mp4");
        wp_MainActivity home = Robolectric.setupActivity(wp_MainActivity.class);
        idle();
        // Starting the home also starts the notification service, and that is the first service
        // recorded.
        assertEquals(NotificationService.class.getName(),
                shadowOf(home).getNextStartedService().getComponent().getClassName());

        RecyclerView strip = grid(home, R.id.imgRecyclerView);
        // Only the two images appear in the strip; the mp4 is left out.
        assertEquals(2, strip.getAdapter().getItemCount());
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(wp_RecentImageGalleryActivity.class.getName(), open.getComponent().getClassName());
        // Builds the gallery from the intent the home sent, so the extras are checked end to end.
        wp_RecentImageGalleryActivity gallery = Robolectric.buildActivity(wp_RecentImageGalleryActivity.class, open).setup().get();
        SliderLayout slider = gallery.findViewById(R.id.slider);
        // The tapped position 1 becomes the slide shown first, and its name matches the fileName
        // extra.
        assertEquals(1, slider.getCurrentPosition());
        assertEquals(open.getStringExtra("fileName"), slider.getCurrentSlider().getDescription());

        home.findViewById(R.id.btn_how_to_use).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        home.findViewById(R.id.setting).performClick();
        assertEquals(wp_setting_new.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_Saved_Stories).performClick();
        assertEquals(wp_SavedGrideViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
