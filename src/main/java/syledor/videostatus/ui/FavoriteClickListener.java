/*
 * Toggles a row's video in the favourites store held by the adapter's helper. It then shows a
 * toast and sets the row's favourite icon to match the new state.
 */
package syledor.videostatus.ui;

import android.view.View;
import android.widget.Toast;

import syledor.videostatus.utils.SessionManager;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class FavoriteClickListener implements View.OnClickListener{

	private VideoViewHolder holder = null;
	private LatestVideosAdapter adapter = null;

	FavoriteClickListener(LatestVideosAdapter latestVideosAdapter,
													VideoViewHolder viewHolder) {
		this.adapter = latestVideosAdapter;
		this.holder = viewHolder;
	}

	@Override
	public void onClick(View v) {
		// State is read fresh from the store on each click because adapter.loaded is one field
		// shared by all rows and may hold another row's value. The holder must be bound, since an
		// unbound position of -1 would make videos.get throw.
		adapter.loaded = adapter.helper.isFavorite(adapter.videos.get(holder.getAdapterPosition()).getId(), "video");
		if (!adapter.loaded) {
			adapter.helper.addFavorite(adapter.videos.get(holder.getAdapterPosition()));
			adapter.loaded = true;
			Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.added_fav), Toast.LENGTH_SHORT).show();
		} else {
			adapter.helper.removeFavorite(adapter.videos.get(holder.getAdapterPosition()).getId(), "video");
			adapter.loaded = false;
			Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.removed_fav), Toast.LENGTH_SHORT).show();
		}
		SessionManager.setFavoriteIcon(adapter.loaded, holder.favIcon);
	}
}
