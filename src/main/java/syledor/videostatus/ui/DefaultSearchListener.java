/*
 * Query listener that leaves submit to SearchView's default action by returning false, and reports
 * every text change as handled by returning true. Its constructor keeps nothing.
 */
package syledor.videostatus.ui;

import android.support.v7.widget.SearchView;

final class DefaultSearchListener implements SearchView.OnQueryTextListener{
	DefaultSearchListener(HomeFragment fragment) {

	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	@Override
	public boolean onQueryTextChange(String s) {
		return true;
	}
}
