/*
 * Shows images as circular thumbnails that Glide loads from each model's file path. A tap opens
 * the recent image gallery with the file name and the tapped position, unless showFullScreenAd
 * returns true, in which case that tap opens nothing. The counter behind it is the same
 * "clickCount" value the grid adapter uses, so taps in both lists add to one count.
 */
package com.calberia.playhdvideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.calberia.playhdvideo.R;
import com.calberia.playhdvideo.activity.wp_RecentImageGalleryActivity;
import com.calberia.playhdvideo.extras.wp_UtilsV;
import com.calberia.playhdvideo.models.wp_ImageFileModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class wp_ImageRecycerAdapter extends RecyclerView.Adapter<wp_ImageRecycerAdapter.ViewHolderImages> {
    private Context context;
    private ClickListener clickListener;
    /**
     * Held by reference from the constructor; a null list gives zero items rather than an
     * exception.
     */
    ArrayList<wp_ImageFileModel> fileModels;

    public interface ClickListener{
        void itemClicked(View view,int position);
    }

    public wp_ImageRecycerAdapter(Context context, ArrayList<wp_ImageFileModel> fileModelArrayList) {
        this.context = context;
        this.fileModels = fileModelArrayList;
    }

    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolderImages onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderImages viewHolderImages = new ViewHolderImages((LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_custom_row_image_recyler_view,parent,false)));

        return viewHolderImages;
    }

    @Override
    public void onBindViewHolder(final ViewHolderImages holder, final int position) {

        // The position is captured at bind time, so the intent carries the index this row had when
        // it was last bound.
        wp_ImageFileModel model = fileModels.get(position);
            final String imagePath = model.getImageFilePath();
            final String fileName = model.getImageFileName();
            Log.e("position of recycler view",imagePath);
            Glide.with(context).load(imagePath).into(holder.profileImage);

            holder.itemView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    // Example: starting from a stored count of 0, taps at counts 0 through 4 each
                    // open the gallery and raise the count to 5; the next tap resets it to 0,
                    // returns true and starts no activity.
                    if (!showFullScreenAd()) {


                        Intent intent = new Intent(context, wp_RecentImageGalleryActivity.class);

                        intent.putExtra("fileName", fileName);
                        intent.putExtra("filePosition", position);

                        context.startActivity(intent);


                    }
                }
            });
        }




    final class ViewHolderImages extends RecyclerView.ViewHolder{
        CircleImageView profileImage;

        public ViewHolderImages(View itemView) {
            super(itemView);
            profileImage = (CircleImageView)itemView.findViewById(R.id.imgProfile);
        }
    }

    @Override
    public int getItemCount() {

        int itemCount = 0;

        if(fileModels != null) {

            itemCount = fileModels.size();

        }
        return itemCount;
    }

    // counts clicks; returns true on every click once the count has reached 5 and restarts it
    public boolean showFullScreenAd() {

        boolean isShow = false;
        int val = wp_UtilsV.getValue(context, "clickCount");
        if (val >= 5) {
            isShow = true;
            wp_UtilsV.putValue(context,"clickCount",0);
        } else {

            wp_UtilsV.putValue(context,"clickCount",val + 1);


        }

        return isShow;
    }

}
