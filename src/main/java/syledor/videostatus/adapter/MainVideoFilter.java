/*
 * Search filter for SearchVideosAdapter. The worker-thread step keeps the items of the adapter's
 * filteredVideos list whose tags or title contain the lower-cased query. The UI-thread step
 * installs the result as the static SearchVideosAdapter.videos list and refreshes the adapter. An
 * empty query hands back filteredVideos unchanged as the full result.
 */
package syledor.videostatus.adapter;

import android.widget.Filter;

import java.util.ArrayList;

import syledor.videostatus.model.VideoItem;

final class MainVideoFilter
extends Filter {
    private SearchVideosAdapter adapter;

    private MainVideoFilter(SearchVideosAdapter searchVideosAdapter) {
        this.adapter = searchVideosAdapter;
    }

    MainVideoFilter(SearchVideosAdapter searchVideosAdapter, byte by) {
        this(searchVideosAdapter);
    }

    @Override
    protected final Filter.FilterResults performFiltering(CharSequence charSequence) {
        String string = charSequence.toString().toLowerCase();
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (string != null && string.toString().length() > 0) {
            ArrayList<Object> arrayList = new ArrayList<Object>();
            // Each query searches filteredVideos, not the last published result, so narrowing "lo"
            // to "lov" rescans the whole source list.
            int n2 = this.adapter.filteredVideos.size();
            for (int i2 = 0; i2 < n2; ++i2) {
                String string2 = ((VideoItem)this.adapter.filteredVideos.get(i2)).getTags();
                String string3 = ((VideoItem)this.adapter.filteredVideos.get(i2)).getVideoTitle();
                // Either field may match, ignoring case: the query "sad" keeps an item tagged
                // "Sad,Alone" even when its title does not contain it.
                if (!string2.toLowerCase().contains(string) && !string3.toLowerCase().contains(string)) continue;
                arrayList.add(this.adapter.filteredVideos.get(i2));
            }
            filterResults.count = arrayList.size();
            filterResults.values = arrayList;
        } else {
            synchronized (this) {
                // The same list object is published, so videos and filteredVideos end up as one
                // shared list after an empty query.
                filterResults.values = this.adapter.filteredVideos;
                filterResults.count = this.adapter.filteredVideos.size();
            }
            return filterResults;
        }
        return filterResults;
    }

    @Override
    protected final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // Static assignment, so every SearchVideosAdapter and every click listener that reads
        // SearchVideosAdapter.videos sees the new rows.
        SearchVideosAdapter.videos = (ArrayList)filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
