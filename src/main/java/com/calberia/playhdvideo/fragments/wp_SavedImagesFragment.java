/*
 * Shows the .jpg, .png and .gif files in the app's folder on external storage as a three-column
 * grid and lets the user select, share or delete them. Each time the view is created or resumed,
 * and after a confirmed delete, setRecyclerView re-reads the folder through
 * fetchImageLocationAndName into a new fileModels list and builds a new adapter over it, so
 * checked states start over. A long press turns on selectionMode, which decides which of two menu
 * groups is visible; the close action or a successful delete turns it off. Deleting goes through a
 * confirmation dialog whose Yes handler removes checked files from disk and from the list.
 */
package com.calberia.playhdvideo.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calberia.Appdata_hd;
import com.calberia.playhdvideo.R;
import com.calberia.playhdvideo.adapter.wp_ImageGridRecycerAdapter;
import com.calberia.playhdvideo.extras.wp_UtilsV;
import com.calberia.playhdvideo.models.wp_FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Receives long-press callbacks from the grid adapter; setRecyclerView registers this fragment on
 * each new adapter.
 */
public class wp_SavedImagesFragment extends Fragment implements wp_ImageGridRecycerAdapter.onItemLongClickListener {


    /**
     * Argument key under which newInstance stores the tab index.
     */
    public static final String TAB_POSITION = "tab_position";
    RecyclerView gridRecyclerView;
    wp_ImageGridRecycerAdapter adapter;
    /**
     * Models for the listed images, replaced on every fetchImageLocationAndName call; share and
     * delete both read the checked flag from these objects.
     */
    ArrayList<wp_FileModel> fileModels;
    Context appContext;
    File[] files;
    View rootView;
    File imageDirectory;
    AlertDialog dialog;
    /**
     * True from a long press until the close action or a successful delete; onCreateOptionsMenu
     * reads it so a rebuilt menu shows the right group.
     */
    boolean selectionMode;
    /**
     * Set in onCreateOptionsMenu; onItemLongClick, the close action and the delete handler toggle
     * its groups, so they need the menu to have been created first.
     */
    Menu optionsMenu;
    boolean unusedFlag = false;
    String storageSubPath = "";
    /**
     * Starts as the external storage root (storageSubPath is ""); fetchImageLocationAndName points
     * it at the app folder "/<app_name>/" that saves go to.
     */
    File baseDirectory = new File(Environment.getExternalStorageDirectory() + storageSubPath);

    private OnFragmentInteractionListener listener;

    public static wp_SavedImagesFragment newInstance(int tabPosition) {
        wp_SavedImagesFragment myFragment = new wp_SavedImagesFragment();

        Bundle args = new Bundle();
        args.putInt(TAB_POSITION, tabPosition);

        myFragment.setArguments(args);
        return myFragment;
    }

    public wp_SavedImagesFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Used for the package name in store links and for the package manager lookup in
        // shareThisApp.
        appContext = getActivity().getApplicationContext();
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.wp_fragment_saved_images, container, false);
        setRecyclerView();

        return rootView;
    }

    /**
     * When storage is mounted, points baseDirectory and imageDirectory at "/<app_name>/" under
     * external storage, then fills a fresh fileModels with one unchecked model per matching file.
     */
    public void fetchImageLocationAndName() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            String dirName = "/" + getResources().getString(R.string.app_name) + "/";
            baseDirectory = new File(Environment.getExternalStorageDirectory() + dirName);
            // Appending File.separator still names the same folder as baseDirectory, because
            // java.io.File drops a trailing separator.
            this.imageDirectory = new File(baseDirectory + File.separator);
            Log.e("file location", this.imageDirectory.toString());
        } else {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                    .show();
        }

        // A new list is made on every call, so models and checked flags from earlier calls are
        // dropped.
        fileModels = new ArrayList<wp_FileModel>();
        if (imageDirectory != null && imageDirectory.isDirectory() == true) {
            files = imageDirectory.listFiles();
            // if file is not equal to null
            if (files != null) {
                Log.e("file length", files.length + "");

                for (int i = 0; i < files.length; i++) {
                    String filePath = files[i].getAbsolutePath();
                    String fileName = files[i].getName();
                    // The match is case-sensitive: "a.jpg" is listed, while "a.JPG" and "a.jpeg"
                    // are not.
                    if (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".gif")) {
                        wp_FileModel fileModel = new wp_FileModel();
                        fileModel.setImageFilePath(filePath);
                        fileModel.setImageFileName(fileName);
                        fileModel.setImageChecked(false);
                        fileModels.add(fileModel);
                    }
                    Log.e("file path string ", filePath);

                }
            }
        }
    }

    public void onButtonPressed(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater paramMenuInflater) {
        // Inflates through the activity's inflater rather than the parameter; group 1 is shown
        // only in selection mode and group 2 otherwise.
        getActivity().getMenuInflater().inflate(R.menu.wp_menu_saved_images_fragment, menu);
        optionsMenu = menu;
        if (selectionMode) {
            optionsMenu.setGroupVisible(R.id.menuGroup1, true);
            optionsMenu.setGroupVisible(R.id.menuGroup2, false);
        } else {
            super.onCreateOptionsMenu(menu, paramMenuInflater);
            optionsMenu.setGroupVisible(R.id.menuGroup1, false);
            optionsMenu.setGroupVisible(R.id.menuGroup2, true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_close) {
            selectionMode = false;
            optionsMenu.setGroupVisible(R.id.menuGroup1, false);
            optionsMenu.setGroupVisible(R.id.menuGroup2, true);
            adapter.hideAllCheckbox();
            return true;
        }
        else if (id == R.id.action_delete) {
            deleteFiles();
            return true;
        }
        else if (id == R.id.action_rate_us) {
            try {
                // The market: scheme opens a store app; when no activity handles it,
                // ActivityNotFoundException leads to the same page over http.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appContext.getPackageName())));
            } catch (ActivityNotFoundException e1) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appContext.getPackageName())));
            }
            return true;
        }
        else if (id == R.id.action_share) {
            // Collects a file Uri for every checked model; with none checked, the chooser still
            // opens with an empty stream list.
            ArrayList<Uri> filesToSend = new ArrayList<>();
            for (int count = 0; count < fileModels.size(); count++) {
                if (fileModels.get(count).getImageChecked()) {
                    Log.e("image is checked or not", fileModels.get(count).getImageChecked() + "");
                    Log.e("imag file path for shar", fileModels.get(count).getImageFilePath());
                    filesToSend.add(Uri.fromFile(new File(fileModels.get(count).getImageFilePath())));
                }
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/jpeg");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesToSend);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share images..."));
            return true;
        }
        else if (id == R.id.action_share_this_app) {
            shareThisApp();
            return true;
        }
        else if (id == R.id.action_select_all) {
            adapter.selectAllImages();
            return true;
        }
        else if(id == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onItemLongClick(int position) {
        // The position is not used; any long press only switches the menu to the selection group.
        selectionMode = true;
        optionsMenu.setGroupVisible(R.id.menuGroup1, true);
        optionsMenu.setGroupVisible(R.id.menuGroup2, false);
    }

    /**
     * Builds a chooser around a plain-text message with the store link, and adds one LabeledIntent
     * for each activity that accepts ACTION_SEND with text/plain, each aimed at that exact
     * component and carrying the same subject and text.
     */
    public void shareThisApp() {
        Resources resources = getResources();

        Intent emailIntent = new Intent();
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "playhdvideo");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n" + resources.getString(R.string.share_subject) + "\n\nhttps://play.google.com/store/apps/details?id=" + appContext.getPackageName() + " \n\n");

        final Intent emailIntent1 = new Intent(Intent.ACTION_SEND);
        emailIntent1.setType("text/plain");
        final PackageManager pm = appContext.getPackageManager();
        // This intent only serves to find share targets; it carries no extras.
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent1, 0);

        final Intent extraIntent = Intent.createChooser(emailIntent, resources.getString(R.string.share_chooser_text));
        final List<LabeledIntent> intents = new ArrayList<LabeledIntent>();
        for (int i = 0; i < matches.size(); i++) {
            final ResolveInfo info = matches.get(i);
            final String packageName = info.activityInfo.packageName;
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName,
                    info.activityInfo.name));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "playhdvideo");
            intent.putExtra(Intent.EXTRA_TEXT, "\n" + resources.getString(R.string.share_subject) + "\n\nhttps://play.google.com/store/apps/details?id=" + appContext.getPackageName() + "\n\n");
            intents.add(new LabeledIntent(intent, packageName, info.loadLabel(pm), info.icon));
        }
        // EXTRA_INITIAL_INTENTS places these per-app targets ahead of the chooser's own list.
        extraIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new LabeledIntent[intents.size()]));

        startActivity(extraIntent);
    }

    /**
     * Counts the checked models for the message, then shows a Yes/No dialog; nothing is deleted
     * until Yes runs YesDeleteClickListener.
     */
    public void deleteFiles() {
        int totalCheckedItem = 0;
        for (int j = 0; j < fileModels.size(); j++) {
            boolean ischecked = fileModels.get(j).getImageChecked();
            if (ischecked) {
                totalCheckedItem += 1;
            }
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // Kept in a field so the listener classes can dismiss it and reach its buttons.
        dialog = alertDialogBuilder.create();
        dialog.setTitle("Confirm");
        dialog.setMessage("Are you sure to delete " + totalCheckedItem + " Images ?");
        dialog.setCancelable(true);
        dialog.setOnShowListener(new ButtonColorOnShowListener());

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
                new YesDeleteClickListener());

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                new NoDismissClickListener());

        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Deletes each checked file and drops its model, turning selection mode off after any success,
     * then re-reads the folder and reports the outcome.
     */
    final class YesDeleteClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int id) {
            int deletedCount = 0, failedCount = 0;
            for (int i = 0; i < fileModels.size(); i++) {
                String filePath = fileModels.get(i).getImageFilePath();
                if (fileModels.get(i).getImageChecked()) {
                    File file = new File(filePath);
                    Log.e("file  no ", i + " is delete ");
                    if (file.delete()) {
                        deletedCount++;
                        // Removing shifts later models down one place, so the --i below makes the
                        // loop look at index i again. Example: with 0 and 1 checked, removing 0
                        // moves the old 1 to index 0, i becomes -1, and the next pass checks index
                        // 0.
                        fileModels.remove(i);
                        selectionMode = false;
                        optionsMenu.setGroupVisible(R.id.menuGroup1, false);
                        optionsMenu.setGroupVisible(R.id.menuGroup2, true);
                        adapter.notifyItemRemoved(i);
                        --i;
                    } else {
                        failedCount++;
                    }
                }
            }
            // Re-reads the folder and sets a new adapter, so the grid matches the disk, including
            // files whose delete failed.
            setRecyclerView();
            // Success is told only when every checked file was deleted, and at least one was.
            if (failedCount > 0) {
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            } else if (deletedCount > 0) {
                Toast.makeText(getContext(), "Sucessfully deleted", Toast.LENGTH_SHORT).show();
            }
            Random random = new Random();
            // nextInt(2) gives 0 or 1, so the ad call runs on about half of the confirmed deletes.
            int randomNum = random.nextInt(2);
            if (randomNum == 1) {
               Appdata_hd.ShowLoadedAd(getContext());
            }
            wp_SavedImagesFragment.this.dialog.dismiss();
        }
    }

    final class NoDismissClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int id) {
            wp_SavedImagesFragment.this.dialog.dismiss();
        }
    }

    /**
     * AlertDialog buttons are available once the dialog is shown, which is why their colour is set
     * in the show callback.
     */
    final class ButtonColorOnShowListener implements DialogInterface.OnShowListener {

        @Override
        public final void onShow(DialogInterface dialog) {
            wp_SavedImagesFragment.this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources()
                    .getColor(R.color.colorPrimary));
            wp_SavedImagesFragment.this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources()
                    .getColor(R.color.colorPrimary));
        }
    }

    /**
     * Each call re-reads the files, replaces the adapter and registers this fragment for long
     * presses; callers are onCreateView, onResume and the delete handler.
     */
    public void setRecyclerView() {
        fetchImageLocationAndName();
        gridRecyclerView = (RecyclerView) rootView.findViewById(R.id.imgGridRecyclerView);

        gridRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        gridRecyclerView.setHasFixedSize(true);
        adapter = new wp_ImageGridRecycerAdapter(getActivity(), fileModels, 387);
        gridRecyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(this);

    }

    @Override
    public void onResume             () {
        setRecyclerView();
        super.onResume();
    }

    /**
     * Counts calls in a stored "clickCount" and returns true on every sixth call: from 0, calls
     * one to five store 1 to 5 and return false, and the sixth reads 5, resets it to 0 and returns
     * true.
     */
    public boolean showFullScreenAd(){
        boolean status = false;
        int num = wp_UtilsV.getValue(getActivity(),"clickCount");
        if(num >= 5){
            wp_UtilsV.putValue(getActivity(), "clickCount", 0);
            status = true;
        } else {
            wp_UtilsV.putValue(getActivity(), "clickCount", ++num);
        }
        return status;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
