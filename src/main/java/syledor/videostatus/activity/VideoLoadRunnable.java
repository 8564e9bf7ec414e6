/*
 * Load-more step reached through ByCatLoadMoreListener. It raises the activity's request limit by
 * 10, sets the read offset to the current list size and starts a VideoListTask for the same
 * category.
 */
package syledor.videostatus.activity;

import syledor.videostatus.utils.ApiConfig;

final class VideoLoadRunnable implements Runnable {
    private ByCatLoadMoreListener listener;

    VideoLoadRunnable(ByCatLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.pageSize += 10;
        this.listener.activity.pageOffset = this.listener.activity.videos.size();
        new VideoListTask(this.listener.activity, this.listener.activity.categoryId, this.listener.activity.pageSize).execute(new String[]{ApiConfig.videoCatIdUrl});
    }
}
