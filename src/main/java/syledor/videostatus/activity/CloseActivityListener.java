/*
 * Click handler that finishes the DetailVideos activity it was built with, closing that screen.
 */
package syledor.videostatus.activity;

import android.view.View;

final class CloseActivityListener implements View.OnClickListener {
	private DetailVideos videos;

	CloseActivityListener(DetailVideos videos) {
		this.videos = videos;
	}

	public final void onClick(View view) {
		videos.finish();
	}
}
