/*
 * Runs a version check. The background step starts an HTTP GET through the activity's async
 * client, whose handler fills serverVersion. The UI-thread step compares that field with 1.4 and
 * may show the update dialog.
 */
package syledor.videostatus.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.util.Objects;

public final class AppUpdateTask extends AsyncTask<String, Void, String> {

    final MainActivity activity;

    public AppUpdateTask(MainActivity activity) {
        this.activity = activity;
        new com.loopj.android.http.RequestParams();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final String doInBackground(String... urls) {
        // Only urls[0] is used, and the 30-second timeout is set on the activity's client before
        // the request is made.
        this.activity.httpClient.setTimeout(30000);
        this.activity.httpClient.get(urls[0], null, new AppUpdateResponseHandler(this));
        return null;
    }

    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.e("myversion", " sys:1.4 server:" + this.activity.serverVersion);
        // The SDK check comes first, so Objects.equals, added in API 19, is never reached on older
        // devices; e.g. server "1.5" shows the dialog, while "1.4" or null does not.
        if (Build.VERSION.SDK_INT >= 19 && this.activity.serverVersion != null && !Objects.equals(this.activity.serverVersion, "1.4")) {
            MainActivity.showUpdateDialog(this.activity);
        }
    }
}
