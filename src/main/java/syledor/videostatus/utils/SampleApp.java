/*
 * Process-wide setup that runs once before any activity: Firebase, the PRDownloader queue with its
 * database enabled, and the global Universal Image Loader configuration.
 */
package syledor.videostatus.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.firebase.FirebaseApp;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

@SuppressWarnings("all")
public class SampleApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		// Firebase failures are swallowed so the rest of startup still runs.
		try {
			FirebaseApp.initializeApp(this);
		} catch (Exception e) {
			// initialization errors are ignored
		}

		com.downloader.PRDownloaderConfig configuration = new com.downloader.PRDownloaderConfig.Builder()
				.setDatabaseEnabled(true)
				.build();
		com.downloader.internal.ComponentHolder.getInstance().init(this, configuration);
		com.downloader.internal.DownloadRequestQueue.initialize();

		Context context = getApplicationContext();
		// Image loader settings: thread priority 3, one cached size per image in memory, MD5 file
		// names on disk, a 200 MB disk cache (209,715,200 bytes), and last-in-first-out loading so
		// the newest request is served first.
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		config.diskCacheSize(200 * 1024 * 1024);
		config.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
		// ImageLoader must be initialized before any display call, and Application.onCreate runs
		// before every screen.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config.build());

		new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.placeholder)
				.showImageForEmptyUri(R.drawable.placeholder)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE_SAFE)
				.showImageOnFail(R.drawable.placeholder)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
}
