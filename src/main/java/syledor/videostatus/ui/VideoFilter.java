/*
 * Filters the adapter's rows by a text query. performFiltering builds the matching list off the UI
 * thread, then publishResults swaps it into adapter.videos on the UI thread and refreshes the
 * list.
 */
package syledor.videostatus.ui;

import android.widget.Filter;

import java.util.ArrayList;

import syledor.videostatus.model.VideoItem;

final class VideoFilter extends Filter {

	private LatestVideosAdapter adapter = null;

	VideoFilter(LatestVideosAdapter latestVideosAdapter) {
		this.adapter = latestVideosAdapter;
	}

	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		// constraint must not be null, because toString is called on it here.
		String query = constraint.toString().toLowerCase();
		FilterResults filterResults = new FilterResults();
		if ((query != null) && (query.toString().length() > 0)) {
			ArrayList matches = new ArrayList();
			int count = this.adapter.filteredVideos.size();
			// Searches filteredVideos, the full list, not the rows now shown, so each query starts
			// from all items. A case-insensitive substring of the title or tags counts as a match;
			// for example, love matches the title My Love Song.
			for(int k = 0; k < count; k++) {
				String video_title = ((VideoItem) this.adapter.filteredVideos.get(k)).getVideoTitle();
				String tags = ((VideoItem) this.adapter.filteredVideos.get(k)).getTags();
				if (video_title.toLowerCase().contains(query) || tags.toLowerCase().contains(query)) {
					matches.add(this.adapter.filteredVideos.get(k));
				}
			}
			filterResults.count = matches.size();
			filterResults.values = matches;
		} else{
			synchronized (this) {
				// An empty query returns filteredVideos itself, so afterwards videos and
				// filteredVideos are the same list object.
				filterResults.values = this.adapter.filteredVideos;
				filterResults.count = this.adapter.filteredVideos.size();
			}
		}

		return filterResults;
	}

	@Override
	protected final void publishResults(CharSequence constraint,
																			FilterResults results) {
		this.adapter.videos = ((ArrayList) results.values);
		adapter.notifyDataSetChanged();
	}

}
