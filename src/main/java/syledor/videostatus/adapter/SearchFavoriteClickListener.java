/*
 * Toggles the clicked SearchVideosAdapter row in the favorites store under the "video" type, shows
 * a toast for the new state and redraws that row's favorite icon.
 */
package syledor.videostatus.adapter;

import android.view.View;
import android.widget.Toast;

import syledor.videostatus.utils.SessionManager;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class SearchFavoriteClickListener implements View.OnClickListener {

	private SearchVideosAdapter adapter;
	private BannerVideoViewHolder holder;

	SearchFavoriteClickListener(SearchVideosAdapter searchVideosAdapter,
			BannerVideoViewHolder bannerVideoViewHolder) {
		adapter = searchVideosAdapter;
		holder = bannerVideoViewHolder;
	}

	final public void onClick(View v) {
		// The store is asked again on each click, because adapter.favorite holds the state of
		// whichever row was bound last, which is not necessarily this one.
		adapter.favorite = adapter.favoritesDb.isFavorite(
				SearchVideosAdapter.videos.get(holder.getAdapterPosition()).getId(), "video");
		if (!adapter.favorite) {
			// The item is looked up by the holder's current adapter position, so a row that has
			// moved since binding still toggles the right entry.
			adapter.favoritesDb
					.addFavorite(SearchVideosAdapter.videos.get(holder.getAdapterPosition()));
			adapter.favorite = true;
			Toast.makeText(adapter.context,
					adapter.context.getResources().getString(R.string.added_fav), Toast.LENGTH_SHORT)
					.show();
		} else {
			adapter.favoritesDb.removeFavorite(
					SearchVideosAdapter.videos.get(holder.getAdapterPosition()).getId(), "video");
			adapter.favorite = false;
			Toast.makeText(adapter.context,
					adapter.context.getResources().getString(R.string.removed_fav), Toast.LENGTH_SHORT)
					.show();
		}
		// The icon follows the value just stored.
		SessionManager.setFavoriteIcon(adapter.favorite, holder.favIcon);
	}
}
