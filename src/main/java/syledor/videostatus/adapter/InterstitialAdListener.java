package syledor.videostatus.adapter;

import com.facebook.ads.x;

final class InterstitialAdListener implements x {

    private LatestVideosAdapter2 adapter;

    InterstitialAdListener(LatestVideosAdapter2 latestVideosAdapter) {
        this.adapter = latestVideosAdapter;
    }

    /**
     * Repeats the d() call made right after creation in initInterstitialAd, then opens the detail
     * screen of the click that showed the ad.
     */
    @Override
    public final void a() {
        this.adapter.interstitialAd.d();
        this.adapter.openDetailActivity();
    }
}
