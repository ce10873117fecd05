/*
 * An adapter for a grid over a list of file paths. It keeps the caller's list itself rather than a
 * copy. getView reuses a recycled cell, or builds a new square, centre-cropped ImageView, then
 * asks the shared ImageLoader to fill it with the file at that position. The loader swaps in the
 * placeholder and the final bitmap asynchronously.
 */
package com.calberia.adapter_hd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One square thumbnail per file path, loaded by universal-image-loader (the caller initialises
 * it). A file it cannot decode, such as a video, shows a grey square.
 */
public class Gallery_Adpt extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<String> paths;
    /**
     * Light grey shows while loading and a darker grey on failure. Caching is in memory only,
     * unlike MainActivity_hd.imageOptions, which also caches on disk. EXIF orientation is
     * honoured, and RGB_565 uses 2 bytes per pixel instead of 4.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(new ColorDrawable(Color.LTGRAY))
            .showImageOnFail(new ColorDrawable(Color.GRAY))
            .cacheInMemory(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    public Gallery_Adpt(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay the same only while the list's order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because each cell this adapter builds is an ImageView, and the grid hands
        // back only those cells as convertView.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new SquareImageView(activity);
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoader.getInstance().displayImage("file://" + paths.get(position), imageView, options);
        return imageView;
    }

    /** As tall as it is wide, so each cell of the grid is square. */
    private static final class SquareImageView extends ImageView {

        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed for both dimensions, so the height follows the width: a 120
            // px column gives a 120 x 120 cell.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
