/*
 * Takes CardClickListener's LatestVideosAdapter path, opening that adapter's promoAdUrl with its
 * context.
 */
package syledor.videostatus.adapter;

/**
 * The promo cover opens the same link as the promo card.
 */
final class AlbumClickListener extends CardClickListener {
	AlbumClickListener(LatestVideosAdapter2 adapter) {
		super(adapter);
	}
}
