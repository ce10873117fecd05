/*
 * Fills list rows from two parallel lists, titles and image URLs, matched by position. Each row is
 * a yt_dialog_custom view whose text shows the title and whose image view is handed to
 * Imageloader_hd with the URL. The row count follows the URL list alone. basicInitializations
 * starts a worker thread that posts back to the adapter's Handler. There progressDialog is
 * dismissed and, if connectionBroken was set, the flag is cleared and a toast is shown.
 */
package com.calberia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class LazyAdapter_hd extends BaseAdapter {

    private Activity activity;

    ProgressDialog progressDialog;
    String title="";
    String subtitle="";

    ArrayList<String> imageUrls;
    ArrayList<String> titles;



    private boolean connectionBroken = false;
    /**
     * A Handler built with no looper argument binds to the thread that constructs the adapter, so
     * the posted runnable touches the dialog and toast there rather than on the worker thread.
     */
    private Handler handler = new Handler();
    private int counter = 0;


    /**
     * Static, so every instance shares it and each constructor replaces it with the inflater of
     * its own activity.
     */
    private static LayoutInflater inflater=null;
    public Imageloader_hd imageLoader;

    public LazyAdapter_hd(Activity a, ArrayList<String> imagesurls, ArrayList<String> titles) {
        activity = a;
        this.imageUrls=imagesurls;
        this.titles=titles;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new Imageloader_hd(activity.getApplicationContext());
    }

    public int getCount() {
        return imageUrls.size();
    }

    public Object getItem(int position) {
        // Returns the position itself as a boxed int, not the URL or title stored at it.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }



    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.yt_dialog_custom, null);


        ImageView image=(ImageView)vi.findViewById(R.id.yt_preview);



     String title="";
        try {
            // With 5 URLs and 3 titles, rows 3 and 4 catch the index error and keep an empty title
            // while still loading their images.
            title=titles.get(position);
        }catch (Exception  e){
            e.printStackTrace();
        }
        TextView titleText = (TextView) vi.findViewById(R.id.yt_preview_title1);
        titleText.setText(title);


        try {
            imageLoader.DisplayImage(imageUrls.get(position), image);
        }catch (Exception e){
            e.printStackTrace();
        }
        return vi;
    }
    public static String video_play_download="";

    public void basicInitializations(){

        try {


            new Thread() {

                @Override
                public final void run() {


                    progressDialog.setCancelable(false);
                    handler.post(new Runnable() {

                        @Override
                        public final void run() {


                            if (connectionBroken) {
                                connectionBroken = false;
                                progressDialog.dismiss();
                                Toast.makeText(activity, "Internet Connection Break Please try Again!", Toast.LENGTH_LONG).show();
                            } else {

                                progressDialog.dismiss();
                            }

                        }


                    });



                }

            }.start();
        }catch (Exception e){}
    }


}
