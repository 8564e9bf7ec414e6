// Stand-in for the downloader's component holder (PRDownloader's ComponentHolder; not served): getInstance() is
// the one instance, init(context, config) keeps the application context and the configuration.
package com.downloader.internal;

import android.content.Context;

import com.downloader.PRDownloaderConfig;

public final class ComponentHolder {

    private static final ComponentHolder INSTANCE = new ComponentHolder();

    private Context context;
    private PRDownloaderConfig config;

    private ComponentHolder() {
    }

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context, PRDownloaderConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }
}
