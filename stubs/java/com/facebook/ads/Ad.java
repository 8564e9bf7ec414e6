// Stand-in for Facebook Audience Network's Ad, the banner or interstitial that its callbacks are handed.
package com.facebook.ads;

public interface Ad {
}
