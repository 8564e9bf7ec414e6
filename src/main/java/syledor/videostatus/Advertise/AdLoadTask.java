/*
 * Fetches ads off the main thread and then refreshes the list. doInBackground makes the request
 * with the activity's SyncHttpClient, which runs the response handler on the same thread before
 * returning. So by the time onPostExecute runs, the new VideoItems are already in exitApps.items.
 */
package syledor.videostatus.Advertise;

import android.os.AsyncTask;

import com.loopj.android.http.RequestParams;

public final class AdLoadTask extends AsyncTask {
    final ExitApps exitApps;
    private RequestParams params = new RequestParams();

    public AdLoadTask(ExitApps exitApps, int pageSize) {
        super();
        this.exitApps = exitApps;
    }

    @Override
    protected final Object doInBackground(Object[] uri) {
        String[] urls = (String[])uri;
        params.put("advertise", "");
        exitApps.adManager.setTimeout(30000);
        exitApps.adManager.get(exitApps.getApplicationContext(), urls[0], params, new AdResponseHandler(this));
        return null;
    }

    @Override
    protected final void onPostExecute(Object unused) {
        super.onPostExecute((Void)((Void)unused));
        exitApps.loading = false;

        // Clearing first stops setData's addAll from appending every earlier entry a second time,
        // e.g. 10 old plus 20 total would otherwise show 30 rows.
        exitApps.adapter.adItems.clear();

        exitApps.adapter.setData(exitApps.items);
        exitApps.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
