package syledor.videostatus.adapter;

import com.facebook.ads.Ad;

final class InterstitialAdListener implements com.facebook.ads.InterstitialAdListener {

    private LatestVideosAdapter2 adapter;

    InterstitialAdListener(LatestVideosAdapter2 latestVideosAdapter) {
        this.adapter = latestVideosAdapter;
    }

    /**
     * Repeats the loadAd() call made right after creation in initInterstitialAd, then opens the detail
     * screen of the click that showed the ad.
     */
    @Override
    public final void onInterstitialDismissed(Ad ad) {
        this.adapter.interstitialAd.loadAd();
        this.adapter.openDetailActivity();
    }
}
