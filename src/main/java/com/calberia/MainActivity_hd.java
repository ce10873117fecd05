package com.calberia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.calberia.fragments_hd.HomeFragment;
import com.calberia.fragments_hd.HomeFragment1;
import com.calberia.playhdvideo.activity.wp_MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home screen opened by the intro: tabs of the downloaded videos and images, the cross-promotion
 * banner that HomeFragment1 fills, and a button to the status saver.
 */
public class MainActivity_hd extends AppCompatActivity {

    /**
     * Cross-promotion apps ("name" of the icon, "appname", "url"), filled by an ad server that is
     * not part of this app, so it stays empty.
     */
    public static ArrayList<HashMap<String, String>> add1_100 = new ArrayList<>();

    /** Base address that a cross-promotion icon name is appended to. */
    public static String url1 = "";

    public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_hd);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_hd);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabs_hd)).setupWithViewPager(viewPager);

        findViewById(R.id.statusSaverButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity_hd.this, wp_MainActivity.class));
            }
        });
    }

    private static final class HomePagerAdapter extends FragmentPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new HomeFragment() : new HomeFragment1();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Videos" : "Images";
        }
    }
}
