// Stand-in for Facebook Audience Network's InterstitialAd (obfuscated name u). Nothing remote is asked: d()
// (loadAd) reports "no fill" to the listener set by a(x), so no ad is ever loaded and e() (show) shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class u {

    private x listener;

    public u(Context context, String placementId) {
    }

    public void d() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(u.this, "No fill");
                }
            }
        });
    }

    public void a(x adListener) {
        this.listener = adListener;
    }

    /** Returns whether an ad was shown; none is ever loaded. */
    public boolean e() {
        return false;
    }
}
