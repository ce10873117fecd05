package com.calberia.playhdvideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calberia.MyVideoPlayer_hd;
import com.calberia.playhdvideo.models.wp_FileModel;

import java.util.ArrayList;

/**
 * The grid of the video tabs (adapterType 323 recent, 195 saved). Selection mode is the image
 * grid's; outside it a tap plays the video in MyVideoPlayer_hd unless the click counter claims it.
 */
public class wp_VideoGridRecycerAdapter extends wp_ImageGridRecycerAdapter {

    public wp_VideoGridRecycerAdapter(Context context, ArrayList<wp_FileModel> fileModelArrayList, int adapterType) {
        super(context, fileModelArrayList, adapterType);
    }

    @Override
    public void onBindViewHolder(final ViewHolderImages holder, int position) {
        super.onBindViewHolder(holder, position);
        final String videoPath = fileModels.get(position).getImageFilePath();
        // Replaces the image grid's tap, which opens an image gallery.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkboxVisibility == View.VISIBLE) {
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                } else if (!showFullScreenAd()) {
                    MyVideoPlayer_hd.filePathAfterCut = videoPath;
                    view.getContext().startActivity(new Intent(view.getContext(), MyVideoPlayer_hd.class));
                }
            }
        });
    }
}
