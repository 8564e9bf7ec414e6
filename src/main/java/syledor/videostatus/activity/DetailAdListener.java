/*
 * Reloads the interstitial ad held by DetailVideos each time a shown one is dismissed, so another
 * ad is ready for its next display.
 */
package syledor.videostatus.activity;

final class DetailAdListener
        implements com.facebook.ads.InterstitialAdListener
{
    private DetailVideos detailVideos;

    DetailAdListener(DetailVideos paramDetailVideos)
    {
        this.detailVideos = paramDetailVideos;
    }

    @Override
    public final void onInterstitialDismissed(com.facebook.ads.Ad ad)
    {
        this.detailVideos.interstitialAd.loadAd();
    }
}
