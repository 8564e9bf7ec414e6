/*
 * Takes CardClickListener's RelatedAdapter path, so a click opens that adapter's adVideoUrl.
 */
package syledor.videostatus.adapter;

/**
 * The promo cover opens the same link as the promo card.
 */
final class AlbumCoverClickListener extends CardClickListener {
	AlbumCoverClickListener(RelatedAdapter adapter) {
		super(adapter);
	}
}
