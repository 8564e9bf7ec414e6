package syledor.videostatus.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.d.a.a.x;

import syledor.videostatus.ui.LatestVideosAdapter;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class VideoListTask extends AsyncTask<String, Void, Void> {
    final ByCatVideoActivity activity;
    private x params = new x();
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
        this.params.a("video_cat_id", this.categoryId);
        this.params.a("limits", this.limit);
        this.activity.client.a(30000);
        this.activity.client.a(this.activity.getApplicationContext(), url, this.params, new VideoListResponseHandler( this));
        return null;
    }

    @Override
    protected final void onPostExecute(final Void param) {
        super.onPostExecute(param);
        this.activity.findViewById(R.id.progressBarmore).setVisibility(View.GONE);
        this.activity.refreshLayout.a();
        LatestVideosAdapter.videos.clear();
        this.activity.videoAdapter.setData(this.activity.videos);
        this.activity.videoAdapter.notifyDataSetChanged();
        if (this.activity.videos.size() == 0) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
            this.activity.videoList.setVisibility(View.GONE);
            return;
        }
        this.activity.emptyView.setVisibility(View.GONE);
        this.activity.videoList.setVisibility(View.VISIBLE);
    }
}
