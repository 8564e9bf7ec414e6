/*
 * Pull-to-refresh handler for LoveVideosFragment. With a network connection it empties the
 * fragment's videos list and calls reloadVideos(), which resets paging and requests the first page
 * again. Without one it only shows the not-connected toast and leaves the list as it is.
 */
package syledor.videostatus.ui;

import android.widget.Toast;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class SwipeRefreshListener implements com.reginald.swiperefresh.CustomSwipeRefreshLayout.OnRefreshListener
{
    private LoveVideosFragment fragment;

    SwipeRefreshListener(LoveVideosFragment loveVideosFragment)
    {
        fragment = loveVideosFragment;
    }

    public final void onRefresh()
    {
        if(fragment.networkUtils.isNetworkAvailable())
        {
            fragment.videos.clear();
            fragment.reloadVideos();
            return;
        } else
        {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
