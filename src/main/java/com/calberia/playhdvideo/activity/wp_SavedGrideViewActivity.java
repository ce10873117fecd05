/*
 * Hosts the saved-items screen as tabs: a ViewPager filled by wp_SavedGalleryFragmentAdapter and a
 * TabLayout linked to it, with an ad request on creation. Back clears two selection flags in the
 * "PrefData" preferences before closing.
 */
package com.calberia.playhdvideo.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.calberia.Appdata_hd;
import com.calberia.playhdvideo.R;
import com.calberia.playhdvideo.adapter.wp_SavedGalleryFragmentAdapter;

public class wp_SavedGrideViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_activity_image_gride_view);
        Appdata_hd.ShowLoadedAd(wp_SavedGrideViewActivity.this);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        wp_SavedGalleryFragmentAdapter savedFragmentAdapter = new wp_SavedGalleryFragmentAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(savedFragmentAdapter);
        // Keeps up to two pages on each side of the current one alive instead of recreating their
        // fragments on each swipe.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);
    }


    @Override
    public void onBackPressed() {
        // Resets "checkBox" and "longClickState" so the next visit starts with both false; apply
        // writes in the background, and finish closes without the superclass back handling.
        SharedPreferences prefs = getSharedPreferences("PrefData",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("checkBox", false);
        editor.putBoolean("longClickState", false);
        editor.apply();
        finish();
    }
}
