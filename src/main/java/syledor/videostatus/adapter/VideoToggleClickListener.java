package syledor.videostatus.adapter;

import android.view.View;

/**
 * Click handler for a row's video view. It pauses the video when it is playing and plays it otherwise.
 */
final class VideoToggleClickListener
implements View.OnClickListener {
    private BannerVideoViewHolder holder;

    VideoToggleClickListener(SearchVideosAdapter searchVideosAdapter, BannerVideoViewHolder bannerVideoViewHolder) {
        this.holder = bannerVideoViewHolder;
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
