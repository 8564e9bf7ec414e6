/*
 * A banner ad listener for the DetailVideos screen that keeps no reference to the screen.
 */
package syledor.videostatus.activity;

final class DetailBannerAdListener implements com.facebook.ads.AdListener {

    DetailBannerAdListener(DetailVideos detailVideos) {

    }
}
