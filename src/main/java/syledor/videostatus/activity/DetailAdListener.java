package syledor.videostatus.activity;

final class DetailAdListener
        implements com.facebook.ads.x
{
    private DetailVideos detailVideos;

    DetailAdListener(DetailVideos paramDetailVideos)
    {
        this.detailVideos = paramDetailVideos;
    }

    @Override
    public final void a()
    {
        this.detailVideos.interstitialAd.d();
    }
}
