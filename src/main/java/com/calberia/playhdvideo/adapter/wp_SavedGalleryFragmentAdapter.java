/*
 * Supplies a two-page pager for saved media: getItem builds a saved-images fragment for position 0
 * and a saved-videos fragment for any other position, passing the position to newInstance.
 */
package com.calberia.playhdvideo.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calberia.playhdvideo.fragments.wp_SavedImagesFragment;
import com.calberia.playhdvideo.fragments.wp_SavedVideosFragment;

public class wp_SavedGalleryFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The page count is this array's length, and each tab title is read straight from it, so a
     * position other than 0 or 1 would throw.
     */
    String [] titles = new String[]{"Images","Videos"};
    Context context;
    public wp_SavedGalleryFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if(position ==0){

            fragment = wp_SavedImagesFragment.newInstance(position);
        }
        else{

            fragment = wp_SavedVideosFragment.newInstance(position);
        }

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
