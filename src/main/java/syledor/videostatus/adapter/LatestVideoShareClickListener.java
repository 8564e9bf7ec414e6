/*
 * Shares the tapped latest-videos row through the adapter's SessionManager. It passes the holder's
 * adapter position and that item's video URL, title and thumbnail name from the static
 * LatestVideosAdapter.videos list. The position is read at click time, so it follows the list as
 * it stands after filtering.
 */
package syledor.videostatus.adapter;

import android.view.View;

final class LatestVideoShareClickListener
implements View.OnClickListener {
    private LatestVideoViewHolder holder;
    private LatestVideosAdapter adapter;

    LatestVideoShareClickListener(LatestVideosAdapter latestVideosAdapter, LatestVideoViewHolder latestVideoViewHolder) {
        this.adapter = latestVideosAdapter;
        this.holder = latestVideoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.sessionManager.shareVideo(this.holder.getAdapterPosition(), LatestVideosAdapter.videos.get(this.holder.getAdapterPosition()).getVideoUrl(), LatestVideosAdapter.videos.get(this.holder.getAdapterPosition()).getVideoTitle(), LatestVideosAdapter.videos.get(this.holder.getAdapterPosition()).getThumbnailName());
    }
}
