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
		com.f.a.b.g config = new com.f.a.b.g(context);
		config.a(3);
		config.a();
		config.a(new com.f.a.a.a.b.b_2());
		config.c(200 * 1024 * 1024);
		config.b(com.f.a.b.a.b_2.b);
		com.f.a.b.e_2.a().a(config.b());

		new com.f.a.b.d_2()
				.a(R.drawable.placeholder)
				.b(R.drawable.placeholder)
				.d(com.f.a.b.a.a_2.b)
				.c(R.drawable.placeholder)
				.a(true)
				.b(true)
				.c(true)
				.a(Bitmap.Config.RGB_565)
				.a();
	}
}
