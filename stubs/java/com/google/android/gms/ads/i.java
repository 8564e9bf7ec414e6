// Stand-in for Google Mobile Ads' InterstitialAd under its obfuscated name i, which the code uses only as a
// field type; InterstitialAd extends it, so both names hold the same ads.
package com.google.android.gms.ads;

public class i {
}
