package syledor.videostatus.adapter;

import android.view.View;

final class VideoToggleListener implements View.OnClickListener {

	private LatestVideoHolder holder;

	VideoToggleListener(LatestVideosAdapter2 latestVideosAdapter,
			LatestVideoHolder latestVideoHolder) {
		holder = latestVideoHolder;
	}

	/**
	 * Flips the row's video between the two states chosen by videoView.isPlaying().
	 */
	final public void onClick(View v) {
		if (holder.videoView.isPlaying()) {
			holder.videoView.pause();
		} else {
			holder.videoView.play();
		}
	}
}
