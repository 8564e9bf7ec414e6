/*
 * Fetches videos of one category for LoveVideosFragment. doInBackground sends video_cat_id and the
 * cumulative limits value through the tab's SyncHttpClient with a 30-second timeout. Because the
 * call is synchronous, it runs LatestVideosResponse, which appends the parsed rows, before
 * returning. onPostExecute then ends the swipe refresh, clears loadingMore, refreshes the adapter
 * from the tab's list and shows either the list or the empty text.
 */
package syledor.videostatus.ui;

import android.os.AsyncTask;
import android.view.View;

import syledor.videostatus.adapter.LatestVideosAdapter2;

public final class LatestVideosTask extends AsyncTask {
    private int limit;
    private com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
    final LoveVideosFragment tab;
    private int videoCatId;

    public LatestVideosTask(LoveVideosFragment loveVideosFragment, int videoCatId2, int pageSize) {


        this.tab = loveVideosFragment;
        this.videoCatId = videoCatId2;
        this.limit = pageSize;
    }

    @Override
    protected final Object doInBackground(Object[] paths) {
        this.params.put("video_cat_id", this.videoCatId);
        // limits is the total number of rows requested; the load-more runnables raise it by 10
        // each time.
        this.params.put("limits", this.limit);

        this.tab.apiClient.setTimeout(30000);
        this.tab.apiClient.get(this.tab.getContext(), ((String[]) paths)[0], this.params, new LatestVideosResponse(this));
        return null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        this.tab.swipeRefresh.refreshComplete();
        this.tab.loadingMore = false;
        // The shared static list of LatestVideosAdapter2 is emptied before the tab's full list is
        // handed over.
        LatestVideosAdapter2.videos.clear();
        this.tab.adapter.setData(this.tab.videos);
        this.tab.adapter.notifyDataSetChanged();
        // The footer progress bar is hidden whether or not any rows arrived.
        this.tab.moreProgress.setVisibility(View.GONE);
        if (this.tab.videos.size() == 0) {
            this.tab.emptyText.setVisibility(View.VISIBLE);
            this.tab.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.tab.emptyText.setVisibility(View.GONE);
        this.tab.recyclerView.setVisibility(View.VISIBLE);
    }
}
