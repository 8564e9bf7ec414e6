/*
 * Opens the detail screen for the clicked SearchVideosAdapter row and routes some clicks through
 * the interstitial. The click count is the global ApiConfig.columnCount, which VideoClickListener
 * also raises, so clicks on either list count toward both rules.
 */
package syledor.videostatus.adapter;

import android.view.View;

import syledor.videostatus.utils.ApiConfig;

final class SearchVideoClickListener implements View.OnClickListener {

	private SearchVideosAdapter adapter;
	private BannerVideoViewHolder holder;

	SearchVideoClickListener(SearchVideosAdapter searchVideosAdapter,
			BannerVideoViewHolder bannerVideoViewHolder) {
		adapter = searchVideosAdapter;
		holder = bannerVideoViewHolder;
	}

	final public void onClick(View v) {
		ApiConfig.columnCount++;
		String videoId = SearchVideosAdapter.getVideoId(holder.getAdapterPosition());
		int i;
		// Takes the first index whose id matches the clicked row, so with duplicate ids the
		// earliest copy opens; if nothing matches, i ends at size and falls back to 0.
		for (i = 0; i < SearchVideosAdapter.videos.size(); i++) {
			if (videoId.equals(SearchVideosAdapter.videos.get(i).getId())) {
				break;
			}
		}
		if (i == SearchVideosAdapter.videos.size()) {
			i = 0;
		}
			adapter.selectedPosition = i;
			// every fifth click goes through the interstitial when one is loaded
			if (ApiConfig.columnCount % 5 != 0 || ApiConfig.columnCount == 0
					|| ApiConfig.columnCount == 1 || ApiConfig.columnCount == 2
					|| adapter.interstitialAd == null) {
				adapter.openDetailActivity();
			} else if (adapter.interstitialAd != null) {
				if (!adapter.interstitialAd.show()) adapter.openDetailActivity();
			} else {
				adapter.openDetailActivity();
			}
	}
}
