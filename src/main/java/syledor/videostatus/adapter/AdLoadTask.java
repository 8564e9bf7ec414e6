package syledor.videostatus.adapter;

import android.os.AsyncTask;

import com.d.a.a.x;

/**
 * Starts the promo request from a background task. The response is handled in VideoJsonHandler.
 */
public final class AdLoadTask extends AsyncTask<String, Integer, Void> {

    final LatestVideosAdapter2 adapter;
	private x requestParams = new x();

    public AdLoadTask(LatestVideosAdapter2 latestVideosAdapter) {
        adapter = latestVideosAdapter;
    }

    /**
     * params[0] is the request URL. The single key is sent with an empty value.
     */
    protected final Void doInBackground(String... params) {
        requestParams.a("advertisemainappjugadurandom", "");
        adapter.httpClient.a(30000);
        adapter.httpClient.a(adapter.context, params[0], requestParams, new VideoJsonHandler(this));
        return null;
    }

    protected final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
