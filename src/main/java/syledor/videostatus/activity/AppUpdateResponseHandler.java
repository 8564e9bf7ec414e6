/*
 * Parses the version-check JSON that AppUpdateTask requests and stores the value in the main
 * activity's serverVersion field, where AppUpdateTask.onPostExecute reads it.
 */
package syledor.videostatus.activity;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AppUpdateResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
    private AppUpdateTask task;

    AppUpdateResponseHandler(AppUpdateTask data) {
        this.task = data;
    }

    @Override
    public final void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        Log.e("appupdate", "onSuccess: " + response);
        if (response != null) {
            try {
                // Reads the FUNDRIVE_APP array; a missing key or malformed body throws
                // JSONException, which is only printed, leaving serverVersion as it was.
                JSONArray array = new JSONObject(String.valueOf(response)).getJSONArray("FUNDRIVE_APP");
                // Each element overwrites serverVersion, so the last element's ad_isshow wins; an
                // empty array leaves the field unchanged.
                for (int i = 0; i < array.length(); i++) {
                    this.task.activity.serverVersion = array.getJSONObject(i).getString("ad_isshow");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
