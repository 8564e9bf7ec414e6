// Stand-in for Google Mobile Ads' AdListener (obfuscated name a_2; the SDK is an ad service and is not rebuilt).
// c() is the ad-closed callback; ads never fill, so the stand-in only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
