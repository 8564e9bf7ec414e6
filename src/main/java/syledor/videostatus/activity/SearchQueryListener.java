/*
 * Handles text in the FindApps search view. Clearing the text hides the results. Submitting a
 * non-empty query starts a fresh search with the current limit; submitting an empty one resets the
 * field and shows a "Not Matched" toast.
 */
package syledor.videostatus.activity;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
	private FindApps apps;
	private SearchView view;

	SearchQueryListener(FindApps apps, SearchView view) {
		this.apps = apps;
		this.view = view;
	}

	public final boolean onQueryTextChange(String s) {
		if (TextUtils.isEmpty(s)) {
			apps.recyclerView.setVisibility(View.GONE);
		}
		return false;
	}

	public final boolean onQueryTextSubmit(final String s) {
		// The query is stored even when empty, because SearchAppsTask reads it from apps.searchQuery.
		apps.searchQuery = s;
		if (!TextUtils.isEmpty(s)) {
			// Clearing the list and setting startIndex to 0 makes SearchResponseHandler parse the
			// new reply from its first item.
			apps.appList.clear();
			apps.startIndex = 0;
			String[] urls = new String[1];
			urls[0] = "http://api.example/api_services/apidummy.php";

			SearchAppsTask task = new SearchAppsTask(apps,
					apps.limit);
			task.execute(urls);

			apps.recyclerView.setVisibility(View.VISIBLE);
		} else {
			view.setQuery("", false);
			apps.recyclerView.setVisibility(View.GONE);
			Toast toast = Toast.makeText(apps.getApplicationContext(), "Not Matched", Toast.LENGTH_SHORT);
			toast.show();
		}
		// Returning false lets SearchView also run its default submit action.
		return false;
	}
}
