/*
 * Shares the tapped search-results row through SearchVideosAdapter's shareHelper. It passes the
 * holder's adapter position and that item's video URL, title and thumbnail name from the static
 * SearchVideosAdapter.videos list, all read at click time so they match any filtered list.
 */
package syledor.videostatus.adapter;

import android.view.View;

final class ShareClickListener
implements View.OnClickListener {
    private BannerVideoViewHolder holder;
    private SearchVideosAdapter adapter;

    ShareClickListener(SearchVideosAdapter searchVideosAdapter, BannerVideoViewHolder bannerVideoViewHolder) {
        this.adapter = searchVideosAdapter;
        this.holder = bannerVideoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.shareHelper.shareVideo(this.holder.getAdapterPosition(), SearchVideosAdapter.videos.get(this.holder.getAdapterPosition()).getVideoUrl(), SearchVideosAdapter.videos.get(this.holder.getAdapterPosition()).getVideoTitle(), SearchVideosAdapter.videos.get(this.holder.getAdapterPosition()).getThumbnailName());
    }
}
