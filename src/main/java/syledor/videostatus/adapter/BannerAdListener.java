package syledor.videostatus.adapter;

/**
 * Listener given to each holder's banner view. Neither constructor argument is stored.
 */
final class BannerAdListener
implements com.facebook.ads.b_2 {
    BannerAdListener(BannerVideoViewHolder bannerVideoViewHolder, SearchVideosAdapter searchVideosAdapter) {
    }
}
