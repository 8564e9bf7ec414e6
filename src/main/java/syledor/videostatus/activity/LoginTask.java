/*
 * Logs a user in. performLogin posts to the login endpoint off the UI thread, parses the reply and
 * fills ApiConfig's user fields. onPostExecute then shows a mismatch or server-error toast, or
 * completes the login, optionally saves credentials, and leaves the login screen.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import syledor.videostatus.model.User;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.HttpHelper;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginTask extends AsyncTask<Void, Void, Boolean> {
    private final String email;
    private LoginActivity activity;
    /**
     * Holds the reply's success field; only "0" counts as a mismatch, and any other value is
     * treated as a login.
     */
    private String status = "";

    LoginTask(LoginActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    /**
     * Returns true whenever the reply parses, a mismatch included, and false on any exception such
     * as a missing key or an unparsable body; onPostExecute separates out the mismatch through
     * status.
     */
    private Boolean performLogin() {
        String response = HttpHelper.postText(ApiConfig.userLoginUrl, email);
        Boolean str = Boolean.valueOf(false);
        try {
            JSONObject jsonResponse = new JSONObject(response);
            JSONArray jsonMainNode = jsonResponse.getJSONArray("FUNDRIVE_APP");
            JSONObject jsonChildNode = jsonMainNode.getJSONObject(0);
            status = jsonChildNode.getString("success");
            if (status.equals("0")) {
                jsonChildNode.getString("msg");
            } else {
                // Written on the background thread and read later in onPostExecute; the User is
                // built from the id and name, with its other four values empty.
                ApiConfig.userId = jsonChildNode.getString("user_id");
                ApiConfig.currentUser = new User(ApiConfig.userId, jsonChildNode.getString("name"), "", "", "", "");
            }
            return Boolean.valueOf(true);
        } catch (JSONException je) {
            je.printStackTrace();
            return str;
        } catch (Exception ex) {
            ex.printStackTrace();
            return str;
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return this.performLogin();
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean response) {
        // Cleared here and in onCancelled, so the activity's loginTask is null once this task ends
        // either way.
        activity.loginTask = null;
        activity.progressDialog.dismiss();
        if (response) {
            if (status.equals("0")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.email_pass_nomatch), Toast.LENGTH_SHORT).show();
                return;
            }
            // Only with remember-me on are the field texts and user id saved under rem, user, pass
            // and uid; commit writes them synchronously.
            if (activity.rememberMe) {
                activity.savedUser = activity.emailField.getText().toString();
                activity.savedPass = activity.passwordField.getText().toString();
                activity.prefEditor.putBoolean("rem", true);
                activity.prefEditor.putString("user", activity.savedUser);
                activity.prefEditor.putString("pass", activity.savedPass);
                activity.prefEditor.putString("uid", ApiConfig.userId);
                activity.prefEditor.commit();
            }
            ApiConfig.loggedIn = true;
            Toast.makeText(activity, activity.getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
            // launchedFrom must be non-null. "app" only sets userFlag and finishes, while any
            // other value brings up MainActivity, clearing activities above an existing instance,
            // before finishing.
            if (activity.launchedFrom.equals("app")) {
                ApiConfig.userFlag = true;
                activity.finish();
            } else {
                Intent showMain = new Intent(activity, MainActivity.class);
                showMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(showMain);
                activity.finish();
            }
            activity.finish();
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.error_server), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCancelled() {
        activity.loginTask = null;
    }
}
