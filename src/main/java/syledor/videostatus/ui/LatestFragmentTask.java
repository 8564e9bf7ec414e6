/*
 * Fetches one page of videos for LatestVideosFragment and then refreshes its views. doInBackground
 * sends the fixed search query and the current limit through the fragment's SyncHttpClient with a
 * 30-second timeout. Because that client is synchronous, LatestFragmentResponse has already
 * appended rows to fragment.videos when the call returns. onPostExecute then ends pull-to-refresh,
 * hands the list to the adapter and shows either the list or the empty text.
 */
package syledor.videostatus.ui;

import android.os.AsyncTask;
import android.view.View;

import syledor.videostatus.adapter.LatestVideosAdapter2;

public final class LatestFragmentTask extends AsyncTask {
    private int limit;
    private com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
    final LatestVideosFragment fragment;

    public LatestFragmentTask(LatestVideosFragment latestVideosFragment, int videoCatId, int pageSize) {

        this.fragment = latestVideosFragment;
        this.limit = pageSize;
    }

    @Override
    protected final Object doInBackground(Object[] paths) {
        this.params.put("searchspecialq", "love my");
        // limits is the total number of rows requested, not a page size. The load-more runnables
        // raise it by 10 each time.
        this.params.put("limits", this.limit);

        this.fragment.httpClient.setTimeout(30000);
        this.fragment.httpClient.get(this.fragment.getContext(), ((String[]) paths)[0], this.params, new LatestFragmentResponse(this));
        return null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        this.fragment.swipeLayout.refreshComplete();
        this.fragment.loading = false;
        // The shared static list of LatestVideosAdapter2 is emptied before the whole accumulated
        // list is passed to setData.
        LatestVideosAdapter2.videos.clear();
        this.fragment.adapter.setData(this.fragment.videos);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.progressBar.setVisibility(View.GONE);
        // With no rows after the fetch, the empty text replaces the list.
        if (this.fragment.videos.size() == 0) {
            this.fragment.emptyText.setVisibility(View.VISIBLE);
            this.fragment.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.fragment.emptyText.setVisibility(View.GONE);
        this.fragment.recyclerView.setVisibility(View.VISIBLE);
    }
}
