/*
 * Decides where the splash screen goes next. With remember-me set and a network available, it
 * passes the saved credentials to SplashLoginTask, which handles navigation itself. In every other
 * case it opens MainActivity and finishes the splash screen.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class SplashNavigator implements Runnable {
    private SplashActivity activity;

    SplashNavigator(SplashActivity splash) {
        this.activity = splash;
    }

    @Override
    public final void run() {
        Intent i;
        if (this.activity.rememberMe) {
            if (this.activity.networkHelper.isNetworkAvailable()) {
                Log.e("username::", this.activity.savedUser);
                new SplashLoginTask(this.activity).execute(new String[]{this.activity.savedUser, this.activity.savedPass});
                // Returning here skips the navigation below, because SplashLoginTask starts
                // MainActivity itself.
                return;
            }
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
            i = new Intent(this.activity, MainActivity.class);
        } else if (this.activity.firstLaunch.booleanValue()) {
            i = new Intent(this.activity, MainActivity.class);
        } else {
            i = new Intent(this.activity, MainActivity.class);
        }
        this.activity.startActivity(i);
        this.activity.finish();
    }
}
