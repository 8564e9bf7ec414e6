package syledor.videostatus.activity;

import android.widget.Toast;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class RefreshListener implements com.reginald.swiperefresh.p {
    private ByCatVideoActivity activity;

    RefreshListener(ByCatVideoActivity browseVideoActivity) {
        this.activity = browseVideoActivity;
    }

    @Override
    public final void a() {
        if (!this.activity.networkHelper.isOnline()) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }
    }
}
