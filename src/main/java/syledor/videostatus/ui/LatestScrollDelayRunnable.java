/*
 * Runnable that LatestEndlessScrollListener posts two seconds after a load-more request. It shows
 * the footer progress bar, raises limit by 10 and sets offset to the number of videos held. It
 * then starts LatestFragmentTask with the same search URL as reloadVideos, and unlike
 * LatestLoadMoreRunnable it leaves refreshing alone.
 */
package syledor.videostatus.ui;

import android.view.View;

final class LatestScrollDelayRunnable implements Runnable {
    private LatestEndlessScrollListener scrollListener;

    LatestScrollDelayRunnable(LatestEndlessScrollListener latestEndlessScrollListener) {
        this.scrollListener = latestEndlessScrollListener;
    }

    @Override
    public final void run() {
        this.scrollListener.fragment.progressBar.setVisibility(View.VISIBLE);
        this.scrollListener.fragment.limit += 10;
        this.scrollListener.fragment.offset = this.scrollListener.fragment.videos.size();
        new LatestFragmentTask(this.scrollListener.fragment, this.scrollListener.fragment.categoryId, this.scrollListener.fragment.limit).execute(new String[]{"http://videostatus-api.example/api_services/apidummy.php?searchspecialq"});
    }
}
