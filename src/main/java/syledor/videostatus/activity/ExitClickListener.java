/*
 * Closes the main screen on click by finishing the main activity and then dismissing its dialog.
 */
package syledor.videostatus.activity;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    private MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        activity.dialog.dismiss();
    }
}
