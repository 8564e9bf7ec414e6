package syledor.videostatus.adapter;

import android.view.View;

/**
 * Click handler for a row's video view. It calls b() when c() is true and a() otherwise.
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
