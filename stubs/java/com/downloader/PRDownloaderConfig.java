// Stand-in for the downloader's configuration (PRDownloader's PRDownloaderConfig; not served), built by its Builder:
// setDatabaseEnabled(boolean) sets whether downloads are kept in a database, build() builds the configuration.
// The app sets it up at start and never asks the downloader for a download.
package com.downloader;

public final class PRDownloaderConfig {

    final boolean databaseEnabled;

    PRDownloaderConfig(boolean databaseEnabled) {
        this.databaseEnabled = databaseEnabled;
    }

    public static final class Builder {

        private boolean databaseEnabled;

        public Builder setDatabaseEnabled(boolean enabled) {
            this.databaseEnabled = enabled;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(databaseEnabled);
        }
    }
}
