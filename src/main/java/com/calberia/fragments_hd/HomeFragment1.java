/*
 * Shows every entry of the app's folder on external storage in a grid and opens Myimageview_hd for
 * a tapped one, handing over the grid and the tapped position through static fields. The path list
 * is filled once in onCreateView by getFromSdcard, which also stores the raw File array in
 * Utility_hd.listFile, so both share one order. The same method sets up the global ImageLoader
 * and, when MainActivity_hd.add1_100 has more than 12 entries, fills a top banner in the
 * activity's layout from entry 12: its icon, app name and a pulsing install label, with a tap
 * opening that entry's "url".
 */
package com.calberia.fragments_hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberia.Appdata_hd;
import com.calberia.MainActivity_hd;
import com.calberia.Myimageview_hd;
import com.calberia.R;
import com.calberia.Utility_hd;
import com.calberia.adapter_hd.Gallery_Adpt;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;

public class HomeFragment1 extends Fragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	String appName;
	Toolbar toolbar;
	TextView hintText;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_gallery_grid, container, false);
		toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_gallery_grid);
		// Must run before the adapter is built, since Gallery_Adpt gets imagePaths as it stands
		// then.
		getFromSdcard();
		appName = getResources().getString(R.string.app_name);
		// Configures the shared ImageLoader before the banner icon is loaded through it.
		initImageLoader(getActivity());
		
		hintText = (TextView) rootView.findViewById(R.id.textView2);
		hintText.setVisibility(View.GONE);
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(0).showImageForEmptyUri(Color.GREEN)
		        .showImageOnFail(Color.BLACK).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
		        .build();

		gridView = (GridView) rootView.findViewById(R.id.gridView1);
		gridView.setAdapter(new Gallery_Adpt(getActivity(), imagePaths));

		// Myimageview_hd reads the grid through this static field rather than from an intent
		// extra.
		Myimageview_hd.grid = gridView;

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				Intent intent = new Intent(getActivity(), Myimageview_hd.class);

				// The position is passed statically; it matches the same index in
				// Utility_hd.listFile because imagePaths is built in that array's order.
				Utility_hd.position = position;
				startActivity(intent);
			}
		});

		try {

			// Index 12 must exist, hence size above 12; any exception in the banner setup, such as
			// a missing view, is printed and the banner is left as it was.
			if (MainActivity_hd.add1_100.size() > 12) {
				// These views are looked up in the activity's layout, not in rootView.
				ImageView topadicon = (ImageView) getActivity().findViewById(R.id.topadicon);

				LinearLayout topadlinear = (LinearLayout) getActivity().findViewById(R.id.lineartopAd);
				topadlinear.setVisibility(View.VISIBLE);
				TextView topadname = (TextView) getActivity().findViewById(R.id.topadname);
				topadname.setVisibility(View.VISIBLE);
				topadname.setSelected(true);
				TextView topinstall = (TextView) getActivity().findViewById(R.id.topadsinstall);
				topinstall.setVisibility(View.VISIBLE);
				setAlphaAnimation(topinstall);

				LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) topadicon.getLayoutParams();
				// Sizes follow screen width: at 1080 px the icon is 216×216, the install label
				// 270×135 and the name 540 wide.
				layoutParam.width = Appdata_hd.screenwidth / 5;
				layoutParam.height = Appdata_hd.screenwidth / 5;

				LinearLayout.LayoutParams layoutParam1 = (LinearLayout.LayoutParams) topinstall.getLayoutParams();
				layoutParam1.width = Appdata_hd.screenwidth / 4;
				layoutParam1.height = Appdata_hd.screenwidth / 8;

				LinearLayout.LayoutParams layoutParam2 = (LinearLayout.LayoutParams) topadname.getLayoutParams();
				layoutParam2.width = Appdata_hd.screenwidth / 2;

				String Iconname = MainActivity_hd.add1_100.get(12).get("name");

				try {

					// The icon URL is MainActivity_hd.url1 followed by the entry's "name".
					ImageLoader.getInstance().displayImage(MainActivity_hd.url1 + Iconname, topadicon,
					        MainActivity_hd.imageOptions, new SimpleImageLoadingListener() {
						        @Override
						        public void onLoadingCancelled(String imageUri, View view) {
							        super.onLoadingCancelled(imageUri, view);
						        }

						        @Override
						        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							        super.onLoadingComplete(imageUri, view, loadedImage);
						        }

						        @Override
						        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							        super.onLoadingFailed(imageUri, view, failReason);
						        }

						        @Override
						        public void onLoadingStarted(String imageUri, View view) {
							        super.onLoadingStarted(imageUri, view);
						        }
					        });

				} catch (Exception e) {
					e.printStackTrace();
				}

				topadname.setText(MainActivity_hd.add1_100.get(12).get("appname"));

				topadlinear.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Checked again at tap time, since add1_100 may have shrunk since the
						// banner was set up.
						if (MainActivity_hd.add1_100.size() > 12) {
							String newurl = MainActivity_hd.add1_100.get(12).get("url");
							Uri browserintent = Uri.parse(newurl);
							Intent intent = new Intent(Intent.ACTION_VIEW, browserintent);
							// The browser screen is kept out of history and opened in its own
							// task.
							intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
							try {
								startActivity(intent);
								
							} catch (ActivityNotFoundException e) {
								// Retries the same URL without the extra flags. If no app can
								// open it either, the tap does nothing.
								try {
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newurl)));
								} catch (ActivityNotFoundException e1) {
									e1.printStackTrace();
								}
							}
						}
					}
				});

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the grid is touched on return; imagePaths is not rescanned, so files added
		// meanwhile appear only after the view is recreated.
		gridView.deferNotifyDataSetChanged();

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	ArrayList<String> imagePaths = new ArrayList<String>();
	DisplayImageOptions imageOptions;

	GridView gridView;

	/**
	 * Lists every entry in the folder, including directories, in place of the earlier entries. If
	 * the folder is missing, both the list and Utility_hd.listFile keep their earlier values.
	 */
	public void getFromSdcard() {

		String path = Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.app_name);

		File f = new File(path);

		if (f.isDirectory()) {
			Utility_hd.listFile = f.listFiles();
			imagePaths.clear();

			// Added in listFile order, which keeps grid positions equal to listFile indexes.
			for (File file : Utility_hd.listFile) {
				imagePaths.add(file.getAbsolutePath());
			}
		}
	}

	public static void initImageLoader(Context context) {
		// Loader threads run two steps below normal priority, the newest request is served first
		// (LIFO), disk cache names are MD5 hashes, and the memory cache keeps one size per image.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		        .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
		        .discCacheFileNameGenerator(new Md5FileNameGenerator())
		        .tasksProcessingOrder(QueueProcessingType.LIFO).build();

		ImageLoader.getInstance().init(config);
	}

	public void setAlphaAnimation(View v) {
		// Alpha goes from 0.6 to 1 over 300 ms and back, forever, so the view pulses once every
		// 600 ms.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1);
		alphaAnimation.setDuration(300);
		alphaAnimation.setRepeatCount(Animation.INFINITE);
		alphaAnimation.setRepeatMode(Animation.REVERSE);
		v.startAnimation(alphaAnimation);
	}
}
