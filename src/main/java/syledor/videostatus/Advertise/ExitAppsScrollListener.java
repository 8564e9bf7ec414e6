/*
 * Gives the ad list an EndlessScrollListener built on the list's LinearLayoutManager; all scroll
 * handling that remains is whatever the base class does with that manager.
 */
package syledor.videostatus.Advertise;

import android.support.v7.widget.LinearLayoutManager;

import syledor.videostatus.utils.EndlessScrollListener;

/**
 * Scroll listener of the ad list. Paging is done by the Paginate callbacks of ExitApps, so the
 * callbacks here do nothing.
 */
final class ExitAppsScrollListener extends EndlessScrollListener {
    /**
     * The ExitApps argument is not stored; only the layout manager is passed on to the base class.
     */
    ExitAppsScrollListener(ExitApps exitApps, LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void onScrolledDown() {
    }

    @Override
    public void onScrolledUp() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onNearEnd() {
    }

    @Override
    public void onNotNearEnd() {
    }
}
