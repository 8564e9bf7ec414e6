// Stand-in for the downloader's request queue (PRDownloader's DownloadRequestQueue, obfuscated com.b.e.b_2; not
// served): a() creates the one queue. The app never adds a download to it (its downloads use URLConnection).
package com.b.e;

public final class b_2 {

    private static b_2 instance;

    private b_2() {
    }

    public static synchronized void a() {
        if (instance == null) {
            instance = new b_2();
        }
    }
}
