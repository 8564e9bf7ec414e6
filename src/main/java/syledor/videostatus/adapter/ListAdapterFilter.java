/*
 * Filters RelatedAdapter by a search string. Matches come from filteredVideos by song name or
 * title, ignoring case, and publishResults makes them RelatedAdapter's static videos list and
 * redraws. An empty query brings back every entry of filteredVideos.
 */
package syledor.videostatus.adapter;

import android.widget.Filter;

import java.util.ArrayList;

import syledor.videostatus.model.VideoItem;

final class ListAdapterFilter extends Filter {

	private RelatedAdapter adapter;

	private ListAdapterFilter(RelatedAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	/**
	 * The byte argument is ignored; it only opens the private constructor to package code.
	 */
	ListAdapterFilter(RelatedAdapter adapter, byte marker) {
		this(adapter);
	}

	@Override
	protected final FilterResults performFiltering(CharSequence charSequence) {
		charSequence = charSequence.toString().toLowerCase();
		final FilterResults filterResults = new FilterResults();
		if (charSequence != null && charSequence.toString().length() > 0) {
			final ArrayList<VideoItem> arraylist = new ArrayList<VideoItem>();
			int size = adapter.filteredVideos.size();
			for (int i = 0; i < size; i++) {
				String song = adapter.filteredVideos.get(i).getSongName();
				String title = adapter.filteredVideos.get(i).getTitle();
				// For example, the query "Sad" is lowered to "sad", so an item whose song name is
				// "Sad Night" is kept even if its title does not match.
				if (song.toLowerCase().contains(charSequence)
						|| (title.toLowerCase().contains(charSequence))) {
					arraylist.add(adapter.filteredVideos.get(i));
				}
			}
			filterResults.count = arraylist.size();
			filterResults.values = arraylist;
		} else {
			synchronized (this) {
				// Publishes a copy of filteredVideos, so clearing the shared list leaves it alone.
				filterResults.values = new ArrayList<VideoItem>(adapter.filteredVideos);
				filterResults.count = adapter.filteredVideos.size();
			}
		}
		return filterResults;
	}

	@Override
	protected final void publishResults(CharSequence charSequence,
			FilterResults filterResults) {
		RelatedAdapter.videos = (ArrayList<VideoItem>) filterResults.values;
		adapter.notifyDataSetChanged();
	}
}
