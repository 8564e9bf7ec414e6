/*
 * After the adapter's interstitial is dismissed, loads it again so the same ad object holds a
 * fresh ad for its next showing.
 */
package syledor.videostatus.ui;

final class AdLoadListener implements com.facebook.ads.InterstitialAdListener{

	private LatestVideosAdapter adapter = null;

	AdLoadListener(LatestVideosAdapter latestVideosAdapter) {
		this.adapter = latestVideosAdapter;
	}

	@Override
	public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
		adapter.facebookAd.loadAd();
	}
}
