// Stand-in for Google Mobile Ads' AdListener (the SDK is an ad service and is not rebuilt).
// onAdClosed() is the ad-closed callback; ads never fill, so the stand-in only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
