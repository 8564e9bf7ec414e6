/*
 * Close handler for the search view; returning false leaves SearchView's default close behaviour
 * in place.
 */
package syledor.videostatus.activity;

import android.support.v7.widget.SearchView;

final class SearchCloseListener implements SearchView.OnCloseListener {
	SearchCloseListener(FindApps apps) {
	}

	public final boolean onClose() {
		return false;
	}
}
