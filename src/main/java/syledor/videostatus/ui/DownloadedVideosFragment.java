/*
 * Lists video files already saved under the app's folder on external storage. onViewCreated loads
 * the slide animations and scans the folder once with findVideoFiles. It passes the result to a
 * FileAdapter and attaches a BottomBarScrollListener that uses those animations to hide or show
 * the bottom bar.
 */
package syledor.videostatus.ui;

import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.File;
import java.util.ArrayList;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class DownloadedVideosFragment extends android.support.v4.app.Fragment {

	private LinearLayoutManager layoutManager;
	private RecyclerView recyclerView;
	private FileAdapter adapter;
	Animation slideUpAnim;
	Animation slideDownAnim;

	/**
	 * Scans only the direct children of parentDir, not subfolders. listFiles returns null when the
	 * folder is missing or unreadable, which gives an empty list. Suffix matching is
	 * case-sensitive against the listed spellings, so clip.mp4 and clip.MP4 match but clip.Mp4 and
	 * clip.WEBM do not.
	 */
	private static ArrayList<File> findVideoFiles(File parentDir) {
		ArrayList<File> videList = new ArrayList<>();
		File[] files = parentDir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.getName().endsWith(".mp4") || file.getName().endsWith(".MP4") || file.getName().endsWith(".MKV") || file.getName().endsWith(".3gp") || file.getName().endsWith(".3GP") || file.getName().endsWith(".mkv") || file.getName().endsWith(".webm") || file.getName().endsWith(".gif")) {
					// Skips a file already in the list; File equality compares paths.
					if (!videList.contains(file)) {
						videList.add(file);
					}
				}
			}
		}

		return videList;
	}


	@Override
	public View onCreateView(
		LayoutInflater layoutInflater,
		ViewGroup container, Bundle savedInstanceState) {
		return layoutInflater
			.inflate(R.layout.fragment_downloaded_video,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Replaces the process-wide VM policy with one that detects nothing, so VM checks set
		// earlier stop applying for the whole app.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

		slideUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
		slideDownAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_downloadedvideo);
		// A grid with one span lays items out as a single column.
		layoutManager = new GridLayoutManager(getContext(), 1);
		recyclerView.setLayoutManager(layoutManager);
		// For example, an external root of /storage/emulated/0 and an app name of Clips give
		// /storage/emulated/0/Clips/Video/.
		String path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/Video/";
		File directory = new File(path);
		adapter = new FileAdapter(this, findVideoFiles(directory), getContext());
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new BottomBarScrollListener(this, layoutManager));
	}

}
