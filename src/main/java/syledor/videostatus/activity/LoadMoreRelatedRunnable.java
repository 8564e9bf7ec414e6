/*
 * Loads the next page of related videos. Example: pageSize 20 becomes 30, and with 20 videos
 * loaded, pageIndex becomes 20, so parsing resumes after them. It then clears the loading flag.
 */
package syledor.videostatus.activity;

import syledor.videostatus.utils.ApiConfig;

final class LoadMoreRelatedRunnable implements Runnable {
	private DetailVideos videos;

	LoadMoreRelatedRunnable(DetailVideos detailVideos) {
		this.videos = detailVideos;
	}

	public final void run() {
		videos.pageSize = videos.pageSize + 10;
		videos.pageIndex = videos.relatedVideos.size();
		new RelatedVideosTask(this.videos, videos.pageSize).execute(new String[]{ApiConfig.loveRelatedUrl});
		DetailVideos.clearLoading(this.videos, false);
	}
}
