package com.calberia;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * One grid cell per downloaded video: a frame of the video as thumbnail (Glide decodes it from
 * the local file) and the video's title.
 */
public class DownloadedListAdapter_hd extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<VideoItem_hd> videoItems;
    private final int columnWidth;
    private final int layoutResId;

    public DownloadedListAdapter_hd(Activity activity, ArrayList<VideoItem_hd> videoItems,
                                    int columnWidth, int layoutResId) {
        this.activity = activity;
        this.videoItems = videoItems;
        this.columnWidth = columnWidth;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return videoItems.size();
    }

    @Override
    public Object getItem(int position) {
        return videoItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(activity).inflate(layoutResId, parent, false);
        }
        ImageView thumbnail = (ImageView) cell.findViewById(R.id.thumbnail);
        // A column width of 0 (not measured by the caller) keeps the layout's own height.
        if (columnWidth > 0) {
            thumbnail.getLayoutParams().height = columnWidth;
        }
        VideoItem_hd video = videoItems.get(position);
        Glide.with(activity).load(new File(video.getLocalPath())).into(thumbnail);
        ((TextView) cell.findViewById(R.id.title)).setText(video.getTitle());
        return cell;
    }
}
