/*
 * Toggles a row's video between playing and paused based on its current state; the adapter
 * argument is not kept.
 */
package syledor.videostatus.ui;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener{
	private VideoViewHolder holder = null;

	PlayPauseClickListener(LatestVideosAdapter adapter, VideoViewHolder viewHolder) {
		this.holder = viewHolder;
	}

	@Override
	public void onClick(View view) {
		if (holder.videoView.isPlaying()) {
			holder.videoView.pause();
		} else {
			holder.videoView.play();
		}
	}
}
