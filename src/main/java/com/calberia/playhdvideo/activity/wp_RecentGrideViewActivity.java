/*
 * Hosts a tabbed gallery: a ViewPager fed by wp_GalleryFragmentAdapter and linked to a TabLayout,
 * and on back it clears two stored flags before finishing.
 */
package com.calberia.playhdvideo.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.calberia.Appdata_hd;
import com.calberia.playhdvideo.R;
import com.calberia.playhdvideo.adapter.wp_GalleryFragmentAdapter;

public class wp_RecentGrideViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_activity_recent_image_gride_view);


        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new wp_GalleryFragmentAdapter(getSupportFragmentManager(), this));


        Appdata_hd.ShowLoadedAd(this);

        final int count = 2;
        // A limit of 2 keeps up to two pages on each side of the current one alive, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(count);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);

    }

    @Override
    public void onBackPressed() {
        // Writes checkBox and longClickState as false in "PrefData", so code that reads them after
        // this screen closes sees both cleared.
        SharedPreferences sp = getSharedPreferences("PrefData", MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putBoolean("checkBox", false);
        spe.putBoolean("longClickState", false);
        spe.apply();
        finish();
    }

}
