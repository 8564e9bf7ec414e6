/*
 * Toggles the favourite state of the tapped latest-videos row. It asks the adapter's StorageHelper
 * whether the item at the holder's current adapter position is stored as a "video" favourite, then
 * adds or removes it. It records the new state in the adapter's shared favorite field, shows a
 * toast and refreshes the icon.
 */
package syledor.videostatus.adapter;

import android.view.View;
import android.widget.Toast;

import syledor.videostatus.utils.SessionManager;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class FavoriteClickListener
implements View.OnClickListener {
    private LatestVideoViewHolder holder;
    private LatestVideosAdapter adapter;

    FavoriteClickListener(LatestVideosAdapter latestVideosAdapter, LatestVideoViewHolder latestVideoViewHolder) {
        this.adapter = latestVideosAdapter;
        this.holder = latestVideoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The state is re-read from storage on every click instead of trusting the shared field,
        // because onBindViewHolder overwrites that field for whichever row was bound last.
        this.adapter.favorite = this.adapter.storageHelper.isFavorite(LatestVideosAdapter.videos.get(this.holder.getAdapterPosition()).getId(), "video");
        if (!this.adapter.favorite.booleanValue()) {
            this.adapter.storageHelper.addFavorite(LatestVideosAdapter.videos.get(this.holder.getAdapterPosition()));
            this.adapter.favorite = true;
            Toast.makeText(this.adapter.context, this.adapter.context.getResources().getString(R.string.added_fav), Toast.LENGTH_SHORT).show();
            // notifyDataSetChanged rebinds every row, so each row's icon is recomputed from
            // storage, not only this one.
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.storageHelper.removeFavorite(LatestVideosAdapter.videos.get(this.holder.getAdapterPosition()).getId(), "video");
            this.adapter.favorite = false;
            this.adapter.notifyDataSetChanged();
            Toast.makeText(this.adapter.context, this.adapter.context.getResources().getString(R.string.removed_fav), Toast.LENGTH_SHORT).show();
        }
        // Also applied directly, so this row's icon reflects the new state without waiting for the
        // rebind.
        SessionManager.setFavoriteIcon(this.adapter.favorite, this.holder.favoriteIcon);
    }
}
