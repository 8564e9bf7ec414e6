package syledor.videostatus.ui;

/**
 * Stateless; the constructor arguments are not kept.
 */
final class BannerAdListener implements com.facebook.ads.b_2 {

	BannerAdListener(VideoViewHolder holder, LatestVideosAdapter latestVideosAdapter) {
	}
}
