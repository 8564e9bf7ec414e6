package syledor.videostatus.adapter;

import com.facebook.ads.b_2;

/**
 * Holds no state; the constructor ignores both arguments.
 */
final class CardAdListener implements b_2 {

	CardAdListener(AdViewHolder adViewHolder, RelatedAdapter relatedAdapter) {

	}
}
