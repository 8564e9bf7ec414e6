/*
 * Pull-to-refresh handler for LatestVideosFragment. With a network, it empties the video list and
 * calls reloadVideos, which resets limit and offset and fetches from the start. Without a network,
 * it only shows a short toast.
 */
package syledor.videostatus.ui;

import android.widget.Toast;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class LatestRefreshListener implements com.reginald.swiperefresh.CustomSwipeRefreshLayout.OnRefreshListener {

    private LatestVideosFragment fragment;

    LatestRefreshListener(LatestVideosFragment overviewTabFragment) {
        this.fragment = overviewTabFragment;
    }

    @Override
    public final void onRefresh() {
        if (this.fragment.networkUtil.isNetworkAvailable()) {
            // Clearing first matters because the reload appends from offset 0, so leftover rows
            // would otherwise be listed twice.
            this.fragment.videos.clear();
            this.fragment.reloadVideos();
            return;
        }
        Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
    }
}
