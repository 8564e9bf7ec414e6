package syledor.videostatus.activity;

final class AdCloseListener extends com.google.android.gms.ads.a_2 {

    private MainActivity activity;

    AdCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c() {
        activity.loadAdRequest();
        MainActivity.setupAudienceNetworkSdk(activity);
    }
}
