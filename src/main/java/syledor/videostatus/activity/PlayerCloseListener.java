/*
 * Click handler that releases all JC video players first and then finishes DetailVideos, closing
 * the player screen.
 */
package syledor.videostatus.activity;

import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

final class PlayerCloseListener implements View.OnClickListener {
	private DetailVideos videos;

	PlayerCloseListener(DetailVideos videos) {
		this.videos = videos;
	}

	public final void onClick(View view) {
		JCVideoPlayerStandard.releaseAllVideos();
		videos.finish();
	}
}
