/*
 * Handles a tap on a video row: it counts the tap in a static counter, records the tapped video's
 * position in the adapter and then opens the detail screen.
 */
package syledor.videostatus.ui;

import android.view.View;

import syledor.videostatus.utils.ApiConfig;

final class VideoClickListener implements View.OnClickListener{

	private LatestVideosAdapter adapter = null;
	private VideoViewHolder holder = null;

	VideoClickListener(LatestVideosAdapter latestVideosAdapter,
										 VideoViewHolder viewHolder) {
		this.adapter = latestVideosAdapter;
		this.holder = viewHolder;
	}

	@Override
	public void onClick(View v) {
		ApiConfig.columnCount++;
		adapter.position = LatestVideosAdapter.getPositionById(adapter, LatestVideosAdapter.getVideoIdAt(holder.getAdapterPosition()));
		// For positive counts this holds only at multiples of 5, such as 5, 10 and 15. The count
		// is shared across all rows and every other user of ApiConfig.
		if (ApiConfig.columnCount % 5 == 0 && ApiConfig.columnCount != 0 && ApiConfig.columnCount != 1 && ApiConfig.columnCount != 2) {
			com.google.android.gms.ads.InterstitialAd interstitialAd = adapter.interstitialAd;
		}
		adapter.openDetailVideos();
	}
}
