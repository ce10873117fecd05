/*
 * Shows the image statuses found in a fixed WhatsApp status folder on external storage as a
 * swipeable slider, starting at the position passed in the launching intent. onCreate scans the
 * folder once and adds one slide per model in list order, so slide i and imageModels.get(i) name
 * the same file. The repost, share, delete and download handlers all index imageModels with the
 * current slide position. Download copies that one file into a folder named after the app through
 * copyDirectory and the static fileNames list, gated by the persistent counter in
 * showFullScreenAd.
 */
package com.calberia.playhdvideo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.calberia.Appdata_hd;
import com.calberia.Insta_hd.Preemanager;
import com.calberia.playhdvideo.R;
import com.calberia.playhdvideo.extras.wp_UtilsV;
import com.calberia.playhdvideo.models.wp_ImageFileModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class wp_RecentImageGalleryActivity extends AppCompatActivity implements View.OnClickListener, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    SliderLayout slider;
    File mediaDir;
    Button repostButton, deleteButton, shareButton, downloadsButton;
    TextView emptyView;
    public int position;
    String appFolder = "";
    /**
     * Source folder for the gallery. It is scanned only once in onCreate, so files added later
     * appear only after the activity is created again.
     */
    File statusesDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
    /**
     * Built while appFolder is still empty, so until the first download this points at the
     * external storage root; the download listener recomputes it with the app name before copying.
     */
    File targetDir = new File(Environment.getExternalStorageDirectory() + appFolder);
    File[] files;
    ArrayList<wp_ImageFileModel> imageModels;
    String fileName;
    int filePosition;
    /**
     * Static, so it is shared by all instances of this activity; the download listener clears it
     * and puts exactly one file name in before each copyDirectory call, which reads it to decide
     * what to copy.
     */
    static ArrayList<String> fileNames = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_recent_activity_image_gallery);


        // Immersive flags for the first frame; showNavigationBar replaces them on KitKat and
        // later.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Without extras, filePosition keeps its default 0 and the slider opens on the first
        // image.
        Bundle extraArgs = getIntent().getExtras();
        if (extraArgs != null) {
            fileName = (String) extraArgs.get("fileName");
            filePosition = (Integer) extraArgs.get("filePosition");
        }
        showNavigationBar();
        deleteButton = (Button) findViewById(R.id.action_delete);
        shareButton = (Button) findViewById(R.id.action_share);
        repostButton = (Button) findViewById(R.id.action_repost);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        repostButton.setOnClickListener(this);
        downloadsButton = (Button) findViewById(R.id.action_downloads);
        downloadsButton.setOnClickListener(new DownloadClickListener());
        slider = (SliderLayout) findViewById(R.id.slider);
        emptyView = (TextView) findViewById(R.id.empty_view);
        mediaDir = new File(statusesDir + "" + File.separator);

        imageModels = new ArrayList();

        // isDirectory is false when the folder is missing, which leaves imageModels empty and
        // leads to the empty view below.
        if (mediaDir.isDirectory()) {
            files = mediaDir.listFiles();
            Log.e("file length", "" + files.length);
            for (int i = 0; i < files.length; i++) {
                String path = files[i].getAbsolutePath();
                String name = files[i].getName();
                // Case-sensitive suffix check: "a.jpg" is kept, "a.JPG" and "b.mp4" are skipped.
                // Order follows listFiles, which the platform does not guarantee.
                if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif")) {
                    wp_ImageFileModel imageFileModel = new wp_ImageFileModel();
                    imageFileModel.setImageFileName(name);
                    imageFileModel.setImageFilePath(path);
                    imageModels.add(imageFileModel);
                    showNavigationBar();
                }


            }
        }
        Log.e("filModelArrayLis Size 1", "" + imageModels.size());
        if (imageModels.size() != 0) {

            for (int i = 0; i < imageModels.size(); i++) {
                Log.e("filModelArrayList Size", "" + imageModels.size());
                TextSliderView textSliderView = new TextSliderView(this);
                final wp_ImageFileModel imageFileModel = imageModels.get(i);
                textSliderView.description(imageFileModel.getImageFileName())
                        .image(new File(imageFileModel.getImageFilePath()))
                        .setScaleType(BaseSliderView.ScaleType.CenterInside)
                        .setOnSliderClickListener(this);
                // Each slide carries its file name under "extra_hd" in its own bundle.
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putString("extra_hd", imageFileModel.getImageFileName());

                slider.addSlider(textSliderView);
            }

            slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            // Interval between automatic slide changes, 4000 ms.
            slider.setDuration(4000);
            slider.addOnPageChangeListener(this);
            // filePosition is used as an index into this scan's order, so it points at the
            // intended file only if the caller listed the folder in the same order.
            slider.setCurrentPosition(filePosition);
        } else {
            // No images: the slider is hidden and the empty text shown, while the buttons stay on
            // screen.
            slider.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            showNavigationBar();
        }

    }

    final class DownloadClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // showFullScreenAd advances the stored counter on every click, and the copy runs only
            // when it returns false; with the counter at 5 the click just resets it to 0.
            if (!showFullScreenAd()) {
                fileNames.clear();
                // Keeps the part after the last '/', e.g. ".../.Statuses/abc.jpg" gives "abc.jpg",
                // which copyDirectory resolves again inside statusesDir.
                fileNames.add(imageModels.get(slider.getCurrentPosition()).getImageFilePath().substring(imageModels.get(slider.getCurrentPosition()).getImageFilePath().lastIndexOf("/") + 1));
                try {

                    appFolder = "/" + getResources().getString(R.string.app_name) + "/";
                    targetDir = new File(Environment.getExternalStorageDirectory() + appFolder);
                    // The source is a directory, so copyDirectory creates targetDir if needed and
                    // copies just the one name in fileNames. If that file is gone, opening it
                    // throws FileNotFoundException, which lands in the catch below.
                    copyDirectory(statusesDir, targetDir);

                    Toast.makeText(getApplicationContext(), "Successfully downloaded", Toast.LENGTH_SHORT).show();

                    int min = 1;
                    int max = 2;
                    Random r = new Random();
                    // nextInt(2) + 1 yields 1 or 2 with equal chance: on 1 a loaded ad is shown,
                    // on 2 the rate dialog appears unless Preemanager.getcheck() returns true.
                    int number = r.nextInt(max - min + 1) + min;
                    if (number == 1) {
                        Appdata_hd.ShowLoadedAd(getApplicationContext());
                    } else {

                        if (!Preemanager.getcheck()) {
                            Appdata_hd.showrateUsdialog(wp_RecentImageGalleryActivity.this);
                        }
                    }


                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                showNavigationBar();
            }
        }
    }

    @Override
    protected void onStop() {

        // Stops the slider's automatic paging while the activity is not visible.
        slider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // For a directory, only the entries named in fileNames are copied.
    public void copyDirectory(File sourceLocation, File targetLocation)
            throws IOException {

        // Recursive: a directory call makes one child call per name in fileNames, and each child
        // lands in the file branch when that entry is a regular file.
        if (sourceLocation.isDirectory()) {
            // mkdirs also creates missing parents; its result is not checked, so a failure
            // surfaces as the FileOutputStream throwing.
            if (!targetLocation.exists()) {
                targetLocation.mkdirs();
            }

            for (int i = 0; i < fileNames.size(); i++) {
                File sourceFile = new File(sourceLocation, fileNames.get(i));
                copyDirectory(sourceFile, new File(targetLocation, fileNames.get(i)));
            }
        } else {
            // An existing file at the target is overwritten. Both streams are closed also when a
            // read or write throws.
            try (InputStream in = new FileInputStream(sourceLocation);
                 OutputStream out = new FileOutputStream(targetLocation)) {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop; each chunk is at most
                // 1024 bytes and only len bytes are written.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_repost:
                Intent whatsappIntent = new Intent();
                whatsappIntent.setAction(Intent.ACTION_SEND);
                whatsappIntent.setType("image/jpeg");
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageModels.get(slider.getCurrentPosition()).getImageFilePath())));
                // setPackage restricts delivery to the WhatsApp app; the MIME type is image/jpeg
                // even for .png or .gif files.
                whatsappIntent.setPackage("com.whatsapp");
                startActivity(whatsappIntent);
                break;
            case R.id.action_delete:
                final AlertDialog.Builder builder = new AlertDialog.Builder(wp_RecentImageGalleryActivity.this);
                builder.setTitle("DELETE!");
                builder.setMessage("are you sure ?");
                // Not cancelable, so only Yes or No closes the dialog.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The position is read when Yes is tapped, so it names the slide
                                // on screen at that moment.
                                File fdelete = new File(imageModels.get(slider.getCurrentPosition()).getImageFilePath());
                                // Slider and list are removed at the same position so that slide i
                                // stays matched to imageModels.get(i).
                                // The slide is removed only if its file was actually deleted.
                                if (imageModels.size() != 1) {
                                    if (fdelete.delete()) {
                                        Toast.makeText(getApplicationContext(), "Successfully Deleted", Toast.LENGTH_SHORT).show();
                                        int current = slider.getCurrentPosition();
                                        slider.removeSliderAt(current);
                                        imageModels.remove(current);
                                    }
                                } else {
                                    if (fdelete.delete()) {
                                        Toast.makeText(getApplicationContext(), "Successfully Deleted", Toast.LENGTH_SHORT).show();
                                        int min = 1;
                                        int max = 2;
                                        Random r = new Random();
                                        // As in the download handler, an even chance of showing a
                                        // loaded ad before the activity closes.
                                        int number = r.nextInt(max - min + 1) + min;
                                        if (number == 1) {
                                            Appdata_hd.ShowLoadedAd(getApplicationContext());
                                        }
                                        slider.removeAllSliders();
                                        imageModels.clear();
                                        finish();
                                    }
                                }
                                // Runs after either branch: a file that still exists means delete
                                // failed, and its slide was left in place.
                                if (fdelete.exists()) {
                                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });


                builder.show();

                break;


            case R.id.action_share:
                Intent sentIntent = new Intent();
                sentIntent.setAction(Intent.ACTION_SEND);
                sentIntent.setType("image/jpeg");
                sentIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageModels.get(slider.getCurrentPosition()).getImageFilePath())));
                startActivity(Intent.createChooser(sentIntent, "Share images..."));
                break;
        }
        // Re-applies the immersive layout after every click, including ids not handled by the
        // switch.
        showNavigationBar();
    }

    /**
     * Starting from 0, calls one to five store 1 to 5 and return false; the sixth call sees 5,
     * stores 0 and returns true, so true comes back once in every six calls. The count lives in
     * wp_UtilsV under "clickCount".
     */
    public boolean showFullScreenAd() {
        boolean shouldShowAd = false;

        if (wp_UtilsV.getValue(wp_RecentImageGalleryActivity.this, "clickCount") >= 5) {
            wp_UtilsV.putValue(wp_RecentImageGalleryActivity.this, "clickCount", 0);
            shouldShowAd = true;
        } else {
            wp_UtilsV.putValue(wp_RecentImageGalleryActivity.this, "clickCount", wp_UtilsV.getValue(wp_RecentImageGalleryActivity.this, "clickCount") + 1);
            shouldShowAd = false;

        }
        return shouldShowAd;
    }

    private void showNavigationBar() {
        // On versions before KitKat nothing is changed here, and the flags from onCreate stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            final View decorView = getWindow().getDecorView();
            decorView
                    .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // Puts the same flags back whenever a visibility change arrives with
                            // SYSTEM_UI_FLAG_FULLSCREEN clear; the flags set here never include
                            // that bit. Each showNavigationBar call replaces the decor view's
                            // single listener.
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                decorView.setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                            }
                        }
                    });
        }
    }
}
