package syledor.videostatus.activity;

final class DetailAdListener2 implements com.facebook.ads.b_2 {

    DetailAdListener2(DetailVideos detailVideos) {

    }
}
