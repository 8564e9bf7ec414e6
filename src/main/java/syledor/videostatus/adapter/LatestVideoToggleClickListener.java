package syledor.videostatus.adapter;

import android.view.View;

/**
 * Click handler for a row's video view. It pauses the video when it is playing and plays it otherwise.
 */
final class LatestVideoToggleClickListener
implements View.OnClickListener {
    private LatestVideoViewHolder holder;

    LatestVideoToggleClickListener(LatestVideosAdapter latestVideosAdapter, LatestVideoViewHolder latestVideoViewHolder) {
        this.holder = latestVideoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.videoView.isPlaying()) {
            this.holder.videoView.pause();
        } else {
            this.holder.videoView.play();
        }
    }
}
