/*
 * Shows image files in a grid and adds a selection mode for deleting them. A long press turns on
 * every row's checkbox through the shared checkboxVisibility field and checks the pressed item.
 * While that mode is on, taps toggle checkboxes, and the checkbox listener writes each state back
 * into fileModels; deleteFiles and its confirm listener later read those states to remove files
 * from storage. Outside selection mode a tap opens a gallery activity chosen by adapterType. Each
 * selection change edits the list and then rebinds all rows with notifyDataSetChanged, so every
 * bind reads the checked state back from the list.
 */
package com.calberia.playhdvideo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calberia.playhdvideo.R;
import com.calberia.playhdvideo.activity.wp_RecentImageGalleryActivity;
import com.calberia.playhdvideo.activity.wp_SavedImageGalleryActivity;
import com.calberia.playhdvideo.extras.wp_SmoothCheckBox;
import com.calberia.playhdvideo.extras.wp_UtilsV;
import com.calberia.playhdvideo.models.wp_FileModel;

import java.io.File;
import java.util.ArrayList;

public class wp_ImageGridRecycerAdapter extends RecyclerView.Adapter<wp_ImageGridRecycerAdapter.ViewHolderImages> {
    /**
     * Chooses the activity a tap opens: 72 opens the recent image gallery, 387 the saved image
     * gallery, and any other value opens nothing.
     */
    int adapterType;
    /**
     * Shared by reference with the caller. Most selection methods replace its models with new
     * ones, while resetAdapter edits the existing models in place.
     */
    ArrayList<wp_FileModel> fileModels;
    boolean allSelected;
    /**
     * Applied to every row's checkbox on bind, with VISIBLE meaning selection mode; only
     * setVisible, resetAdapter and hideAllCheckbox change it.
     */
    int checkboxVisibility = View.GONE;
    onItemLongClickListener longClickListener;
    File imagesDir = new File(Environment.getExternalStorageDirectory() + "/InstaSave For Images/");
    File savedImagesDir = new File(Environment.getExternalStorageDirectory() + "/InstaSave For Saved Images/");
    private Context context;
    private ClickListener clickListener;
    /**
     * Only resetAdapter touches this field; selectAllImages and deleteFiles count into local
     * variables of the same name instead.
     */
    int selectedCount;

    public interface ClickListener {
        void itemClicked(View view, int position);
    }

    /**
     * Leaves the list null and adapterType 0, so the adapter reports no items.
     */
    public wp_ImageGridRecycerAdapter(Context context) {
        this.context = context;

    }

    public wp_ImageGridRecycerAdapter(Context context, ArrayList<wp_FileModel> fileModelArrayList, int adapterType) {
        this.context = context;
        this.fileModels = fileModelArrayList;
        this.adapterType = adapterType;

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolderImages onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderImages viewHolderImages = new ViewHolderImages((LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_custom_row_for_image_recycler, parent, false)));

        return viewHolderImages;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(final ViewHolderImages holder, final int position) {
        // The context must be an Activity, since it is cast to one to read the screen width.
        // Example: a 1080-pixel-wide screen gives thumbnails resized to (1080 - 10) / 3 = 356 by
        // 180 pixels, about three per row.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;


        wp_FileModel model = fileModels.get(position);
        final String imagePath = model.getImageFilePath();
        final String fileName = model.getImageFileName();
        Log.e("file path in adapter_hd " + position + "  ", imagePath);

        final Boolean imageChecked = model.getImageChecked();
        Log.e("file image is visiblity or not", String.valueOf(imageChecked));
        // A model without a path binds nothing, so its row keeps the image, checkbox state and
        // listeners it had from its previous position.
        if (imagePath != null) {

            Glide.with(context).load(new File(imagePath)).apply(new RequestOptions().override((width - 10) / 3, 180)).into(holder.image);

            /* checkbox visibility is switched on by a long press */
            holder.checkBox.setVisibility(checkboxVisibility);

            /* checked state of this single item; the listener of the row's previous position is
               dropped first, so that this does not overwrite that position's model */
            holder.checkBox.setOnCheckedChangeListener((wp_SmoothCheckBox.OnCheckedChangeListener) null);
            holder.checkBox.setChecked(imageChecked);


            holder.checkBox.setTag(imagePath);

            // a long press shows the checkboxes and checks this item
            holder.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // setVisible runs before the callback, so the item is already checked when the
                    // listener hears of it. If no listener is set, the resulting exception is
                    // caught and logged, and the row still enters selection mode.
                    try {
                        setVisible(position, View.VISIBLE);
                        longClickListener.onItemLongClick(position);
                    } catch (Exception e) {
                        Log.e("Exception in filemodel arrat list", "");
                    }
                    // Returning true consumes the press, so a normal click is not also delivered.
                    return true;
                }
            });

            // while checkboxes are shown, keep the model's checked state in sync with the checkbox
            if (checkboxVisibility == View.VISIBLE) {
                // Each change replaces the model at this position with a new one that holds the
                // path, the file name and the checked flag.
                holder.checkBox.setOnCheckedChangeListener(new wp_SmoothCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(wp_SmoothCheckBox checkBox, boolean isChecked) {

                        wp_FileModel changedFileModel = new wp_FileModel();
                        changedFileModel.setImageFilePath(fileModels.get(position).getImageFilePath());
                        changedFileModel.setImageFileName(fileModels.get(position).getImageFileName());


                        if (isChecked) {

                            changedFileModel.setImageChecked(true);
                            fileModels.set(position, changedFileModel);
                            Log.e("checkbox change listener if", "called");

                        } else {

                            changedFileModel.setImageChecked(false);
                            fileModels.set(position, changedFileModel);
                            Log.e("checkbox change listener else", "called");
                        }

                    }
                });
            }


            holder.image.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    // In selection mode a tap only flips the checkbox; the checked-change listener
                    // attached during bind then stores the new state in the list.
                    if (checkboxVisibility == View.VISIBLE) {

                        if (holder.checkBox.isChecked()) {

                            holder.checkBox.setChecked(false);
                        } else {

                            holder.checkBox.setChecked(true);
                        }
                    } else {
                        // activity call
                        if (!showFullScreenAd()) {


                            if (adapterType == 72) {

                                Intent intent = new Intent(context, wp_RecentImageGalleryActivity.class);
                                intent.putExtra("fileName", fileName);
                                // The activity receives the file name and the index this row had
                                // when it was last bound.
                                intent.putExtra("filePosition", position);
                                context.startActivity(intent);
                            } else if (adapterType == 387) {

                                Intent intent = new Intent(context, wp_SavedImageGalleryActivity.class);
                                intent.putExtra("fileName", fileName);
                                intent.putExtra("filePosition", position);
                                context.startActivity(intent);

                            }

                        }
                    }
                }
            });

            Log.e("position of recycler view", String.valueOf(position));
        }
    }

    /**
     * Holds the thumbnail and checkbox, looked up once per row view so that binding does not
     * search the layout again.
     */
    public class ViewHolderImages extends RecyclerView.ViewHolder {
        ImageView image;
        wp_SmoothCheckBox checkBox;

        public ViewHolderImages(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img);
            checkBox = (wp_SmoothCheckBox) itemView.findViewById(R.id.chkbox);


        }
    }

    @Override
    public int getItemCount() {

        int itemCount = 0;

        // A null list, as left by the one-argument constructor, counts as empty.
        if (fileModels != null) {

            itemCount = fileModels.size();

        }

        return itemCount;
    }

    public void refreshadapter() {
        // Rebinds every row, which re-reads each model's checked flag and the current checkbox
        // visibility.
        notifyDataSetChanged();

    }


    public void putArrayCountInSharedPref(int count) {
        // Stores the count under "arrayListCount" in the private "PrefData" file; apply writes in
        // the background, so the method returns before the value is on disk.
        SharedPreferences sharedPreferences = context.getSharedPreferences("PrefData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("arrayListCount", count);
        editor.apply();
    }

    public void resetAdapter() {

        // Unlike the other selection methods, this edits each existing model in place, so any
        // other holder of these model objects also sees them unchecked.
        for (wp_FileModel model : fileModels) {

            model.isImageChecked = false;

        }

        allSelected = false;


        checkboxVisibility = View.GONE;
        selectedCount = 0;
        notifyDataSetChanged();

    }

    public void setOnItemLongClickListener(onItemLongClickListener onItemLongClickListener) {

        this.longClickListener = onItemLongClickListener;
    }

    /**
     * Called after a long press has already entered selection mode, with the pressed position.
     */
    public interface onItemLongClickListener {
        public void onItemLongClick(int position);

    }

    /**
     * Copies path and file name into the replacement models. It does not change checkbox
     * visibility.
     */
    public void setAsAllSelected() {

        // Example: with four images this builds four new models, all checked. Neither allSelected
        // nor selectedCount is updated here.
        for (int i = 0; i < fileModels.size(); i++) {
            wp_FileModel model = new wp_FileModel();
            model.setImageFileName(fileModels.get(i).getImageFileName());
            model.setImageFilePath(fileModels.get(i).getImageFilePath());
            model.setImageChecked(true);
            fileModels.set(i, model);
        }
        notifyDataSetChanged();
    }

    /**
     * The visibility applies to every row, but only the item at position is checked. Its
     * replacement model keeps the path and the file name.
     */
    public void setVisible(int position, int visibility) {

        // A long press on any row therefore turns on the checkboxes of all rows, and
        // notifyDataSetChanged rebinds them so that their checked-change listeners get attached.
        this.checkboxVisibility = visibility;

        wp_FileModel model = new wp_FileModel();
        model.setImageFilePath(fileModels.get(position).getImageFilePath());
        model.setImageFileName(fileModels.get(position).getImageFileName());
        model.setImageChecked(true);
        fileModels.set(position, model);
        notifyDataSetChanged();
    }

    public void selectAllImages() {

        // Example: with 3 of 5 checked the counts differ, so all five become checked; with 5 of 5
        // checked, all become unchecked. An empty list matches 0 == 0 and takes the uncheck
        // branch, which then does nothing.
        int selectedCount = 0;
        for (int i = 0; i < fileModels.size(); i++) {
            if (fileModels.get(i).getImageChecked()) {
                selectedCount++;
            }
        }

        // all checked: uncheck everything, otherwise check everything
        if (selectedCount == fileModels.size()) {

            for (int i = 0; i < fileModels.size(); i++) {
                wp_FileModel model = new wp_FileModel();
                model.setImageFilePath(fileModels.get(i).getImageFilePath());
                model.setImageFileName(fileModels.get(i).getImageFileName());
                model.setImageChecked(false);
                fileModels.set(i, model);
            }
        } else {

            for (int i = 0; i < fileModels.size(); i++) {
                wp_FileModel model = new wp_FileModel();
                model.setImageFilePath(fileModels.get(i).getImageFilePath());
                model.setImageFileName(fileModels.get(i).getImageFileName());
                model.setImageChecked(true);
                fileModels.set(i, model);
            }
        }

        notifyDataSetChanged();
    }

    public void deleteFiles() {
        // The count only feeds the dialog text, and the dialog appears even when it is 0; deletion
        // waits for the Ok button.
        int selectedCount = 0;
        for (int i = 0; i < fileModels.size(); i++) {
            if (fileModels.get(i).getImageChecked()) {
                selectedCount++;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Confirm");
        builder.setMessage("Are you sure to delete " + selectedCount + " Images ?");
        builder.setCancelable(true);
        // Both listeners are inner classes, so they read fileModels at the moment a button is
        // pressed, not when the dialog is built.
        builder.setPositiveButton("Ok", new ConfirmDeleteListener());
        builder.setNegativeButton("Cancel", new CancelDeleteListener());
        builder.show();
    }


    /**
     * Leaves selection mode and unchecks every item, replacing each model with one that keeps its
     * path and file name.
     */
    public void hideAllCheckbox() {

        checkboxVisibility = View.GONE;

        for (int i = 0; i < fileModels.size(); i++) {

            wp_FileModel model = new wp_FileModel();
            model.setImageFilePath(fileModels.get(i).getImageFilePath());
            model.setImageFileName(fileModels.get(i).getImageFileName());
            model.setImageChecked(false);
            fileModels.set(i, model);
        }

        notifyDataSetChanged();
    }

    final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            String filepath;

            // Example: with [a checked, b checked, c], deleting a shifts b to index 0, and the
            // decrement makes the loop look at index 0 again, so b is deleted too.
            for (int i = 0; i < fileModels.size(); i++) {

                filepath = fileModels.get(i).getImageFilePath();
                if (fileModels.get(i).getImageChecked()) {

                    File file = new File(filepath);
                    Log.e("file  no ", i + " is delete ");
                    // Only a file that delete reports as removed loses its model; a failed delete
                    // leaves the entry in the list, still checked.
                    if (file.delete()) {

                        fileModels.remove(i);
                        notifyItemRemoved(i);
                        // the next item has moved into this index
                        i--;

                    }
                }


            }

            // Rebinds all rows after the per-item removals; checkbox visibility is left as it was.
            notifyDataSetChanged();
        }
    }

    final class CancelDeleteListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

        }
    }

    // counts clicks; returns true on every click once the count has reached 5 and restarts it
    public boolean showFullScreenAd() {

        boolean isShow = false;
        // This is the same "clickCount" value the single-row image adapter uses, so taps in both
        // adapters advance one shared count.
        int val = wp_UtilsV.getValue(context, "clickCount");
        if (val >= 5) {
            isShow = true;
            wp_UtilsV.putValue(context, "clickCount", 0);
        } else {
            wp_UtilsV.putValue(context, "clickCount", val + 1);
        }

        return isShow;
    }


}
