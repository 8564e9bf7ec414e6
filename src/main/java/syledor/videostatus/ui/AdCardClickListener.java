/*
 * Adds nothing to AdCoverClickListener, so the card and the cover both open the adapter's adId.
 */
package syledor.videostatus.ui;

/**
 * The ad card opens the same promo link as its cover image.
 */
final class AdCardClickListener extends AdCoverClickListener {
	AdCardClickListener(LatestVideosAdapter latestVideosAdapter) {
		super(latestVideosAdapter);
	}
}
