/*
 * Loads the next batch of upload categories by advancing the page offset by 10, recording how many
 * ids are already held, starting a CategoryLoadTask and clearing the loading flag.
 */
package syledor.videostatus.activity;

import syledor.videostatus.utils.ApiConfig;

final class CategoryLoadRunnable implements Runnable {
    private ActivityUpload upload;

    CategoryLoadRunnable(ActivityUpload upload) {
        this.upload = upload;
    }

    @Override
    public final void run() {
        this.upload.pageOffset += 10;
        // CategoryResponseHandler starts reading the returned array at previousCount, so
        // categories already in the lists are not added again.
        this.upload.previousCount = this.upload.categoryIds.size();
        new CategoryLoadTask(this.upload).execute(new String[]{ApiConfig.videoCatListUrl});
        ActivityUpload.setLoading(this.upload, false);
    }
}
