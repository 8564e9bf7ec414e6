/*
 * Runs on the main thread after the delay set in onLoadMore and starts the next page request.
 */
package syledor.videostatus.Advertise;

import syledor.videostatus.utils.ApiConfig;

final class LoadMoreRunnable implements Runnable {
    private ExitApps exitApps;

    LoadMoreRunnable(ExitApps exitApps) {
        this.exitApps = exitApps;
    }

    @Override
    public final void run() {
        exitApps.pageSize += 10;

        // Recording the current size makes AdResponseHandler append only the array entries past
        // those already loaded.
        exitApps.previousCount = exitApps.items.size();

        AdLoadTask adLoadTask = new AdLoadTask(exitApps, exitApps.pageSize);
        adLoadTask.execute(new String[]{ApiConfig.advertiseUrl});
        // loading stays set until the request completes; AdLoadTask clears it.
    }
}
