/*
 * Lists the .mp4 files in a fixed hidden status folder on external storage in a three-column grid,
 * and lets a long press switch the options menu into a selection mode for selecting all or saving
 * the checked videos. fetchImageLocationAndName creates a fresh videoModels list, which the video
 * adapter is then built on, and the menu handlers read each model's checked flag back from it.
 * Saving uses the static selectedFileNames list of wp_RecentImagesFragment: SaveFiles fills it,
 * and after confirmation copyDirectory copies each listed name into a folder named after the app.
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the image adapter's long-click interface and passes itself to videoAdapter's
 * long-click setter.
 */
public class wp_RecentVideosFragment extends Fragment implements wp_ImageGridRecycerAdapter.onItemLongClickListener {


    private static final String TAB_POSITION = "tab_position";
    Menu optionsMenu;
    RecyclerView recyclerView;
    File[] files;
    File statusDir;
    /**
     * Replaced by a new list on every fetchImageLocationAndName call; it is null until the first
     * call.
     */
    ArrayList<wp_FileModel> videoModels;
    boolean selectionMode;
    wp_VideoGridRecycerAdapter videoAdapter;
    AlertDialog confirmDialog;
    String downloadSubPath="";
    /**
     * The folder that is scanned for videos and that copies are taken from.
     */
    File sourceDir = new File(Environment.getExternalStorageDirectory()+"/Whatsapp/Media/.Statuses/");
    /**
     * Starts as the storage root, since downloadSubPath is still empty; ConfirmDownloadListener
     * replaces it before any copy.
     */
    File downloadDir = new File(Environment.getExternalStorageDirectory()+downloadSubPath);

    View rootView;

    public wp_RecentVideosFragment() {

        // Required empty public constructor
    }
    public static wp_RecentVideosFragment newInstance(int tabPosition) {
        wp_RecentVideosFragment fragment = new wp_RecentVideosFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_POSITION, tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No context is cached here; later handlers call getContext() each time.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         rootView = inflater.inflate(R.layout.wp_fragment_saved_video, container, false);

        // Must come before the adapter is built, because videoModels is created inside this call
        // and would otherwise still be null.
        fetchImageLocationAndName();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.videoGridRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recyclerView.setHasFixedSize(true);

        // The adapter is given the list object that exists now; a later fetch makes a new list
        // that this adapter does not see.
        videoAdapter = new wp_VideoGridRecycerAdapter(getActivity(),videoModels, 323);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemLongClickListener(this);
        return rootView;
    }


    public void fetchImageLocationAndName(){



        // When storage is not mounted only a toast is shown; statusDir keeps its earlier value,
        // null on the first call, and the check below decides whether to scan.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            statusDir = new File(sourceDir + File.separator);

            Log.e("file location", statusDir.toString());

        } else
        {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                    .show();
        }

        // A new list on each call means a view that is created again does not list each file
        // twice.
        videoModels = new ArrayList<>();


        if (statusDir != null && statusDir.isDirectory()) {
             // listFiles returns null when the folder cannot be read, which the null checks below
             // cover.
             files = statusDir.listFiles();
            Log.e("file length",""+(files != null ? files.length : 0));
            if (files != null) {
                for (int i=0; i<files.length; i++) {
                    String videoFilePath = files[i].getAbsolutePath();
                    String videoFileName = files[i].getName();


                    // Matches names that end in ".mp4" in any case. For example, "a.MP4" counts
                    // but "a.mp4.tmp" does not.
                    if(videoFileName.toLowerCase().endsWith(".mp4")){

                        wp_FileModel video=new wp_FileModel();
                        video.setImageFilePath(videoFilePath);
                        // Only the path and the checked flag are set; SaveFiles takes each file
                        // name from the path.
                        video.setImageChecked(false);
                        videoModels.add(video);
                    }


                    Log.e("file path string ", videoFilePath);




                }
            }
        }

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater paramMenuInflater)
    {


        // Group 1 is shown in selection mode and group 2 otherwise, matching selectionMode when
        // the menu is rebuilt.
        getActivity().getMenuInflater().inflate(R.menu.wp_menu_recent_video_fragment, menu);
        optionsMenu = menu;
        if(selectionMode){

            optionsMenu.setGroupVisible(R.id.menuGroup1,true);
            optionsMenu.setGroupVisible(R.id.menuGroup2,false);
        }
        else {
            super.onCreateOptionsMenu(menu,paramMenuInflater);
            optionsMenu.setGroupVisible(R.id.menuGroup1,false);
            optionsMenu.setGroupVisible(R.id.menuGroup2,true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Stays true for every item handled here; only unhandled items take the value from the
        // superclass.
        boolean result=true;
        if(id==R.id.action_close){
            selectionMode=false;
            optionsMenu.setGroupVisible(R.id.menuGroup1,false);
            optionsMenu.setGroupVisible(R.id.menuGroup2,true);
            videoAdapter.hideAllCheckbox();
        }
        else if(id==R.id.action_download){
            SaveFiles();

        }
        else if (id == R.id.action_rate_us) {



            // The market: link is tried first; if no activity handles it, the
            // ActivityNotFoundException makes it fall back to the web address.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
            }

        }

        else if (id == R.id.action_share_this_app) {


            shareThisApp();

        }
        else if (id == R.id.action_select_all) {

            videoAdapter.selectAllImages();
        }
        else{

            result=super.onOptionsItemSelected(item);
        }

        return result;



    }
    /**
     * Opens a chooser for a plain-text message with the app name as subject and a store link as
     * text, plus one LabeledIntent per activity that handles ACTION_SEND for text/plain, each
     * aimed at that component with its own label and icon.
     */
    public void shareThisApp() {

        Resources res = getResources();
        Intent shareIntent = new Intent();
        shareIntent.setType("text/plain");
        String shareSubtext = getString(R.string.app_name);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubtext);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + res.getString(R.string.share_subject) + "\n\nhttps://play.google.com/store/apps/details?id=" + getContext().getPackageName() + " \n\n");
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        Intent openInChooser = Intent.createChooser(shareIntent, res.getString(R.string.share_chooser_text));

        PackageManager pm = getContext().getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, shareSubtext);
            intent.putExtra(Intent.EXTRA_TEXT, "\n" + res.getString(R.string.share_subject) + "\n\nhttps://play.google.com/store/apps/details?id=" + getContext().getPackageName() + "\n\n");
            intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
        }

        LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);

        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

        startActivity(openInChooser);
    }
    @Override
    public void onItemLongClick(int position) {
        // Enters selection mode and shows the selection group at once, without rebuilding the
        // menu.
        selectionMode=true;
        optionsMenu.setGroupVisible(R.id.menuGroup1,true);
        optionsMenu.setGroupVisible(R.id.menuGroup2,false);
    }


    /**
     * Clears the shared static list in wp_RecentImagesFragment and refills it with the names of
     * the checked videos, so any names the image fragment gathered earlier are lost.
     */
    public void SaveFiles() {


        wp_RecentImagesFragment.selectedFileNames.clear();
        int selectedFiles=0;
        for (int i=0;i<videoModels.size();i++) {


            if(videoModels.get(i).getImageChecked()){
                selectedFiles+=1;
                // Keeps the part after the last "/": "/x/y/v.mp4" gives "v.mp4".
                wp_RecentImagesFragment.selectedFileNames.add(videoModels.get(i).getImageFilePath()
                        .substring(videoModels.get(i).getImageFilePath().lastIndexOf("/" )+1));
            }
        }

        confirmDialog=new AlertDialog.Builder(getActivity()).create();
        confirmDialog.setTitle("Confirm");
        confirmDialog.setMessage("Are you sure to save "+selectedFiles+" videos ?");
        confirmDialog.setCancelable(true);
        confirmDialog.setOnShowListener(new ButtonColorListener());
        confirmDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new ConfirmDownloadListener());
        confirmDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DismissDialogListener());
        confirmDialog.show();
        confirmDialog.getWindow().setGravity(Gravity.CENTER);


    }


    /**
     * Sets the target to the storage root plus "/<app name>/" and copies the names in the shared
     * list. Here only the checkboxes are hidden; selectionMode and the menu groups are changed
     * only by action_close. The dialog is dismissed whether or not the copy threw.
     */
    final class ConfirmDownloadListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            try {
                downloadSubPath="/"+getResources().getString(R.string.app_name)+"/";
                downloadDir = new File(Environment.getExternalStorageDirectory()+ downloadSubPath );
                copyDirectory(sourceDir,downloadDir);
                // These run only when the copy did not throw.
                videoAdapter.hideAllCheckbox();
                Toast.makeText(getContext(),"Selected Vedio has been downloaded.", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(getContext(),"Something went wrong", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            confirmDialog.dismiss();
        }
    }

    /**
     * Colors both dialog buttons once the dialog is shown, since its buttons exist only after
     * show().
     */
    final class ButtonColorListener implements DialogInterface.OnShowListener {
        @Override
        public final void onShow(DialogInterface dialogInterface) {
            confirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    final class DismissDialogListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            confirmDialog.dismiss();
        }
    }

    /**
     * For a folder source it creates the target with mkdirs if needed and recurses once per name
     * in the shared list, pairing sourceLocation/name with targetLocation/name. A file source is
     * copied in 1024-byte chunks, and an existing target file is overwritten.
     */
    public void copyDirectory(File sourceLocation , File targetLocation) throws IOException {

        if (sourceLocation.isDirectory()) {

            if (!targetLocation.exists()) {
                targetLocation.mkdirs();
            }

            for(int i=0;i<wp_RecentImagesFragment.selectedFileNames.size();i++){

                copyDirectory(new File(sourceLocation, wp_RecentImagesFragment.selectedFileNames.get(i)), new File(targetLocation, wp_RecentImagesFragment.selectedFileNames.get(i)));
            }
        } else {

            // Both streams are closed also when a read or write throws.
            try (InputStream in = new FileInputStream(sourceLocation);
                 OutputStream out = new FileOutputStream(targetLocation)) {

                // Copy the bits from input stream to output stream
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * Uses the same "clickCount" key as wp_RecentImagesFragment and returns true on every sixth
     * call: a stored 5 is reset to 0 and gives true, and any lower value is incremented and gives
     * false.
     */
    public boolean showFullScreenAd(){

        boolean shouldShowAd=false;
        int clickValue= wp_UtilsV.getValue(getActivity(),"clickCount");
        if(clickValue>= 5){
            wp_UtilsV.putValue(getContext(),"clickCount",0);
            shouldShowAd=true;
        }
        else{

            wp_UtilsV.putValue(getActivity(),"clickCount",clickValue+1);

        }


        return shouldShowAd;

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
