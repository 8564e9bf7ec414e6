package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;

import java.util.TimerTask;

public final class q extends TimerTask {
    final JCVideoPlayerStandard a;

    public q(JCVideoPlayerStandard player) {
        this.a = player;
    }

    @Override
    public final void run() {
        // Skips states 0, 6 and 7, and any context that is not an Activity, because runOnUiThread
        // needs an Activity.
        if (a.d != 0
                && a.d != 7
                && a.d != 6) {
            if (a.getContext() != null && a.getContext() instanceof Activity) {
                ((Activity) a.getContext()).runOnUiThread(new r(this));
            }
        }
    }
}
