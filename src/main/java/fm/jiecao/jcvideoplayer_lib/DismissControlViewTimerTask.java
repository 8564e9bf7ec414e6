/*
 * A TimerTask runs on the timer's own thread and must not touch views, so this one hands the
 * hiding of the controls to the UI thread as a DismissControlViewRunnable.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;

import java.util.TimerTask;

public final class DismissControlViewTimerTask extends TimerTask {
    /**
     * Package-visible, so DismissControlViewRunnable reaches the player through the task it was
     * given.
     */
    final JCVideoPlayerStandard player;

    public DismissControlViewTimerTask(JCVideoPlayerStandard player) {
        this.player = player;
    }

    @Override
    public final void run() {
        // Skips states 0, 6 and 7, and any context that is not an Activity, because runOnUiThread
        // needs an Activity.
        if (player.currentState != 0
                && player.currentState != 7
                && player.currentState != 6) {
            if (player.getContext() != null && player.getContext() instanceof Activity) {
                ((Activity) player.getContext()).runOnUiThread(new DismissControlViewRunnable(this));
            }
        }
    }
}
