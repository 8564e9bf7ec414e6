package syledor.videostatus.activity;

final class DetailAdListener2 implements com.facebook.ads.AdListener {

    DetailAdListener2(DetailVideos detailVideos) {

    }
}
