/*
 * Finds the .mp4 files at the top level of a folder on external storage named by the app_name
 * string, shows them in a grid, and opens MyVideo_social_hd for the tapped one.
 * GetVideoListFromSdcard does the scan off the main thread: it shows the loading panel, refills
 * the shared videoItems list through fill, then hides the panel and binds a
 * DownloadedListAdapter_hd to that list. A scan runs when the view is created and again on each
 * refresh tap. Grid click positions index videoItems directly, so the adapter and the click
 * handler must share that one list.
 */
package com.calberia.fragments_hd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.calberia.DownloadedListAdapter_hd;
import com.calberia.MyVideo_social_hd;
import com.calberia.R;
import com.calberia.VideoItem_hd;

import java.io.File;
import java.util.ArrayList;

public class HomeFragment extends Fragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private int columnWidth;
	private GridView gridView;
	private Button refreshButton;
	/**
	 * The folder last scanned; fill cuts this path plus one separator off each file path to build
	 * titles, so it must be set before fill runs.
	 */
	private File currentDir = new File("/");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_downloaded_video, container, false);
		loadingPanel = (LinearLayout) rootView.findViewById(R.id.loadingPanel);

		gridView = (GridView) rootView.findViewById(R.id.list);
		refreshButton = (Button) rootView.findViewById(R.id.refreshButton);
		refreshButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new GetVideoListFromSdcard().execute();
			}
		});
		new GetVideoListFromSdcard().execute();
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	ArrayList<VideoItem_hd> videoItems = new ArrayList<VideoItem_hd>();
	DownloadedListAdapter_hd adapter;
	LinearLayout loadingPanel;
	Uri selectedUri;

	/**
	 * The grid position indexes videoItems, the same list the adapter shows, and the file's local
	 * path goes to MyVideo_social_hd as the "downloadVideo" extra; any exception, such as an
	 * out-of-range position, is printed and no screen opens.
	 */
	public void onListItemClick(GridView l, View v, int position, long id) {
		try {

			selectedUri = Uri.parse(videoItems.get(position).getLocalPath());
			Intent intent = new Intent(getActivity(), MyVideo_social_hd.class);
			intent.putExtra("downloadVideo", selectedUri.toString());
			System.out.println("UUUUUUUU========DownloadListActivity_hd========>" + selectedUri);
			startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fill(File[] files) {
		// A null array, as listFiles returns when the folder cannot be read, and an empty one both
		// leave videoItems unchanged.
		if (files != null) {
			if (files.length == 0) {
				return;
			} else {

				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Titles are paths relative to currentDir: with currentDir "/sd/Videos" (10
				// chars), "/sd/Videos/a.mp4" gives substring(11), which is "a.mp4".
				int currentPathStringLenght = currentDir.getAbsolutePath().length();
				for (File file : files) {
					VideoItem_hd video = new VideoItem_hd();
					video.setTitle(file.getAbsolutePath().substring(currentPathStringLenght + 1,
							file.getAbsolutePath().length()));
					video.setLocalPath(file.getPath());
					// Every entry gets a title, but only names ending in lowercase ".mp4" are
					// kept; the check is case-sensitive, so ".MP4" files are skipped.
					if (file.getName().endsWith(".mp4")) {
						videoItems.add(video);
					}
				}
			}
		}
	}

	/**
	 * Raw AsyncTask; doInBackground returns null and the result is not read, because the work
	 * lands in the fragment's videoItems field.
	 */
	private final class GetVideoListFromSdcard extends AsyncTask {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingPanel.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}

		@Override
		protected ArrayList doInBackground(Object[] params) {
			// Clearing first makes each refresh replace the earlier results rather than append to
			// them.
			if (videoItems != null) {
				videoItems.clear();
			} else {
				videoItems = new ArrayList<VideoItem_hd>();
			}
			// The name is read through the view, which keeps its context if the fragment has been
			// detached meanwhile.
			File sdCardRoot = new File(Environment.getExternalStorageDirectory().getPath() + "/"
			        + gridView.getContext().getString(R.string.app_name));
			if (!sdCardRoot.exists()) {
				sdCardRoot.mkdirs();
			}
			// Checked after mkdirs so a folder that could not be created is skipped and the list
			// stays empty.
			if (sdCardRoot.isDirectory()) {
				currentDir = sdCardRoot;
				File[] files = sdCardRoot.listFiles();
				fill(files);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// A fragment that has left its activity has no screen to fill.
			if (getActivity() == null) return;
			loadingPanel.setVisibility(View.GONE);
			// With no videos the panel is hidden and the grid stays GONE from onPreExecute, so
			// nothing is shown.
			if (videoItems != null && videoItems.size() != 0) {
				// columnWidth is never assigned in this class, so the adapter receives 0.
				adapter = new DownloadedListAdapter_hd(getActivity(), videoItems, columnWidth, R.layout.grid_item);

				if (gridView != null) {
					gridView.setAdapter(adapter);
				}
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						onListItemClick((GridView) parent, view, position, id);
					}
				});

				if (!videoItems.isEmpty()) {
					gridView.setVisibility(View.VISIBLE);
					loadingPanel.setVisibility(View.GONE);
				}

			} else if (!loadingPanel.isShown()) {
			}
		}
	}
}
