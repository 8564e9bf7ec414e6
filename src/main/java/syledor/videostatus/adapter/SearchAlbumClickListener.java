/*
 * Takes CardClickListener's SearchVideosAdapter path, opening that adapter's promoAdUrl.
 */
package syledor.videostatus.adapter;

/**
 * The promo cover opens the same link as the promo card.
 */
final class SearchAlbumClickListener extends CardClickListener {
	SearchAlbumClickListener(SearchVideosAdapter adapter) {
		super(adapter);
	}
}
