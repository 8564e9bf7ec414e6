/*
 * Takes the same CardClickListener search path as SearchAlbumClickListener and overrides nothing.
 */
package syledor.videostatus.adapter;

/**
 * The promo card of the search list.
 */
final class SearchCardClickListener extends CardClickListener {
	SearchCardClickListener(SearchVideosAdapter adapter) {
		super(adapter);
	}
}
