package syledor.videostatus.activity;

import android.view.View;

final class ShowLoaderListener implements View.OnClickListener {
	private DetailVideos videos;

	ShowLoaderListener(DetailVideos videos) {
		this.videos = videos;
	}

	/**
	 * Hides the thumbnail and play icon, shows the player and passes it
	 * the video URL.
	 */
	public final void onClick(View view) {
		videos.thumbImage.setVisibility(View.GONE);
		videos.playIcon.setVisibility(View.GONE);
		videos.videoPlayer.setVisibility(View.VISIBLE);
		videos.videoPlayer.setUp(videos.videoUrl, 0, " ");
		videos.videoPlayer.startVideo();
	}
}
