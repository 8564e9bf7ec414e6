/*
 * Background task that requests the promo listing for RelatedAdapter, using the URL passed as its
 * first String argument. RelatedAdapter.httpClient is a SyncHttpClient, so the GET completes, and
 * RelatedVideoListCallback fills the adapter's promo fields, on this background thread before
 * doInBackground returns null.
 */
package syledor.videostatus.adapter;

import android.os.AsyncTask;

public final class RelatedAdTask
extends AsyncTask {
    final RelatedAdapter adapter;
    private com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();

    public RelatedAdTask(RelatedAdapter relatedAdapter) {
        this.adapter = relatedAdapter;
    }

    @Override
    protected final Object doInBackground(Object[] arrobject) {
        String[] arrstring = (String[])arrobject;
        this.params.put("advertisemainappjugadurelated", "");
        // Timeout in milliseconds: 30000 gives the request 30 seconds and is applied to the
        // adapter's client each time the task runs.
        this.adapter.httpClient.setTimeout(30000);
        this.adapter.httpClient.get(this.adapter.context, arrstring[0], this.params, new RelatedVideoListCallback(this));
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
