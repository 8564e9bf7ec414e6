/*
 * Background task that requests the promo listing for SearchVideosAdapter. doInBackground takes
 * the URL as its first String argument and issues a GET through the adapter's httpClient.
 * VideoListCallback parses the JSON reply into the adapter's promo fields. The task itself returns
 * null, and its pre- and post-execute hooks only call super.
 */
package syledor.videostatus.adapter;

import android.os.AsyncTask;

public final class RandomAdTask
extends AsyncTask {
    final SearchVideosAdapter adapter;
    private com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();

    public RandomAdTask(SearchVideosAdapter searchVideosAdapter) {
        this.adapter = searchVideosAdapter;
    }

    @Override
    protected final Object doInBackground(Object[] arrobject) {
        String[] arrstring = (String[])arrobject;
        this.params.put("advertisemainappjugadurandom", "");
        // Timeout in milliseconds, so 30000 is 30 seconds; it is set on the adapter's shared
        // client before every request.
        this.adapter.httpClient.setTimeout(30000);
        this.adapter.httpClient.get(this.adapter.context, arrstring[0], this.params, new VideoListCallback(this));
        return null;
    }

    @Override
    protected final void onPostExecute(Object object) {
        super.onPostExecute((Void)object);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
