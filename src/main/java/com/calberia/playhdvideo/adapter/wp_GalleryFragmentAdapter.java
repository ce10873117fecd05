/*
 * Supplies a two-page pager whose page count and tab titles both come from the titles array. Page
 * 0 builds a recent-images fragment, and every other position builds a recent-videos fragment;
 * each fragment is given its position.
 */
package com.calberia.playhdvideo.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calberia.playhdvideo.fragments.wp_RecentImagesFragment;
import com.calberia.playhdvideo.fragments.wp_RecentVideosFragment;

public class wp_GalleryFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Its length sets the page count, and getPageTitle indexes it directly, so a position outside
     * 0 and 1 would throw.
     */
    String[] titles = new String[]{"Images", "Videos"};
    Context context;


    public wp_GalleryFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {

        Fragment fragment;
        if (position == 0)
            fragment = wp_RecentImagesFragment.newInstance(position);
        else
            fragment = wp_RecentVideosFragment.newInstance(position);

        return fragment;
    }


    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position];
    }
}
