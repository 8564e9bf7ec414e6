/*
 * The handler-side half of ProgressTimerTask, posted once per qualifying tick; it keeps the task
 * rather than the player and reaches the player through it.
 */
package fm.jiecao.jcvideoplayer_lib;

final class ProgressUpdateRunnable implements Runnable {
    private ProgressTimerTask task;

    ProgressUpdateRunnable(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Calls updateProgress() on the player held by the task that posted this.
        task.player.updateProgress();
    }
}
