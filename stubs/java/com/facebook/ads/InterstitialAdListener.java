// Stand-in for Facebook Audience Network's InterstitialAdListener: onInterstitialDismissed is called when the
// shown interstitial is closed, which the app's listeners use to load the next ad.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDismissed(Ad ad);
}
