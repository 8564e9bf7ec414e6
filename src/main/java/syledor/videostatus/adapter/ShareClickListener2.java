/*
 * Shares the clicked LatestVideosAdapter2 row through SessionManager.shareVideo, passing the row's
 * position along with its video URL, title and thumbnail name.
 */
package syledor.videostatus.adapter;

import android.view.View;

final class ShareClickListener2 implements View.OnClickListener {

	private LatestVideosAdapter2 adapter;
	private LatestVideoHolder holder;

	ShareClickListener2(LatestVideosAdapter2 latestVideosAdapter,
			LatestVideoHolder latestVideoHolder) {
		adapter = latestVideosAdapter;
		holder = latestVideoHolder;
	}

	final public void onClick(View v) {
		// Each value is read by the holder's adapter position at click time, not at bind time.
		adapter.shareHelper.shareVideo(
				holder.getAdapterPosition(),
				LatestVideosAdapter2.videos.get(holder.getAdapterPosition()).getVideoUrl(),
				LatestVideosAdapter2.videos.get(holder.getAdapterPosition()).getTitle(),
				LatestVideosAdapter2.videos.get(holder.getAdapterPosition()).getThumbnailName());
	}
}
