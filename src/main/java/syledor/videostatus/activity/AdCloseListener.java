/*
 * Reacts to an ad being closed by calling the main activity's loadAdRequest and then the static
 * setupAudienceNetworkSdk, in that order.
 */
package syledor.videostatus.activity;

final class AdCloseListener extends com.google.android.gms.ads.AdListener {

    private MainActivity activity;

    AdCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.loadAdRequest();
        MainActivity.setupAudienceNetworkSdk(activity);
    }
}
