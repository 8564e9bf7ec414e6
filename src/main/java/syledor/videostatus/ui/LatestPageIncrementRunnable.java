/*
 * Load-more step for LoveVideosFragment. It raises pageSize by 10 and sets offset to the number of
 * videos held so only new rows are appended. It then starts LatestVideosTask for the category and
 * clears the loading-more flag through setLoadingMore.
 */
package syledor.videostatus.ui;

import syledor.videostatus.utils.ApiConfig;

final class LatestPageIncrementRunnable implements Runnable {
    private LoveVideosFragment tab;

    LatestPageIncrementRunnable(LoveVideosFragment loveVideosFragment) {
        this.tab = loveVideosFragment;
    }

    @Override
    public final void run() {
        this.tab.pageSize = this.tab.pageSize + 10;
        this.tab.offset = this.tab.videos.size();
        new LatestVideosTask(this.tab, this.tab.categoryId, this.tab.pageSize).execute(new String[]{ApiConfig.videoCatIdUrl});
        LoveVideosFragment.setLoadingMore(this.tab, false);
    }
}
