/*
 * Connects the category screen's list to paging. The base EndlessScrollListener, built on the
 * list's LinearLayoutManager, calls onLoadMore(). That method reads the activity's allLoaded flag
 * and either schedules a VideoLoadRunnable or hides the progressBarmore spinner.
 */
package syledor.videostatus.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;
import syledor.videostatus.utils.EndlessScrollListener;

/**
 * Scroll listener of the category list: near the end it asks for the list again after 2 s,
 * unless everything is loaded, in which case the bottom spinner is hidden.
 */
final class ByCatLoadMoreListener extends EndlessScrollListener {
    final ByCatVideoActivity activity;

    ByCatLoadMoreListener(ByCatVideoActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public final void onScrolledDown() {
    }

    @Override
    public final void onScrolledUp() {
    }

    @Override
    public final void onNearEnd() {
    }

    @Override
    public final void onNotNearEnd() {
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.allLoaded) {
            // new Handler() binds to the calling thread's Looper, so onLoadMore() has to run on a
            // thread that has one, and the runnable later runs on that same thread.
            new Handler().postDelayed(new VideoLoadRunnable(this), 2000);
        } else {
            // Once everything is loaded, each further call only hides the spinner again.
            this.activity.findViewById(R.id.progressBarmore).setVisibility(View.GONE);
        }
    }
}
