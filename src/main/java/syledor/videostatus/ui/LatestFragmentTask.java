package syledor.videostatus.ui;

import android.os.AsyncTask;
import android.view.View;

import syledor.videostatus.adapter.LatestVideosAdapter2;

public final class LatestFragmentTask extends AsyncTask {
    private int limit;
    private com.d.a.a.x params = new com.d.a.a.x();
    final LatestVideosFragment fragment;

    public LatestFragmentTask(LatestVideosFragment latestVideosFragment, int videoCatId, int pageSize) {

        this.fragment = latestVideosFragment;
        this.limit = pageSize;
    }

    @Override
    protected final Object doInBackground(Object[] paths) {
        this.params.a("searchspecialq", "love my");
        this.params.a("limits", this.limit);

        this.fragment.httpClient.a(30000);
        this.fragment.httpClient.a(this.fragment.i(), ((String[]) paths)[0], this.params, new LatestFragmentResponse(this));
        return null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        this.fragment.swipeLayout.a();
        this.fragment.loading = false;
        LatestVideosAdapter2.videos.clear();
        this.fragment.adapter.setData(this.fragment.videos);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.progressBar.setVisibility(View.GONE);
        if (this.fragment.videos.size() == 0) {
            this.fragment.emptyText.setVisibility(View.VISIBLE);
            this.fragment.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.fragment.emptyText.setVisibility(View.GONE);
        this.fragment.recyclerView.setVisibility(View.VISIBLE);
    }
}
