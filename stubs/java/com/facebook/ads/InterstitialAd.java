// Stand-in for Facebook Audience Network's InterstitialAd. Nothing remote is asked: loadAd() reports "no fill"
// to the listener set by setAdListener, so no ad is ever loaded and show() shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    /**
     * placementId is dropped here, whereas Audience Network loads ads for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, "No fill");
                }
            }
        });
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.listener = adListener;
    }

    /** Returns whether an ad was shown; none is ever loaded. */
    public boolean show() {
        return false;
    }
}
