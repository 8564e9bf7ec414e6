/*
 * Passes the tapped row's position, video URL, tags and thumbnail to the adapter's
 * networkUtil.shareVideo.
 */
package syledor.videostatus.ui;

import android.view.View;

final class ShareClickListener implements View.OnClickListener{
	private LatestVideosAdapter adapter = null;
	private VideoViewHolder holder = null;

	ShareClickListener(LatestVideosAdapter latestVideosAdapter, VideoViewHolder viewHolder) {
		this.adapter = latestVideosAdapter;
		this.holder = viewHolder;
	}

	@Override
	public void onClick(View v) {
		// The item is looked up by the holder's current position at click time, so the holder must
		// be bound or videos.get throws on -1.
		adapter.networkUtil.shareVideo(holder.getAdapterPosition(),
			adapter.videos.get(holder.getAdapterPosition()).getVideoUrl(),
			adapter.videos.get(holder.getAdapterPosition()).getTags(),
			adapter.videos.get(holder.getAdapterPosition()).getVideoThumbnail());
	}
}
