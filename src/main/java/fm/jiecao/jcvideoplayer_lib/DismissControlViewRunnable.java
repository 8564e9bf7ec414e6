/*
 * Runs on the UI thread after DismissControlViewTimerTask posts it, and hides the player's top and
 * bottom bars and its start button.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.view.View;

final class DismissControlViewRunnable implements Runnable {
    private DismissControlViewTimerTask task;

    DismissControlViewRunnable(DismissControlViewTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.player.bottomContainer.setVisibility(View.INVISIBLE);
        task.player.topContainer.setVisibility(View.INVISIBLE);
        task.player.startButton.setVisibility(View.INVISIBLE);
        // In screen 3 the thin bottom bar is left as it was; in any other screen it is shown in
        // place of the hidden controls.
        if (task.player.currentScreen != 3)
            task.player.bottomProgressBar.setVisibility(View.VISIBLE);
    }
}
