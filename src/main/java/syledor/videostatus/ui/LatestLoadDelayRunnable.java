/*
 * Runnable that LatestScrollListener posts two seconds after a load-more request on
 * LoveVideosFragment. It shows the footer progress bar and raises pageSize by 10. It records how
 * many videos are held as the offset and starts LatestVideosTask for the tab's category.
 */
package syledor.videostatus.ui;

import android.view.View;

import syledor.videostatus.utils.ApiConfig;

final class LatestLoadDelayRunnable implements Runnable {
    private LatestScrollListener scrollListener;

    LatestLoadDelayRunnable(LatestScrollListener scrollListener2) {
        this.scrollListener = scrollListener2;
    }

    @Override
    public final void run() {
        this.scrollListener.tab.moreProgress.setVisibility(View.VISIBLE);
        this.scrollListener.tab.pageSize = this.scrollListener.tab.pageSize + 10;
        // The offset tells LatestVideosResponse where to begin appending.
        this.scrollListener.tab.offset = this.scrollListener.tab.videos.size();
        new LatestVideosTask(this.scrollListener.tab, this.scrollListener.tab.categoryId, this.scrollListener.tab.pageSize).execute(new String[]{ApiConfig.videoCatIdUrl});
    }
}
