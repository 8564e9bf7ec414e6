/*
 * Ad listener for the banner in a search-results row; the constructor stores neither argument.
 */
package syledor.videostatus.adapter;

final class BannerAdListener
implements com.facebook.ads.AdListener {
    BannerAdListener(BannerVideoViewHolder bannerVideoViewHolder, SearchVideosAdapter searchVideosAdapter) {
    }
}
