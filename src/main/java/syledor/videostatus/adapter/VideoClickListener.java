/*
 * Opens the detail screen for the clicked LatestVideosAdapter2 row and routes some clicks through
 * showInterstitialOrDetail. The click count is the global ApiConfig.columnCount, shared with
 * SearchVideoClickListener.
 */
package syledor.videostatus.adapter;

import android.view.View;

import syledor.videostatus.utils.ApiConfig;

final class VideoClickListener implements View.OnClickListener {

	private LatestVideosAdapter2 adapter;
	private LatestVideoHolder holder;

	VideoClickListener(LatestVideosAdapter2 latestVideosAdapter,
			LatestVideoHolder latestVideoHolder) {
		adapter = latestVideosAdapter;
		holder = latestVideoHolder;
	}

	public final void onClick(View view) {
		ApiConfig.columnCount++;
		String videoId = LatestVideosAdapter2.getVideoId(holder.getAdapterPosition());
		int pos = 0;
		// Finds the first index with the clicked id; if none matches, pos stays 0.
		for (int i = 0; i < LatestVideosAdapter2.videos.size(); i++) {
			if (videoId.equals(LatestVideosAdapter2.videos.get(i).getId())) {
				pos = i;
				break;
			}
		}
			adapter.selectedPosition = pos;
			// every third click goes through the interstitial when one is loaded
			if (ApiConfig.columnCount % 3 != 0 || ApiConfig.columnCount == 0
					|| ApiConfig.columnCount == 1 || ApiConfig.columnCount == 2
					|| adapter.interstitialAd == null) {
				adapter.openDetailActivity();
			} else {
				adapter.showInterstitialOrDetail();
		}
	}
}
