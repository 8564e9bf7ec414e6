/*
 * Filters the adapter's loaded video items by a text query, matching case-insensitively against
 * each item's label or title. performFiltering builds the result list from adapter.items.
 * publishResults then swaps that list into the shared static adItems list that the adapter counts
 * and binds from, and redraws.
 */
package syledor.videostatus.Advertise;

import android.widget.Filter;

import java.util.ArrayList;

import syledor.videostatus.model.VideoItem;

final class AdFilter extends Filter {
    private AdListAdapter adapter;

    private AdFilter(AdListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    AdFilter(AdListAdapter adapter, byte b) {
        this(adapter);
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        // The query is lower-cased once here and each label and title is lower-cased below, so a
        // query of "Love" matches a title "LOVE song".
        constraint =  constraint.toString().toLowerCase();
        FilterResults result = new FilterResults();
        if(constraint != null && constraint.toString().length() > 0)
        {
            ArrayList<VideoItem> filteredItems = new ArrayList<>();

            for(int i = 0, l = adapter.items.size(); i < l; i++)
            {
                String bandName = adapter.items.get(i).getLabel().toString();
                String musicName = adapter.items.get(i).getTitle().toString();
                if(bandName.toLowerCase().contains(constraint) || musicName.toLowerCase().contains(constraint))
                    filteredItems.add(adapter.items.get(i));
            }
            result.count = filteredItems.size();
            result.values = filteredItems;
        }
        else
        {
            synchronized(this)
            {
                // An empty query yields a fresh copy of every loaded item, so the adapter shows
                // the full unfiltered list again.
                result.values = new ArrayList<>(adapter.items);
                result.count = adapter.items.size();
            }
        }
        return result;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        // adItems becomes the result list; for an empty constraint that is a copy of
        // adapter.items, so clearing adItems leaves the loaded items alone.
        AdListAdapter.adItems = (ArrayList<VideoItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
