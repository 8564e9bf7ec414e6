/*
 * Click handler that toggles the current video in or out of favorites. It picks the branch from
 * videos.isFavorite, updates the stored favorites through videoPrefs, flips the flag, swaps the
 * menu icon and shows a toast.
 */
package syledor.videostatus.activity;

import android.view.View;
import android.widget.Toast;

import syledor.videostatus.utils.ApiConfig;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class FavoriteToggleListener implements View.OnClickListener {
	private DetailVideos videos;

	FavoriteToggleListener(DetailVideos videos) {
		this.videos = videos;
	}

	public final void onClick(View view) {
		if (!this.videos.isFavorite) {
			// The item is looked up by videos.position in the shared ApiConfig.popularItems list,
			// so that position must be a valid index.
			videos.videoPrefs.addFavorite(ApiConfig.popularItems.get(videos.position));
			videos.isFavorite = true;
			videos.feedbackMenuItem.setIcon(videos.getResources().getDrawable(R.drawable.fav_rect_hover));
			Toast.makeText(videos, videos.getString(R.string.added_fav), Toast.LENGTH_SHORT).show();
		} else {
			videos.videoPrefs.removeFavorite(ApiConfig.popularItems.get(videos.position).getId(), "video");
			videos.isFavorite = false;
			videos.feedbackMenuItem.setIcon(videos.getResources().getDrawable(R.drawable.fav_rect));
			Toast.makeText(videos, videos.getString(R.string.removed_fav), Toast.LENGTH_SHORT).show();
		}

		videos.updateFavIcon();
	}
}
