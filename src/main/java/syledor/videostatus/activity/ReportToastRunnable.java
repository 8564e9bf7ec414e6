/*
 * Runnable that shows a short toast confirming a video report, using the application context of
 * DetailVideos.
 */
package syledor.videostatus.activity;

import android.widget.Toast;

final class ReportToastRunnable implements Runnable {
    private DetailVideos activity;

    ReportToastRunnable(DetailVideos activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(), "Video Report successed..", Toast.LENGTH_SHORT).show();
    }
}
