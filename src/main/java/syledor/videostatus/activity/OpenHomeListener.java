/*
 * Click handler that releases all JC video players before opening MainActivity and finishing
 * DetailVideos, so no player is left attached to the closed screen.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

final class OpenHomeListener implements View.OnClickListener {
	private DetailVideos videos;

	OpenHomeListener(DetailVideos videos) {
		this.videos = videos;
	}

	public final void onClick(View view) {
		JCVideoPlayerStandard.releaseAllVideos();
		Intent intent = new Intent(this.videos, MainActivity.class);
		videos.startActivity(intent);
		videos.finish();
	}
}
