/*
 * Requests one page of videos for a category and refreshes the category video screen. onPreExecute
 * shows the bottom progress bar. doInBackground sends video_cat_id and limits on the activity's
 * shared client with a VideoListResponseHandler, which appends to activity.videos. onPostExecute
 * hides the bar, ends the swipe refresh and hands the list to the adapter. It then shows either
 * the list or the empty-state text.
 */
package syledor.videostatus.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.loopj.android.http.RequestParams;

import syledor.videostatus.ui.LatestVideosAdapter;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class VideoListTask extends AsyncTask<String, Void, Void> {
    final ByCatVideoActivity activity;
    private RequestParams params = new RequestParams();
    private int limit;
    private int categoryId;

    public VideoListTask(ByCatVideoActivity activity,int catid, int limit) {
        this.activity = activity;
        this.categoryId = catid;
        this.limit = limit;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        Log.e("bycat", "onSuccess: 1.1");
        this.activity.findViewById(R.id.progressBarmore).setVisibility(View.VISIBLE);
    }

    @Override
    protected final Void doInBackground(String... pass) {
        String url = pass[0];
        Log.e("bycat", "onSuccess: 1.2");
        this.params.put("video_cat_id", this.categoryId);
        // limits carries the growing request size, for example 20 on the second page, rather than
        // the length of one page.
        this.params.put("limits", this.limit);
        this.activity.client.setTimeout(30000);
        this.activity.client.get(this.activity.getApplicationContext(), url, this.params, new VideoListResponseHandler( this));
        return null;
    }

    @Override
    protected final void onPostExecute(final Void param) {
        super.onPostExecute(param);
        this.activity.findViewById(R.id.progressBarmore).setVisibility(View.GONE);
        this.activity.swipeLayout.refreshComplete();
        // Empties the static LatestVideosAdapter.videos list before the adapter receives the
        // activity's list.
        LatestVideosAdapter.videos.clear();
        this.activity.adapter.setData(this.activity.videos);
        this.activity.adapter.notifyDataSetChanged();
        // An empty list shows catVideosText in place of the list view.
        if (this.activity.videos.size() == 0) {
            this.activity.catVideosText.setVisibility(View.VISIBLE);
            this.activity.videoList.setVisibility(View.GONE);
            return;
        }
        this.activity.catVideosText.setVisibility(View.GONE);
        this.activity.videoList.setVisibility(View.VISIBLE);
    }
}
