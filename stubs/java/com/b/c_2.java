// Stand-in for the downloader's configuration builder (PRDownloaderConfig.Builder, obfuscated com.b.c_2; not
// served): a(boolean) sets whether downloads are kept in a database, a() builds the b_2 configuration.
package com.b;

public final class c_2 {

    private boolean databaseEnabled;

    public c_2 a(boolean enabled) {
        this.databaseEnabled = enabled;
        return this;
    }

    public b_2 a() {
        return new b_2(databaseEnabled);
    }
}
