/*
 * Opens the ExitApps screen from the main activity when clicked, without finishing the activity or
 * dismissing its dialog.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.view.View;

import syledor.videostatus.Advertise.ExitApps;

final class ExitAppsClickListener implements View.OnClickListener {
    private MainActivity activity;

    ExitAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ExitApps.class));
    }
}
