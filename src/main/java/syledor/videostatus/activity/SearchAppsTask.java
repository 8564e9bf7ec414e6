/*
 * Runs a FindApps search off the main thread. onPreExecute shows the progress view. doInBackground
 * uses the activity's shared client with a 30 second timeout and hands the reply to
 * SearchResponseHandler. onPostExecute hides the progress view again and points the adapter at
 * appList.
 */
package syledor.videostatus.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import syledor.videostatus.adapter.SearchVideosAdapter;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

/**
 * Searches with apps.searchQuery and sends the limit as "limits"; the handler fills appList, and
 * onPostExecute shows it or a no-match message.
 */
public final class SearchAppsTask extends AsyncTask {
	private com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
	/**
	 * Value sent as "limits"; SearchQueryListener and LoadMoreSearchRunnable both pass apps.limit.
	 */
	private int offset;

	final FindApps apps;

	public SearchAppsTask(FindApps apps, int offset) {
		this.apps = apps;
		this.offset = offset;
	}

	protected final Object doInBackground(Object[] args) {
		String[] urls = (String[]) args;
		Log.e("my123", apps.searchQuery + "\n" + offset + "\n" + urls[0]);
		this.params.put("searchspecialq", apps.searchQuery);
		this.params.put("limits", offset);
		apps.client.setTimeout(30000);
		apps.client.get(apps.getApplicationContext(), urls[0], this.params, new SearchResponseHandler(this));
		return null;
	}

	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		apps.findViewById(R.id.progress).setVisibility(View.GONE);
		// The adapter's static list is cleared before setData receives appList and
		// notifyDataSetChanged redraws it.
		SearchVideosAdapter.videos.clear();
		apps.adapter.setData(apps.appList);
		apps.adapter.notifyDataSetChanged();

		// An empty appList means nothing matched, so a toast is shown and the list view is hidden.
		if (apps.appList.size() == 0) {
			Toast toast = Toast.makeText(apps.getApplicationContext(),
					"Sorry Your Search Could Not Matched..!!!", Toast.LENGTH_SHORT);
			toast.show();
			apps.recyclerView.setVisibility(View.GONE);
		} else {
			apps.recyclerView.setVisibility(View.VISIBLE);
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		apps.findViewById(R.id.progress).setVisibility(View.VISIBLE);
	}
}
