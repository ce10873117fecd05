/*
 * Lists the image files found in a fixed hidden status folder on external storage in a
 * three-column grid, and lets a long press switch the options menu into a selection mode for
 * sharing, selecting all or saving the checked images. fetchImageLocationAndName fills fileModels
 * from the folder, the adapter is built on that same list, and the menu handlers read each model's
 * checked flag back from it. Saving runs in a fixed order: SaveFiles gathers the checked names
 * into the static selectedFileNames list and shows a confirm dialog, and on "Yes"
 * ConfirmDownloadListener sets the target folder and copyDirectory copies each listed name into
 * it. wp_RecentVideosFragment fills and reads the same static list.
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

import com.calberia.playhdvideo.R;
import com.calberia.playhdvideo.adapter.wp_ImageGridRecycerAdapter;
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
 * Receives long presses from the image adapter; the selection state lives in selectionMode, in the
 * checked flags of fileModels and in which menu group is visible.
 */
public class wp_RecentImagesFragment extends Fragment implements wp_ImageGridRecycerAdapter.onItemLongClickListener {


    /**
     * Bundle key under which newInstance stores the tab position.
     */
    public static final String TAB_POSITION = "tab_position";
    /**
     * Holds bare file names such as "a.jpg", not full paths, for copyDirectory to look up in the
     * source folder. Being static, it is shared by all instances and by wp_RecentVideosFragment,
     * so whichever SaveFiles ran last decides what the next copy takes.
     */
    static ArrayList<String> selectedFileNames=new ArrayList<>();
    RecyclerView recyclerView;
    File[] files;
    File statusDir;
    String fileName;
    String filePath;
    String downloadSubPath="";
    /**
     * The folder that is scanned for images and that copies are taken from.
     */
    File sourceDir = new File(Environment.getExternalStorageDirectory()+"/Whatsapp/Media/.Statuses/");
    /**
     * Built while downloadSubPath is still empty, so it starts as the storage root;
     * ConfirmDownloadListener replaces it before any copy.
     */
    File downloadDir = new File(Environment.getExternalStorageDirectory()+downloadSubPath);
    /**
     * One model per listed image, in the order listFiles returned them; the adapter is given this
     * same list object.
     */
    ArrayList<wp_FileModel> fileModels;
    /**
     * Set in onCreateOptionsMenu; onItemLongClick and the menu handlers switch its two groups, so
     * they need the menu to have been created first.
     */
    Menu optionsMenu;
    wp_ImageGridRecycerAdapter imageAdapter;
    /**
     * True after a long press, false after close or a successful save; onCreateOptionsMenu reads
     * it so a rebuilt menu shows the matching group.
     */
    boolean selectionMode;
    Context appContext;
    View rootView;
    /**
     * The dialog made by the latest SaveFiles call; the inner listeners reach it through this
     * field.
     */
    AlertDialog confirmDialog;

    public wp_RecentImagesFragment() {

        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param tabPosition the position of the fragment
     * @return A new instance of fragment wp_RecentImagesFragment.
     */
    public static wp_RecentImagesFragment newInstance(int tabPosition) {
        wp_RecentImagesFragment fragment = new wp_RecentImagesFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_POSITION, tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The application context is kept so the rate and share handlers can read the package name
        // and the package manager.
        appContext=getActivity().getApplicationContext();
        // Created once here, before any view exists, so fetchImageLocationAndName can clear and
        // refill the same list that each adapter holds.
        fileModels=new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.wp_fragment_saved_images, container, false);
        // Fills the list and wires the grid before the view is returned.
        setRecyclerView();
        return rootView;

    }
    public void setRecyclerView() {

        // Runs before the adapter is built, so the adapter starts with the current files.
        fetchImageLocationAndName();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.imgGridRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recyclerView.setHasFixedSize(true);
        imageAdapter = new wp_ImageGridRecycerAdapter(getActivity(),fileModels, 72);
        recyclerView.setAdapter(imageAdapter);
        // Long presses in the grid reach onItemLongClick on this fragment.
        imageAdapter.setOnItemLongClickListener(this);

    }
    /**
     * Rebuilds fileModels from the files currently in sourceDir, keeping only image-like names;
     * the list object stays the same, only its contents change.
     */
    public void fetchImageLocationAndName(){

        // Emptied first, so a view that is created again does not list each file twice.
        fileModels.clear();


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

        if (statusDir != null && statusDir.isDirectory()) {
            // listFiles returns null when the folder cannot be read, which the null checks below
            // cover.
            files = statusDir.listFiles();
            Log.e("file length",""+(files != null ? files.length : 0));
            if (files != null) {
                for (int i=0; i<files.length; i++) {
                    filePath = files[i].getAbsolutePath();
                    fileName = files[i].getName();
                    // The suffix match is case-sensitive: "a.jpg" is listed but "a.JPG" is not.
                    if ((fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".gif"))){
                        wp_FileModel imageModel=new wp_FileModel();
                        imageModel.setImageFilePath(filePath);
                        imageModel.setImageFileName(fileName);
                        // Every image starts unchecked, so a rescan drops any earlier selection.
                        imageModel.setImageChecked(false);
                        fileModels.add(imageModel);
                    }

                }
            }
        }



    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater paramMenuInflater)
    {


        // Group 1 is shown in selection mode and group 2 otherwise; the groups are set right after
        // inflating so the menu matches selectionMode.
        getActivity().getMenuInflater().inflate(R.menu.wp_menu_recent_images_fragment, menu);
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

        // Leaves selection mode: restores the normal group and hides the checkboxes.
        if(id==R.id.action_close){
            selectionMode=false;
            optionsMenu.setGroupVisible(R.id.menuGroup1,false);
            optionsMenu.setGroupVisible(R.id.menuGroup2,true);
            imageAdapter.hideAllCheckbox();

            return true;
        }
        if(id==R.id.action_download){
            SaveFiles();

            return true;
        }


        if (id == R.id.action_rate_us) {



            // The market: link is tried first; if no activity handles it, the
            // ActivityNotFoundException makes it fall back to the web address.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appContext.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appContext.getPackageName())));
            }

            return true;
        }

        if (id == R.id.action_share) {

            ArrayList<Uri> imageUris=new ArrayList<>();

            // Collects the checked images in list order; with five images and the second and
            // fourth checked, imageUris gets two file Uris.
            for(int i = 0;i<fileModels.size();i++){


                if(fileModels.get(i).getImageChecked()){

                    Log.e("image is checked or not", fileModels.get(i).getImageChecked()+"");
                    Log.e("imag file path for shar", fileModels.get(i).getImageFilePath());
                    imageUris.add(Uri.fromFile(new File(fileModels.get(i).getImageFilePath())));
                }
            }

            final Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("image/jpeg");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            // Lets the receiving app read the shared file Uris.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share images..."));
            return true;
        }

        if (id == R.id.action_share_this_app) {


            shareThisApp();

            return true;
        }

        if (id == R.id.action_select_all) {

            imageAdapter.selectAllImages();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onItemLongClick(int position) {
        selectionMode=true;
        // Switches to the selection group at once, without rebuilding the menu.
        optionsMenu.setGroupVisible(R.id.menuGroup1,true);
        optionsMenu.setGroupVisible(R.id.menuGroup2,false);
    }
    /**
     * Opens a chooser for a plain-text message with the app name as subject and a store link as
     * text. It also queries every activity that handles ACTION_SEND for text/plain and adds one
     * LabeledIntent per activity, each aimed at that component with the same subject and text, as
     * initial intents with the activity's own label and icon.
     */
    public void shareThisApp() {

        Resources res = getResources();
        Intent shareIntent = new Intent();
        shareIntent.setType("text/plain");
        String shareSubtext = getString(R.string.app_name);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubtext);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + res.getString(R.string.share_subject) + "\n\nhttps://play.google.com/store/apps/details?id=" + appContext.getPackageName() + " \n\n");
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        Intent openInChooser = Intent.createChooser(shareIntent, res.getString(R.string.share_chooser_text));

        PackageManager pm = appContext.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, shareSubtext);
            intent.putExtra(Intent.EXTRA_TEXT, "\n" + res.getString(R.string.share_subject) + "\n\nhttps://play.google.com/store/apps/details?id=" + appContext.getPackageName() + "\n\n");
            intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
        }

        LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);

        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

        startActivity(openInChooser);
    }

    /**
     * Colors both dialog buttons; it runs on show because AlertDialog buttons exist only once the
     * dialog has been shown.
     */
    final class ButtonColorListener implements DialogInterface.OnShowListener {
        @Override
        public final void onShow(DialogInterface dialogInterface) {
            confirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Counts the checked images and stores their names in selectedFileNames, then asks for
     * confirmation; with nothing checked the dialog still appears, reading "save 0 Images".
     */
    public void SaveFiles() {

        selectedFileNames.clear();
        int selectedFiles=0;
        for (int i = 0; i < fileModels.size(); i++) {


            if(fileModels.get(i).getImageChecked()){
                selectedFiles+=1;
                // Keeps the part after the last "/": "/x/y/a.jpg" gives "a.jpg"; a path without
                // "/" gives lastIndexOf -1 and so the whole string.
                selectedFileNames.add(fileModels.get(i).getImageFilePath().substring(fileModels.get(i).getImageFilePath().lastIndexOf("/" )+1));
            }

        }


        confirmDialog=new AlertDialog.Builder(getActivity()).create();
        confirmDialog.setTitle("Confirm");
        confirmDialog.setMessage("Are you sure to save "+selectedFiles+" Images ?");
        confirmDialog.setCancelable(true);

        // The show listener must be set before show() for the button colors to be applied.
        confirmDialog.setOnShowListener(new ButtonColorListener());
        confirmDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new ConfirmDownloadListener());
        confirmDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DismissDialogListener());
        confirmDialog.show();
        // The gravity is set on the window of the dialog that is now showing.
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Sets the target to the storage root plus "/<app name>/" and copies the selected names. Only
     * when the copy does not throw does it leave selection mode and report success; on an
     * IOException it shows an error toast. The dialog is dismissed in both cases.
     */
    final class ConfirmDownloadListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            try {
                downloadSubPath="/"+getResources().getString(R.string.app_name)+"/";
                downloadDir = new File(Environment.getExternalStorageDirectory()+ downloadSubPath );
                copyDirectory(sourceDir,downloadDir);
                selectionMode=false;
                optionsMenu.setGroupVisible(R.id.menuGroup1,false);
                optionsMenu.setGroupVisible(R.id.menuGroup2,true);
                imageAdapter.hideAllCheckbox();
                Toast.makeText(getContext(),"Selected Images has been downloaded.", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(getContext(),"Something went wrong", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            confirmDialog.dismiss();
        }
    }

    final class DismissDialogListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            confirmDialog.dismiss();
        }
    }

    /**
     * For a folder source it creates the target with mkdirs if needed, then recurses once per name
     * in selectedFileNames, pairing sourceLocation/name with targetLocation/name. A file source is
     * copied byte by byte; FileOutputStream truncates an existing target, so a file already saved
     * under that name is overwritten. With ["a.jpg"], sourceDir/a.jpg becomes downloadDir/a.jpg.
     */
    public void copyDirectory(File sourceLocation , File targetLocation) throws IOException {

        if (sourceLocation.isDirectory()) {

            if (!targetLocation.exists()) {
                targetLocation.mkdirs();
            }

            for(int i=0;i<selectedFileNames.size();i++){

                copyDirectory(new File(sourceLocation, selectedFileNames.get(i)), new File(targetLocation, selectedFileNames.get(i)));
            }
        } else {

            // Both streams are closed also when a read or write throws.
            try (InputStream in = new FileInputStream(sourceLocation);
                 OutputStream out = new FileOutputStream(targetLocation)) {

                // Copy the bits from input stream to output stream
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at the end of the file, which ends the loop; each pass copies at
                // most 1024 bytes.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }
    /**
     * Keeps a counter under "clickCount" in wp_UtilsV and returns true on every sixth call.
     * Starting from a stored 0, calls one to five store 1 to 5 and return false, and the sixth
     * finds 5, resets it to 0 and returns true.
     */
    public boolean showFullScreenAd(){

        boolean shouldShowAd=false;
        int clickValue= wp_UtilsV.getValue(getActivity(),"clickCount");
        if(clickValue>=5){
            wp_UtilsV.putValue(getActivity(),"clickCount",0);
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
