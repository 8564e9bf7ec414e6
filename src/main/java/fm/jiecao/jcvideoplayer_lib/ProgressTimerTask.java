/*
 * Each timer tick runs on the timer's thread and posts a ProgressUpdateRunnable to player.handler,
 * so updateProgress() runs on the handler's thread instead.
 */
package fm.jiecao.jcvideoplayer_lib;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask{
    /**
     * Read by ProgressUpdateRunnable when the handler runs it.
     */
    final JCVideoPlayer player;

    public ProgressTimerTask(JCVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        // Only states 2, 3 and 5 post work through player.handler; every other state lets the tick pass.
        if (player.currentState == 2
                || player.currentState == 5
                || player.currentState == 3) {

            player.handler.post(new ProgressUpdateRunnable(this));
        }
    }
}
