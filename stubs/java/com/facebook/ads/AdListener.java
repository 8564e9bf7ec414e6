// Stand-in for Facebook Audience Network's AdListener (the SDK is an ad service and is not rebuilt). Ads never
// fill: the stand-in's banners and interstitials report "no fill" through onError.
package com.facebook.ads;

public interface AdListener {

    /** Called on the main thread when a load ends without an ad. The app's listeners leave it as it is. */
    default void onError(Ad ad, String errorMessage) {
    }
}
