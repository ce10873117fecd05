package com.calberia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows the file that was tapped in the Images tab (Utility_hd.listFile[Utility_hd.position])
 * full screen, with its name as title.
 */
public class Myimageview_hd extends AppCompatActivity {

    /** The Images tab's grid, set by HomeFragment1. */
    public static GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myimageview_hd);

        File file = Utility_hd.listFile[Utility_hd.position];
        setTitle(file.getName());
        Glide.with(this).load(file).into((ImageView) findViewById(R.id.fullImage));
    }
}
