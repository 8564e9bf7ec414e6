/*
 * Ad listener that each LatestVideoHolder banner gets; the constructor stores neither argument.
 */
package syledor.videostatus.adapter;

import com.facebook.ads.AdListener;

final class VideoCardAdListener implements AdListener {

	VideoCardAdListener(LatestVideoHolder latestVideoHolder, LatestVideosAdapter2 latestVideosAdapter2) {
	}
}
