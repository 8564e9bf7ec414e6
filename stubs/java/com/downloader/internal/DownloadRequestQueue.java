// Stand-in for the downloader's request queue (PRDownloader's DownloadRequestQueue; not served): initialize()
// creates the one queue. The app never adds a download to it (its downloads use URLConnection).
package com.downloader.internal;

public final class DownloadRequestQueue {

    private static DownloadRequestQueue instance;

    private DownloadRequestQueue() {
    }

    public static synchronized void initialize() {
        if (instance == null) {
            instance = new DownloadRequestQueue();
        }
    }
}
