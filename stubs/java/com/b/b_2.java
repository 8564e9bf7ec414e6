// Stand-in for the downloader's configuration (PRDownloader's PRDownloaderConfig, obfuscated com.b.b_2; not
// served), built by c_2. The app sets it up at start and never asks the downloader for a download.
package com.b;

public final class b_2 {

    final boolean databaseEnabled;

    b_2(boolean databaseEnabled) {
        this.databaseEnabled = databaseEnabled;
    }
}
