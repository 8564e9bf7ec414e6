/*
 * Requests the promo entry for a LatestVideosAdapter2. doInBackground sends a GET to params[0]
 * through the adapter's SyncHttpClient, and VideoJsonHandler writes the reply into the adapter's
 * promo fields.
 */
package syledor.videostatus.adapter;

import android.os.AsyncTask;

import com.loopj.android.http.RequestParams;

public final class AdLoadTask extends AsyncTask<String, Integer, Void> {

    final LatestVideosAdapter2 adapter;
	private RequestParams requestParams = new RequestParams();

    public AdLoadTask(LatestVideosAdapter2 latestVideosAdapter) {
        adapter = latestVideosAdapter;
    }

    protected final Void doInBackground(String... params) {
        requestParams.put("advertisemainappjugadurandom", "");
        // Sets a 30000 ms timeout on the client the adapter owns, before each request.
        adapter.httpClient.setTimeout(30000);
        adapter.httpClient.get(adapter.context, params[0], requestParams, new VideoJsonHandler(this));
        return null;
    }

    protected final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
