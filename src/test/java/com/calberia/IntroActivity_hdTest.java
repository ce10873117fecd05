/*
 * Drives IntroActivity_hd under Robolectric. The first start shows a notice dialog, the four
 * slides are stepped through with NEXT and then DONE, and a second start within the same test goes
 * straight to MainActivity_hd. A separate test checks that SKIP leaves for the home screen at
 * once.
 */
package com.calberia;

import static com.calberia.HdTesting.texts;
import static com.calberia.HdTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntroActivity_hdTest {

    private static String nextStarted(IntroActivity_hd intro) {
        // getNextStartedActivity() consumes the intent and returns null when nothing was started,
        // so this helper is used only where a start is expected.
        return shadowOf(intro).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsNoticeAndFourSlidesThenDoneOpensHomeAndLaterStartsSkipTheIntro() {
        IntroActivity_hd intro = Robolectric.buildActivity(IntroActivity_hd.class).setup().get();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertTrue(shadowOf(notice).getMessage().toString().contains("CANNOT be\ndownloaded"));
        // No activity has started while the notice shows; the intro waits for the user.
        assertNull(shadowOf(intro).getNextStartedActivity());

        View screen = intro.getWindow().getDecorView();
        List<String> titles = new ArrayList<>();
        for (String title : Arrays.asList("Open Sites", "Download Video", "Downloaded Media", "Copy URL")) {
            // Each title is recorded only if it is visible on the current slide, so a count of 4
            // means each of the four slides showed its title.
            if (texts(screen).contains(title)) titles.add(title);
            // The last slide labels its button DONE instead of NEXT, so the fourth click is DONE.
            View next = withText(screen, "NEXT") != null ? withText(screen, "NEXT") : withText(screen, "DONE");
            // This is checked before each click, so the activity must not finish before the fourth
            // one.
            assertFalse(intro.isFinishing());
            next.performClick();
        }
        assertEquals(4, titles.size());
        assertTrue(intro.isFinishing());
        assertEquals(MainActivity_hd.class.getName(), nextStarted(intro));

        // The new instance in the same test sees what the first run stored. It opens home
        // immediately and finishes without showing the slides.
        IntroActivity_hd again = Robolectric.buildActivity(IntroActivity_hd.class).setup().get();
        assertEquals(MainActivity_hd.class.getName(), nextStarted(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void skipOpensHome() {
        IntroActivity_hd intro = Robolectric.buildActivity(IntroActivity_hd.class).setup().get();
        withText(intro.getWindow().getDecorView(), "SKIP").performClick();
        assertTrue(intro.isFinishing());
        assertEquals(MainActivity_hd.class.getName(), nextStarted(intro));
    }
}
