package syledor.videostatus.activity;

import android.view.View;

final class ShowLoaderListener implements View.OnClickListener {
	private DetailVideos videos;

	ShowLoaderListener(DetailVideos videos) {
		this.videos = videos;
	}

	/**
	 * Hides the thumbnail and play icon (8 is GONE), shows the player (0 is VISIBLE) and passes it
	 * the video URL.
	 */
	public final void onClick(View view) {
		videos.thumbImage.setVisibility(8);
		videos.playIcon.setVisibility(8);
		videos.videoPlayer.setVisibility(0);
		videos.videoPlayer.setUp(videos.videoUrl, 0, " ");
		videos.videoPlayer.startVideo();
	}
}
