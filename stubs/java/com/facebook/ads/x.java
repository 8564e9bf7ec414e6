// Stand-in for Facebook Audience Network's InterstitialAdListener (obfuscated name x): a() is the
// interstitial-dismissed callback, which the app's listeners use to load the next ad.
package com.facebook.ads;

public interface x extends b_2 {

    void a();
}
