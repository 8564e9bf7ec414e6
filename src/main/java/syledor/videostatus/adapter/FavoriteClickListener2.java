/*
 * Toggles the clicked LatestVideosAdapter2 row in the favorites store under the "video" type,
 * shows a toast for the new state and redraws that row's favorite icon.
 */
package syledor.videostatus.adapter;

import android.view.View;
import android.widget.Toast;

import syledor.videostatus.utils.SessionManager;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class FavoriteClickListener2 implements View.OnClickListener {

	private LatestVideosAdapter2 adapter;
	private LatestVideoHolder holder;

	FavoriteClickListener2(LatestVideosAdapter2 latestVideosAdapter,
			LatestVideoHolder latestVideoHolder) {
		adapter = latestVideosAdapter;
		holder = latestVideoHolder;
	}

	final public void onClick(View v) {
		// Reads the stored state fresh on every click, because adapter.favorite is one field
		// shared by all rows and holds whatever the last bound row set, so it cannot be trusted
		// for this row.
		adapter.favorite = adapter.favoritesDb.isFavorite(
				LatestVideosAdapter2.videos.get(holder.getAdapterPosition()).getId(),
				"video");
		if (!adapter.favorite) {
			adapter.favoritesDb
					.addFavorite(LatestVideosAdapter2.videos.get(holder.getAdapterPosition()));
			adapter.favorite = true;
			Toast.makeText(adapter.context,
					adapter.context.getResources().getString(R.string.added_fav), Toast.LENGTH_SHORT)
					.show();
		} else {
			adapter.favoritesDb
					.removeFavorite(LatestVideosAdapter2.videos.get(holder.getAdapterPosition()).getId(),
							"video");
			adapter.favorite = false;
			Toast.makeText(adapter.context,
					adapter.context.getResources().getString(R.string.removed_fav), Toast.LENGTH_SHORT)
					.show();
		}
		// The icon follows the value just written, so it matches the store.
		SessionManager.setFavoriteIcon(adapter.favorite, holder.favIcon);
	}
}
