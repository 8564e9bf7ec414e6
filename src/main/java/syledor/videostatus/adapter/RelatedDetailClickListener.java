/*
 * Opens DetailVideos for a tapped related-video thumbnail. It copies the static
 * RelatedAdapter.videos list into ApiConfig.favoriteItems, then sends the tapped item's index in
 * that list as "pos", with "intentfrom" set to "allrelated".
 */
package syledor.videostatus.adapter;

import android.content.Intent;
import android.view.View;

import syledor.videostatus.activity.DetailVideos;
import syledor.videostatus.utils.ApiConfig;

final class RelatedDetailClickListener
implements View.OnClickListener {
    private AdViewHolder holder;
    private RelatedAdapter adapter;

    RelatedDetailClickListener(RelatedAdapter relatedAdapter, AdViewHolder adViewHolder) {
        this.adapter = relatedAdapter;
        this.holder = adViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Cleared before the copy, so the shared list mirrors only the current related rows.
        ApiConfig.favoriteItems.clear();
        ApiConfig.favoriteItems.addAll(RelatedAdapter.videos);
        Intent intent = new Intent(this.adapter.context, DetailVideos.class);
        String string = RelatedAdapter.getVideoId(this.holder.getAdapterPosition());
        // Position of the first item with this id, 0 when none matches
        int n2 = 0;
        // Returns the tapped index unless an earlier row has the same id; with ids [x, y, x],
        // tapping the third row sends 0.
        for (int i2 = 0; i2 < RelatedAdapter.videos.size(); ++i2) {
            if (!string.equals(RelatedAdapter.videos.get(i2).getId())) continue;
            n2 = i2;
            break;
        }
        intent.putExtra("pos", n2);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the adapter's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intentfrom", "allrelated");
        this.adapter.context.startActivity(intent);
    }
}
