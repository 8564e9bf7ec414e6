// Stand-in for the downloader's component holder (PRDownloader's ComponentHolder, obfuscated com.b.e.a_2; not
// served): a() is the one instance, a(context, config) keeps the application context and the configuration.
package com.b.e;

import android.content.Context;

import com.b.b_2;

public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private Context context;
    private b_2 config;

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Context context, b_2 config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }
}
