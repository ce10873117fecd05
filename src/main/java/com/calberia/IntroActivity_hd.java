/*
 * Decides on launch whether to show the intro. A "intro" boolean in the private "MyPrefs"
 * preferences, false by default, sends a returning user straight to MainActivity_hd and closes
 * this activity. Otherwise a one-button notice dialog is shown over four slides added to the
 * MaterialIntroActivity base. When the base class reports the slides finished, onFinish stores
 * true under the same key and starts MainActivity_hd, so the intro shows again only if that flag
 * is cleared.
 */
package com.calberia;

import agency.tango.materialintroscreen.MaterialIntroActivity;
import agency.tango.materialintroscreen.SlideFragmentBuilder;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class IntroActivity_hd extends  MaterialIntroActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The file name and key here must match the ones written in onFinish, or the intro will
        // show on every launch; the false default makes a fresh install see it.
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        boolean start = prefs.getBoolean("intro", false);


        Loger_hd.print("start value = " +start+"");

       if(start){

           Loger_hd.print("mainactivity calling from Direct");

           startActivity(new Intent(IntroActivity_hd.this,MainActivity_hd.class));
           // finish() does not end onCreate, so the return keeps the dialog and slides below
           // from being set up on a closing activity.
           finish();
           return;

       }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Video Downloader");
        dialog.setMessage("Due to legal restrictions, " +
                "videos\non YouTube CANNOT be\ndownloaded.\n\n"
        + "Please download from other\nwebsites. \n \nBy using app,"
        + "You agree to our terms and policy");
        // With a null listener the OK button only dismisses the dialog; accepting the notice is
        // not stored anywhere.
        dialog.setPositiveButton("OK",
                null);

        AlertDialog alertDialog=dialog.create();
        alertDialog.show();

        enableLastSlideAlphaExitTransition(true);

        setSkipButtonVisible();



        // Slides appear in the order they are added and share background and button colours; only
        // the image, title and description differ between them.
        addSlide(new SlideFragmentBuilder()
                .backgroundColor(R.color.ksw_md_solid_checked)
                .buttonsColor(R.color.colorAccent)

                .image(R.drawable.screener_5)
                .title("Open Sites")
                .description("Open the different site")
                .build());

        addSlide(new SlideFragmentBuilder()
                .backgroundColor(R.color.ksw_md_solid_checked)
                .buttonsColor(R.color.colorAccent)

                .image(R.drawable.screener_1)
                .title("Download Video")
                .description("Click on this download button and download video")
                .build());

        addSlide(new SlideFragmentBuilder()
                .backgroundColor(R.color.ksw_md_solid_checked)
                .buttonsColor(R.color.colorAccent)
                .image(R.drawable.screener_4)
                .title("Downloaded Media")
                .description("Open the saved media ")
                .build());

        addSlide(new SlideFragmentBuilder()
                .backgroundColor(R.color.ksw_md_solid_checked)
                .buttonsColor(R.color.colorAccent)

                .image(R.drawable.screener_2)
                .title("Copy URL")
                .description("Open Instagram and Select copy share url on any public image/video")
                .build());






    }

    @Override
    public void onFinish() {



        super.onFinish();
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a new onCreate in this process already reads true.
        getSharedPreferences("MyPrefs", MODE_PRIVATE).edit().putBoolean("intro", true).apply();
        Loger_hd.print("mainactivity calling from onFinish method");
        startActivity(new Intent(getApplicationContext(),MainActivity_hd.class));


    }
}
