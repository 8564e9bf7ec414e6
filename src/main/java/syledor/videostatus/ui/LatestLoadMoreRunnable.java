/*
 * Paginate load-more step for LatestVideosFragment. It raises limit by 10 and sets offset to the
 * list size so only new rows are appended. It then starts LatestFragmentTask and clears refreshing
 * so Paginate may ask again.
 */
package syledor.videostatus.ui;

final class LatestLoadMoreRunnable implements Runnable {

    private LatestVideosFragment fragment;

    LatestLoadMoreRunnable(LatestVideosFragment latestVideosFragment) {
        this.fragment = latestVideosFragment;
    }

    @Override
    public final void run() {
        this.fragment.limit += 10;
        this.fragment.offset = this.fragment.videos.size();
        new LatestFragmentTask(this.fragment, this.fragment.categoryId, this.fragment.limit).execute(new String[]{"http://videostatus-api.example/api_services/apidummy.php?searchspecialq"});
        this.fragment.refreshing = false;
    }
}
