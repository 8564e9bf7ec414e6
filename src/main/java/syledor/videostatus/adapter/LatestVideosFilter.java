/*
 * Filters LatestVideosAdapter2 by a search string. performFiltering builds matches from the
 * adapter's filteredVideos, and publishResults installs them as the adapter's static videos list
 * and redraws. An empty query restores the full filteredVideos list.
 */
package syledor.videostatus.adapter;

import android.widget.Filter;

import java.util.ArrayList;

import syledor.videostatus.model.VideoItem;

final class LatestVideosFilter extends Filter {

	private LatestVideosAdapter2 adapter;

	private LatestVideosFilter(LatestVideosAdapter2 latestVideosAdapter2) {
		super();
		adapter = latestVideosAdapter2;
	}

	/**
	 * The byte argument is unused; it only gives package code a way to reach the private
	 * constructor.
	 */
	LatestVideosFilter(LatestVideosAdapter2 latestVideosAdapter2, byte marker) {
		this(latestVideosAdapter2);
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
				// This is a case-insensitive substring match on song name or title: the query
				// "Love" becomes "love" and matches a title "My Love Song".
				if (song.toLowerCase().contains(charSequence) || (title.toLowerCase().contains(charSequence))) {
					arraylist.add(adapter.filteredVideos.get(i));
				}
			}
			filterResults.count = arraylist.size();
			filterResults.values = arraylist;
		} else {
			synchronized (this) {
				// Publishes filteredVideos itself rather than a copy, so afterwards videos and
				// filteredVideos are the same list object.
				filterResults.values = adapter.filteredVideos;
				filterResults.count = adapter.filteredVideos.size();
			}
		}
		return filterResults;
	}

	@Override
	protected final void publishResults(CharSequence charSequence,
			FilterResults filterResults) {
		LatestVideosAdapter2.videos = (ArrayList<VideoItem>) filterResults.values;
		adapter.notifyDataSetChanged();
	}
}
