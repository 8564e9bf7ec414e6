package syledor.videostatus.activity;

import android.view.View;

final class RefreshLoaderListener implements View.OnClickListener {
	private DetailVideos videos;

	RefreshLoaderListener(DetailVideos videos) {
		this.videos = videos;
	}

	/**
	 * Same steps as the show listener: swap the thumbnail and play icon for the player, then pass
	 * it the video URL.
	 */
	public final void onClick(View view) {
		videos.thumbImage.setVisibility(8);
		videos.playIcon.setVisibility(8);
		videos.videoPlayer.setVisibility(0);
		videos.videoPlayer.setUp(videos.videoUrl, 0, " ");
		videos.videoPlayer.startVideo();
	}
}
