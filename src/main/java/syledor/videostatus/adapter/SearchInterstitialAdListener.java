package syledor.videostatus.adapter;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;

final class SearchInterstitialAdListener implements InterstitialAdListener {

    private SearchVideosAdapter adapter;

    SearchInterstitialAdListener(SearchVideosAdapter searchVideosAdapter) {
        this.adapter = searchVideosAdapter;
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
