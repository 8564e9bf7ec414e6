package syledor.videostatus.adapter;

import com.facebook.ads.b_2;

/**
 * Holds no state; the constructor ignores both arguments.
 */
final class VideoCardAdListener implements b_2 {

	VideoCardAdListener(LatestVideoHolder latestVideoHolder, LatestVideosAdapter2 latestVideosAdapter2) {
	}
}
