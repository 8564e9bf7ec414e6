/*
 * Listener for a row's banner ad; its constructor keeps neither argument.
 */
package syledor.videostatus.ui;

final class BannerAdListener implements com.facebook.ads.AdListener {

	BannerAdListener(VideoViewHolder holder, LatestVideosAdapter latestVideosAdapter) {
	}
}
