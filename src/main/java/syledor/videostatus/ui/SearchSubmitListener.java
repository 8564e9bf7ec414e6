/*
 * Sends a submitted query to the FindApps screen under the extra named "key".
 */
package syledor.videostatus.ui;

import android.content.Intent;
import android.support.v7.widget.SearchView;

import syledor.videostatus.activity.FindApps;

final class SearchSubmitListener implements SearchView.OnQueryTextListener{

	private HomeFragment homeFragment = null;

	SearchSubmitListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		Intent intent = new Intent(homeFragment.getContext(), FindApps.class);
		intent.putExtra("key", query);
		homeFragment.startActivity(intent);
		// Returning false also lets SearchView run its own default submit handling after the
		// screen starts.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String s) {
		return false;
	}
}
