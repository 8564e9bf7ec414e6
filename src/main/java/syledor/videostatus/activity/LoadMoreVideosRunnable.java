/*
 * Requests the next page of category videos by raising the request limit by 10, setting the
 * current list size as the read offset, starting a VideoListTask and clearing the loading flag.
 */
package syledor.videostatus.activity;

import syledor.videostatus.utils.ApiConfig;

final class LoadMoreVideosRunnable implements Runnable {
    private ByCatVideoActivity activity;

    LoadMoreVideosRunnable(ByCatVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ByCatVideoActivity byCatVideoActivity = this.activity;
        byCatVideoActivity.pageSize += 10;
        // VideoListResponseHandler starts reading the reply at pageOffset, so videos already in
        // the list are skipped.
        this.activity.pageOffset = this.activity.videos.size();
        new VideoListTask(this.activity, this.activity.categoryId, this.activity.pageSize).execute(new String[]{ApiConfig.videoCatIdUrl});
        ByCatVideoActivity.setLoading(this.activity, false);
    }
}
