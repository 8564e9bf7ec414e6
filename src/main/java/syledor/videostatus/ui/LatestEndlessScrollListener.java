/*
 * Scroll callbacks for LatestVideosFragment. Near the end of the list they show the go-to-top
 * button, and away from the end they hide it. On a load-more request they schedule the next page
 * two seconds later or, once every row is loaded, hide the footer progress bar.
 */
package syledor.videostatus.ui;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import syledor.videostatus.utils.EndlessScrollListener;

final class LatestEndlessScrollListener extends EndlessScrollListener {
    final LatestVideosFragment fragment;

    LatestEndlessScrollListener(LatestVideosFragment latestVideosFragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = latestVideosFragment;
    }

    @Override
    public final void onScrolledDown() {
    }

    @Override
    public final void onNearEnd() {
        this.fragment.showFab();
    }

    @Override
    public final void onNotNearEnd() {
        this.fragment.hideFab();
    }

    @Override
    public final void onScrolledUp() {
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.allLoaded) {
            // The delay runnable shows the progress bar, raises limit by 10, sets offset and
            // starts a new LatestFragmentTask.
            new Handler().postDelayed(new LatestScrollDelayRunnable(this), 2000);
        } else {
            this.fragment.progressBar.setVisibility(View.GONE);
        }
    }

}
