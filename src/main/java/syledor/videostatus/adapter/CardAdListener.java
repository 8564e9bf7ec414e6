/*
 * Ad listener that each AdViewHolder banner gets; its constructor keeps neither argument.
 */
package syledor.videostatus.adapter;

import com.facebook.ads.AdListener;

final class CardAdListener implements AdListener {

	CardAdListener(AdViewHolder adViewHolder, RelatedAdapter relatedAdapter) {

	}
}
