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

		try {
			FirebaseApp.initializeApp(this);
		} catch (Exception e) {
			// initialization errors are ignored
		}

		com.b.b_2 configuration = new com.b.c_2()
				.a(true)
				.a();
		com.b.e.a_2.a().a(this, configuration);
		com.b.e.b_2.a();

		Context context = getApplicationContext();
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		config.diskCacheSize(200 * 1024 * 1024);
		config.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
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
