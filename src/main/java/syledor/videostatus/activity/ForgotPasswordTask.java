/*
 * Sends the password-reset request in the background and reports the outcome on the login screen.
 * downloadUrl fetches and parses the reply and saves the server's flag in success. onPostExecute
 * then turns the returned code and that flag into one of three toasts.
 */
package syledor.videostatus.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import syledor.videostatus.utils.HttpHelper;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ForgotPasswordTask extends AsyncTask<String, Void, String> {

    private LoginActivity activity;

    /**
     * Set by downloadUrl from the reply's success field, and it stays empty if parsing fails
     * before that point.
     */
    private String success = "";

    ForgotPasswordTask(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns "1" only when FUNDRIVE_APP[0] holds both success and msg, otherwise "0"; e.g. a
     * reply with success but no msg still yields "0".
     */
    private String downloadUrl(String url) {
        String response = HttpHelper.downloadText(url);
        String str = "0";
        try {
            JSONObject jsonResponse = new JSONObject(response);
            JSONArray jsonMainNode = jsonResponse.getJSONArray("FUNDRIVE_APP");
            JSONObject jsonChildNode = jsonMainNode.getJSONObject(0);
            success = jsonChildNode.getString("success");
            jsonChildNode.getString("msg");
            return "1";
        } catch (JSONException je) {
            je.printStackTrace();
            return str;
        } catch (Exception ex) {
            ex.printStackTrace();
            return str;
        }
    }

    @Override
    protected String doInBackground(String... param) {
        return downloadUrl(param[0]);
    }

    @Override
    protected void onPreExecute() {
        // The progress dialog is shown here and dismissed in onPostExecute, both on the UI thread.
        activity.progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String res) {
        activity.progressDialog.dismiss();
        // "1" with success "1" confirms the new password and closes the reset dialog, "1" with any
        // other flag reports the email as not found, and "0" reports no server connection.
        if (res.equals("1")) {
            if (success.equals("1")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.email_newpass), Toast.LENGTH_SHORT).show();
                activity.forgotPassDialog.dismiss();
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.email_notfound), Toast.LENGTH_SHORT).show();
            }
        } else if (res.equals("0")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
        }
    }
}
