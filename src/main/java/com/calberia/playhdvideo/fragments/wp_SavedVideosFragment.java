/*
 * Lists the files whose names end in .mp4, in any case, from the app's folder on external storage
 * as a three-column grid and lets the user select, share or delete them. setRecyclerView is the
 * refresh path: it re-reads the folder through fetchImageLocationAndName into a new fileModels
 * list and attaches a new adapter, running when the view is created and after each confirmed
 * delete. A long press sets selectionMode and swaps the visible menu group; the close action or a
 * successful delete swaps it back. Deletion asks for confirmation first, and the Yes handler
 * removes checked files from disk and from the list.
 */
package com.calberia.playhdvideo.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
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

import com.calberia.playhdvideo.R;
import com.calberia.playhdvideo.adapter.wp_ImageGridRecycerAdapter;
import com.calberia.playhdvideo.adapter.wp_VideoGridRecycerAdapter;
import com.calberia.playhdvideo.extras.wp_UtilsV;
import com.calberia.playhdvideo.models.wp_FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the long-press interface declared on wp_ImageGridRecycerAdapter; setRecyclerView
 * registers this fragment on the video adapter.
 */
public class wp_SavedVideosFragment extends Fragment implements wp_ImageGridRecycerAdapter.onItemLongClickListener {
    RecyclerView gridRecyclerView;
    View rootView;
    File videoDirectory;
    File[] files;
    /**
     * Replaced on every fetch; share and delete read the checked flags on these models.
     */
    ArrayList<wp_FileModel> fileModels;
    AlertDialog dialog;
    /**
     * Set in onCreateOptionsMenu; the long-press handler, the close action and the delete handler
     * all toggle its groups, so the menu must exist before they run.
     */
    Menu optionsMenu;
    /**
     * Read by onCreateOptionsMenu to choose the visible group when the menu is rebuilt.
     */
    boolean selectionMode;
    wp_VideoGridRecycerAdapter adapter;
    String storageSubPath="";
    /**
     * Starts as the external storage root; fetchImageLocationAndName points it at the app folder.
     */
    File baseDirectory = new File(Environment.getExternalStorageDirectory()+storageSubPath);

    public static wp_SavedVideosFragment newInstance(int tabPosition) {
        wp_SavedVideosFragment myFragment = new wp_SavedVideosFragment();

        Bundle args = new Bundle();
        // The same key string as TAB_POSITION in the image fragment.
        args.putInt("tab_position", tabPosition);

        myFragment.setArguments(args);
        return myFragment;
    }

    public wp_SavedVideosFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.wp_fragment_saved_video, container, false);
        setRecyclerView();
        return rootView;
    }

    /**
     * Each call drops the old adapter together with any checked state held in the old list.
     */
    private void setRecyclerView() {
        fetchImageLocationAndName();
        gridRecyclerView=(RecyclerView)rootView.findViewById(R.id.videoGridRecyclerView);
        gridRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        gridRecyclerView.setHasFixedSize(true);
        adapter = new wp_VideoGridRecycerAdapter(getActivity(),fileModels, 195);
        gridRecyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(this);
    }

    /**
     * When storage is mounted, sets videoDirectory to "/<app_name>/" under external storage, then
     * fills a fresh list with one unchecked model per .mp4 file.
     */
    public void fetchImageLocationAndName(){
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            String dirName="/"+getResources().getString(R.string.app_name)+"/";
            baseDirectory = new File(Environment.getExternalStorageDirectory()+dirName);
            this.videoDirectory = new File(baseDirectory+ File.separator);
            Log.e("file location",this.videoDirectory.toString());
        } else {
            Toast.makeText(getActivity(),"Error! No SDCARD Found!", Toast.LENGTH_LONG)
                    .show();
        }

        // A new list on every call, so earlier checked flags are lost.
        fileModels=new ArrayList<wp_FileModel>();
        if (videoDirectory != null && videoDirectory.isDirectory() == true)
        {
            files = videoDirectory.listFiles();

            if (files != null)
            {
                Log.e("file length",files.length+"");

                for (int i = 0; i < files.length; i++)
                {
                    String filePath=files[i].getAbsolutePath();
                    String fileName=files[i].getName();
                    // Names that end in ".mp4" in any case: "clip.MP4" is included and
                    // "clip.mp4.tmp" is not.
                    if(fileName.toLowerCase().endsWith(".mp4"))
                    {
                        wp_FileModel fileModel=new wp_FileModel();
                        fileModel.setImageFilePath(filePath);
                        fileModel.setImageChecked(false);
                        fileModels.add(fileModel);

                    }
                    Log.e("file path string ",filePath);
                }
            }

        }
    }

    @Override
    public void onItemLongClick(int position) {
        selectionMode=true;
        optionsMenu.setGroupVisible(R.id.menuGroup1, true);
        optionsMenu.setGroupVisible(R.id.menuGroup2, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater paramMenuInflater) {
        // Group 1 is shown only while selectionMode is true and group 2 otherwise.
        getActivity().getMenuInflater().inflate(R.menu.wp_menu_saved_video_fragment, menu);
        optionsMenu=menu;
        if(selectionMode==true)
        {
            optionsMenu.setGroupVisible(R.id.menuGroup1, true);
            optionsMenu.setGroupVisible(R.id.menuGroup2, false);
        }
        else {
            super.onCreateOptionsMenu(menu,paramMenuInflater);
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
                // The market: link opens a store app; without one, ActivityNotFoundException falls
                // back to the http page for the same package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
            } catch (ActivityNotFoundException e1) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
            }
            return true;
        }
        else if (id == R.id.action_share) {
        // One file Uri per checked model; if none are checked, the share still starts with an
        // empty list.
        ArrayList<Uri> filesToSend=new ArrayList<>();
        for (int count = 0; count <  fileModels.size(); count++) {
            if( fileModels.get(count).getImageChecked()){
                Log.e("image is checked or not",fileModels.get(count).getImageChecked()+"");
                Log.e("imag file path for shar",fileModels.get(count).getImageFilePath());
                filesToSend.add(Uri.fromFile(new File( fileModels.get(count).getImageFilePath())));
            }
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("video/*");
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
        // Items not handled above, the Up button among them, go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a chooser for a text message with the store link, using app_name as the subject, and
     * adds a LabeledIntent aimed at each activity that handles ACTION_SEND with text/plain.
     */
    public void shareThisApp()
    {
        Resources resources = getResources();

        Intent emailIntent = new Intent();
        emailIntent.setType("text/plain");
        final String appName = getString(R.string.app_name);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, appName );
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n"+resources.getString(R.string.share_subject) + "\n\nhttps://play.google.com/store/apps/details?id=" +getActivity().getPackageName() + " \n\n");

        final Intent emailIntent1 = new Intent(Intent.ACTION_SEND);
        emailIntent1.setType("text/plain");
        final PackageManager pm = getActivity().getPackageManager();
        // The query intent only finds matching activities; it carries no message.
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
            intent.putExtra(Intent.EXTRA_SUBJECT, appName);
            intent.putExtra(Intent.EXTRA_TEXT, "\n"+resources.getString(R.string.share_subject) + "\n\nhttps://play.google.com/store/apps/details?id=" +getActivity().getPackageName() + "\n\n");
            intents.add(new LabeledIntent(intent, packageName, info.loadLabel(pm), info.icon));
        }
        // EXTRA_INITIAL_INTENTS shows the per-app intents ahead of the chooser's own targets.
        extraIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new LabeledIntent[intents.size()]));

        startActivity(extraIntent);
    }

    /**
     * Counts checked models for the confirmation message; deleting happens only if Yes runs
     * DeleteConfirmClickListener.
     */
    public void deleteFiles() {
        int totalCheckedItem=0;
        for (int j = 0; j < fileModels.size(); j++) {
            boolean ischecked = fileModels.get(j).getImageChecked();
            if (ischecked) {
                totalCheckedItem += 1;
            }
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // Kept in a field so the listener classes can dismiss it and colour its buttons.
        dialog = alertDialogBuilder.create();
        dialog.setTitle("Confirm");
        dialog.setMessage("Are you sure to delete " + totalCheckedItem + " Videos ?");
        dialog.setCancelable(true);
        dialog.setOnShowListener(new ButtonColorOnShowListener());

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
                new DeleteConfirmClickListener());

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
                new CancelClickListener());

        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Deletes every checked file and drops its model, restores the normal menu after any success,
     * then re-reads the folder and shows the result.
     */
    final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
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
                        // Removing shifts later models left by one, so --i makes the loop revisit
                        // index i. Example: with models 2 and 3 checked, removing 2 moves 3 into
                        // index 2, i drops to 1, and the next pass checks index 2.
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
            // Rebuilds the list and adapter from the disk, so files that could not be deleted stay
            // visible.
            setRecyclerView();
            // Success is told only when every checked file was deleted, and at least one was.
            if (failedCount > 0) {
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            } else if (deletedCount > 0) {
                Toast.makeText(getContext(), "Sucessfully deleted", Toast.LENGTH_SHORT).show();
            }
            wp_SavedVideosFragment.this.dialog.dismiss();
        }
    }

    final class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int id) {
            wp_SavedVideosFragment.this.dialog.dismiss();
        }
    }

    /**
     * Colours both buttons in the show callback, once the dialog has been shown and its buttons
     * are available.
     */
    final class ButtonColorOnShowListener implements DialogInterface.OnShowListener {

        @Override
        public final void onShow(DialogInterface dialog) {
            wp_SavedVideosFragment.this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources()
                    .getColor(R.color.colorPrimary));
            wp_SavedVideosFragment.this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources()
                    .getColor(R.color.colorPrimary));
        }
    }

    /**
     * Keeps a stored "clickCount" and returns true once every six calls: starting at 0, calls one
     * to five save 1 to 5 and return false, and the sixth finds 5, saves 0 and returns true.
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
