/*
 * Sends a background GET for a JSON list on behalf of a LatestVideosAdapter, using the adapter's
 * HTTP client and context. VideoListResponseHandler handles the reply and writes values back into
 * the adapter through this task's adapter field.
 */
package syledor.videostatus.ui;

import android.os.AsyncTask;

public final class AdConfigFetchTask extends AsyncTask {

	private com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
	final LatestVideosAdapter adapter;

	public AdConfigFetchTask(LatestVideosAdapter latestVideosAdapter) {
		adapter = latestVideosAdapter;
	}

	/**
	 * The arguments must arrive as a String[] whose first element is the URL. The method returns
	 * null as soon as the request is sent and does not wait for the reply.
	 */
	protected final Object doInBackground(Object[] args) {
		params.put("advertisemainappjugadurandom", "");
		adapter.httpClient.setTimeout(30000);
		adapter.httpClient.get(adapter.context,
			((String[]) args)[0], params,
			new VideoListResponseHandler(this));
		return null;
	}

	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
