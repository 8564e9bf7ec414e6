/*
 * Click handler that hides the thumbnail and play icon, shows the video player, sets it up with
 * videos.videoUrl and starts playback at once.
 */
package syledor.videostatus.activity;

import android.view.View;

final class RefreshLoaderListener implements View.OnClickListener {
	private DetailVideos videos;

	RefreshLoaderListener(DetailVideos videos) {
		this.videos = videos;
	}

	public final void onClick(View view) {
		videos.thumbImage.setVisibility(View.GONE);
		videos.playIcon.setVisibility(View.GONE);
		videos.videoPlayer.setVisibility(View.VISIBLE);
		videos.videoPlayer.setUp(videos.videoUrl, 0, " ");
		videos.videoPlayer.startVideo();
	}
}
