/*
 * Raises the activity's adLimit by 10, starts an AppUpdateTask against the fixed update JSON, then
 * calls clearLoading with false.
 */
package syledor.videostatus.activity;

final class UpdateCheckRunnable implements Runnable {
    private MainActivity activity;

    UpdateCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.adLimit = activity.adLimit + 10;
        new AppUpdateTask(activity).execute(new String[]{"http://updates.example/Advertise/2_11_18/app/appupdate.json"});
        MainActivity.clearLoading(activity, false);
    }
}
