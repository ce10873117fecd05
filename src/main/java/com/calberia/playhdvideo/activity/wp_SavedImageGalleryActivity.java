/*
 * Shows the images saved in the app-named folder on external storage, the folder the recent
 * gallery's download copies into, as a slider that starts at the position from the launching
 * intent. onCreate scans the folder once and adds one slide per model in list order, so slide i
 * and imageModels.get(i) name the same file. The repost, share and delete handlers rely on this
 * when they index imageModels with the current slide position. Deleting the last image finishes
 * the activity.
 */
package com.calberia.playhdvideo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.calberia.playhdvideo.R;
import com.calberia.playhdvideo.extras.wp_UtilsV;
import com.calberia.playhdvideo.models.wp_ImageFileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class wp_SavedImageGalleryActivity extends AppCompatActivity implements View.OnClickListener, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    /**
     * Set in onCreate to "/" + app name + "/", relative to the external storage root.
     */
    String storageDir;
    File appDir;
    SliderLayout slider;
    Button repostButton, deleteButton, shareButton;
    File savedDir;
    TextView emptyView;
    File[] files;
    ArrayList<wp_ImageFileModel> imageModels;
    String fileName;
    int filePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resources are only available once the activity is attached
        storageDir = "/" + getString(R.string.app_name) + "/";
        // Same path the recent gallery's download writes to.
        appDir = new File(Environment.getExternalStorageDirectory() + storageDir);
        setContentView(R.layout.wp_activity_image_gallery);
        int min = 1;
        int max = 3;
        Random r = new Random();
        // nextInt(3) + 1 yields 1, 2 or 3, so the ad is requested on about one open in three.
        int number = r.nextInt((max - min) + 1) + min;
        if (number == 1)
            Appdata_hd.ShowLoadedAd(wp_SavedImageGalleryActivity.this);
        Bundle extraArgs = getIntent().getExtras();
        // Without extras, filePosition keeps its default 0 and the slider opens on the first
        // image.
        if (extraArgs != null) {
            fileName = (String) extraArgs.get("fileName");
            filePosition = (Integer) extraArgs.get("filePosition");
        }

        deleteButton = (Button) findViewById(R.id.action_delete);
        shareButton = (Button) findViewById(R.id.action_share);
        repostButton = (Button) findViewById(R.id.action_repost);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        repostButton.setOnClickListener(this);
        slider = (SliderLayout) findViewById(R.id.slider);
        emptyView = (TextView) findViewById(R.id.empty_view);
        // Appending the separator still names the same directory as appDir.
        savedDir = new File(appDir + "" + File.separator);

        imageModels = new ArrayList();

        // A missing folder leaves imageModels empty, and the empty view is shown instead of the
        // slider.
        if (savedDir.isDirectory()) {
            files = savedDir.listFiles();
            Log.e("file length", "" + files.length);
            for (int i = 0; i < files.length; i++) {
                String path = files[i].getAbsolutePath();
                String name = files[i].getName();
                // Case-sensitive suffix check: "a.png" is kept, "a.PNG" is skipped. Order follows
                // listFiles, which the platform does not guarantee.
                if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif")) {
                    wp_ImageFileModel imageFileModel = new wp_ImageFileModel();
                    imageFileModel.setImageFileName(name);
                    imageFileModel.setImageFilePath(path);
                    imageModels.add(imageFileModel);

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
                textSliderView.bundle(new Bundle());
                // Each slide carries its file name under "extra_hd" in its own bundle.
                textSliderView.getBundle()
                        .putString("extra_hd", imageFileModel.getImageFileName());

                slider.addSlider(textSliderView);
            }

            slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_repost:
                Intent whatsappIntent = new Intent();
                whatsappIntent.setAction(Intent.ACTION_SEND);
                whatsappIntent.setType("image/jpeg");
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageModels.get(slider.getCurrentPosition()).getImageFilePath())));
                // Restricts delivery to the WhatsApp app; the type is image/jpeg for every
                // extension.
                whatsappIntent.setPackage("com.whatsapp");
                startActivity(whatsappIntent);
                break;
            case R.id.action_delete:
                final AlertDialog.Builder builder = new AlertDialog.Builder(wp_SavedImageGalleryActivity.this);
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
                                    // Last image: on success the slider and list are emptied and
                                    // the activity closes; if delete fails nothing changes and no
                                    // message is shown.
                                    if (fdelete.delete()) {
                                        Toast.makeText(getApplicationContext(), "Successfully Deleted", Toast.LENGTH_SHORT).show();
                                        slider.removeAllSliders();
                                        imageModels.clear();
                                        finish();
                                    }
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
                // The chooser lets the user pick any app that accepts ACTION_SEND with image/jpeg.
                startActivity(Intent.createChooser(sentIntent, "Share images..."));
                break;
        }
    }

    /**
     * Same counter as in the recent gallery, under the same "clickCount" key: from 0, five calls
     * store 1 to 5 and return false, and the sixth stores 0 and returns true.
     */
    public boolean showFullScreenAd() {
        boolean shouldShowAd = false;
        if (wp_UtilsV.getValue(wp_SavedImageGalleryActivity.this, "clickCount") >= 5) {
            wp_UtilsV.putValue(wp_SavedImageGalleryActivity.this, "clickCount", 0);
            shouldShowAd = true;
        } else {
            wp_UtilsV.putValue(wp_SavedImageGalleryActivity.this, "clickCount", wp_UtilsV.getValue(wp_SavedImageGalleryActivity.this, "clickCount") + 1);
            shouldShowAd = false;

        }
        return shouldShowAd;
    }
}
