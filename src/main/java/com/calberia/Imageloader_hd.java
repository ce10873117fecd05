package com.calberia;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image address (web URL or file path) into an ImageView; Glide fetches, caches and
 * decodes it off the main thread.
 */
public class Imageloader_hd {

    private final Context context;

    public Imageloader_hd(Context context) {
        this.context = context;
    }

    public void DisplayImage(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
