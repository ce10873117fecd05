/*
 * Each test starts from a download folder holding two .mp4 files and one .jpg, written before
 * MainActivity_hd is built and then settled so both tabs have loaded them. The tests cover the tab
 * titles, listing, refreshing and playing videos, listing every file in the Images tab and opening
 * one through Utility_hd, and the status-saver button.
 */
package com.calberia;

import static com.calberia.HdTesting.downloadFolder;
import static com.calberia.HdTesting.settle;
import static com.calberia.HdTesting.texts;
import static com.calberia.HdTesting.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.calberia.fragments_hd.HomeFragment1;
import com.calberia.playhdvideo.activity.wp_MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_hdTest {

    private File folder;
    private MainActivity_hd home;

    @Before
    public void startHome() throws Exception {
        // The files are written before the activity is built, so the tabs find them on their first
        // load.
        folder = downloadFolder();
        write(folder, "first.mp4");
        write(folder, "second.mp4");
        write(folder, "photo.jpg");
        home = Robolectric.buildActivity(MainActivity_hd.class).setup().get();
        settle();
    }

    /**
     * Each cell is built fresh with a null convertView, and its visible texts are collected. A
     * video cell's only text is its title, so this yields the file names, e.g. first.mp4.
     */
    private static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.addAll(texts(grid.getAdapter().getView(i, null, grid)));
        }
        return titles;
    }

    @Test
    public void videosTabListsTheVideosRefreshesAndPlaysTheTappedOne() throws Exception {
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs_hd);
        assertEquals("Videos", tabs.getTabAt(0).getText().toString());
        assertEquals("Images", tabs.getTabAt(1).getText().toString());

        GridView grid = (GridView) home.findViewById(R.id.list);
        // The names are compared as sets because the grid's order is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("first.mp4", "second.mp4")), new HashSet<>(titles(grid)));

        write(folder, "third.mp4");
        // settle() lets the reload finish before the cells are counted: 2 videos plus third.mp4
        // makes 3.
        home.findViewById(R.id.refreshButton).performClick();
        settle();
        assertEquals(3, titles(grid).size());

        // The expected path is rebuilt from the title at position 1 after the refresh, so the test
        // holds whatever order the grid uses.
        grid.performItemClick(null, 1, 1);
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(MyVideo_social_hd.class.getName(), play.getComponent().getClassName());
        // The player receives the video's path in the downloadVideo extra.
        assertEquals(new File(folder, titles(grid).get(1)).getPath(), play.getStringExtra("downloadVideo"));

        MyVideo_social_hd player = Robolectric.buildActivity(MyVideo_social_hd.class, play).setup().get();
        VideoView video = (VideoView) player.findViewById(R.id.simpleVideoView);
        // A player is built from that same intent, which checks that it hands the extra to its
        // VideoView as the URI.
        assertEquals(play.getStringExtra("downloadVideo"), shadowOf(video).getVideoURIString());
    }

    @Test
    public void imagesTabShowsEveryFileAndOpensTheTappedOne() throws Exception {
        // The tab's view is created a second time, as a pager does for a page it brings back.
        FragmentManager fragments = home.getSupportFragmentManager();
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof HomeFragment1) {
                // commitNow() runs each transaction at once, so the old view is gone and a new one
                // created before the grid is looked up.
                fragments.beginTransaction().detach(fragment).commitNow();
                fragments.beginTransaction().attach(fragment).commitNow();
            }
        }
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        // The count is 3 because every file in the folder is listed, the two videos included, not
        // only the .jpg.
        assertEquals(3, grid.getAdapter().getCount());

        // The position comes from Utility_hd.listFile, which the tab filled, so the click index
        // matches the array Myimageview_hd reads.
        int photo = Arrays.asList(Utility_hd.listFile).indexOf(new File(folder, "photo.jpg"));
        grid.performItemClick(null, photo, photo);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Myimageview_hd.class.getName(), open.getComponent().getClassName());

        Myimageview_hd viewer = Robolectric.buildActivity(Myimageview_hd.class, open).setup().get();
        // The viewer takes its title from the file's name.
        assertEquals("photo.jpg", viewer.getTitle().toString());
        // settle() runs before the drawable check because Glide decodes the file off the main
        // thread.
        settle();
        assertNotNull(((ImageView) viewer.findViewById(R.id.fullImage)).getDrawable());
    }

    @Test
    public void statusSaverButtonOpensTheStatusSaver() {
        // The button sits on the home layout, outside the pager, so no tab needs to be selected
        // first.
        home.findViewById(R.id.statusSaverButton).performClick();
        assertEquals(wp_MainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
