/*
 * Search filter for LatestVideosAdapter. performFiltering, which android.widget.Filter runs on a
 * worker thread, matches the lower-cased query against the tags and title of every item in the
 * adapter's full allVideos list. publishResults then runs on the UI thread, swaps the static
 * LatestVideosAdapter.videos list for the result and refreshes the adapter. An empty query
 * restores the full list.
 */
package syledor.videostatus.adapter;

import android.widget.Filter;

import java.util.ArrayList;

import syledor.videostatus.model.VideoItem;

final class LatestVideoFilter
extends Filter {
    private LatestVideosAdapter adapter;

    private LatestVideoFilter(LatestVideosAdapter latestVideosAdapter) {
        this.adapter = latestVideosAdapter;
    }

    LatestVideoFilter(LatestVideosAdapter latestVideosAdapter, byte by) {
        this(latestVideosAdapter);
    }

    @Override
    protected final Filter.FilterResults performFiltering(CharSequence charSequence) {
        String string = charSequence.toString().toLowerCase();
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (string != null && string.toString().length() > 0) {
            ArrayList<Object> arrayList = new ArrayList<Object>();
            int n2 = this.adapter.allVideos.size();
            for (int i2 = 0; i2 < n2; ++i2) {
                String string2 = ((VideoItem)this.adapter.allVideos.get(i2)).getTags();
                String string3 = ((VideoItem)this.adapter.allVideos.get(i2)).getVideoTitle();
                // Case-insensitive substring match on either field; the query "rain" keeps an item
                // titled "Rainy Day" even when its tags do not match.
                if (!string2.toLowerCase().contains(string) && !string3.toLowerCase().contains(string)) continue;
                arrayList.add(this.adapter.allVideos.get(i2));
            }
            filterResults.count = arrayList.size();
            filterResults.values = arrayList;
        } else {
            synchronized (this) {
                // The result is the allVideos object itself, not a copy, so after publishing,
                // videos and allVideos refer to the same list.
                filterResults.values = this.adapter.allVideos;
                filterResults.count = this.adapter.allVideos.size();
            }
            return filterResults;
        }
        return filterResults;
    }

    @Override
    protected final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // videos is static, so this replacement changes what every LatestVideosAdapter instance
        // and every row listener reads.
        LatestVideosAdapter.videos = (ArrayList)filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
