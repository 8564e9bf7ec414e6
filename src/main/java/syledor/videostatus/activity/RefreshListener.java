/*
 * Handles pull-to-refresh on the category video screen. Without a network it only shows a toast.
 * Otherwise it resets paging to the first page and reloads the list with a VideoListTask.
 */
package syledor.videostatus.activity;

import android.widget.Toast;

import syledor.videostatus.utils.ApiConfig;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class RefreshListener implements com.reginald.swiperefresh.CustomSwipeRefreshLayout.OnRefreshListener {
    private ByCatVideoActivity activity;

    RefreshListener(ByCatVideoActivity browseVideoActivity) {
        this.activity = browseVideoActivity;
    }

    @Override
    public final void onRefresh() {
        if (!this.activity.appUtils.isNetworkAvailable()) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        } else {
            // Reload from the first page; VideoListTask ends the refresh when it is done.
            this.activity.videos.clear();
            // A limit of 10 with offset 0 asks for the first 10 videos and reads the reply from
            // index 0. Clearing allLoaded lets scrolling request further pages again.
            this.activity.pageSize = 10;
            this.activity.pageOffset = 0;
            this.activity.allLoaded = false;
            new VideoListTask(this.activity, this.activity.categoryId, this.activity.pageSize).execute(new String[]{ApiConfig.videoCatIdUrl});
        }
    }
}
