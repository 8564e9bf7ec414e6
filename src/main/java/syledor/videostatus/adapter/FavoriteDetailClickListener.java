/*
 * Opens DetailVideos for the tapped latest-videos thumbnail. It first copies the adapter's
 * current, possibly filtered, list into ApiConfig.featuredItems, then passes the item's index in
 * that list as the "pos" extra, with "intentfrom" set to "fav".
 */
package syledor.videostatus.adapter;

import android.content.Intent;
import android.view.View;

import syledor.videostatus.activity.DetailVideos;
import syledor.videostatus.utils.ApiConfig;

final class FavoriteDetailClickListener
implements View.OnClickListener {
    private LatestVideoViewHolder holder;
    private LatestVideosAdapter adapter;

    FavoriteDetailClickListener(LatestVideosAdapter latestVideosAdapter, LatestVideoViewHolder latestVideoViewHolder) {
        this.adapter = latestVideosAdapter;
        this.holder = latestVideoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Cleared first, so the shared list holds exactly the current rows and none left over from
        // an earlier click.
        ApiConfig.featuredItems.clear();
        ApiConfig.featuredItems.addAll(LatestVideosAdapter.videos);
        Intent intent = new Intent(this.adapter.context, DetailVideos.class);
        // The id comes from the same list, so the search returns the tapped index unless an
        // earlier item has the same id; with ids [a, b, a], tapping index 2 sends 0.
        String string = LatestVideosAdapter.getVideoId(this.holder.getAdapterPosition());
        // Position of the first item with this id, 0 when none matches
        int n2 = 0;
        for (int i2 = 0; i2 < LatestVideosAdapter.videos.size(); ++i2) {
            if (!string.equals(LatestVideosAdapter.videos.get(i2).getId())) continue;
            n2 = i2;
            break;
        }
        intent.putExtra("intentfrom", "fav");
        intent.putExtra("pos", n2);
        this.adapter.context.startActivity(intent);
    }
}
