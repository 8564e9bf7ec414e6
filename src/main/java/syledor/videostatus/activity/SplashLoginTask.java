/*
 * Logs a remembered user in from the splash screen and then continues to the main screen whatever
 * the outcome. login posts the URL-encoded email and password to the login endpoint. Unless the
 * success value is "0", it stores user_id and a User built from user_id and name in static
 * ApiConfig fields. onPostExecute sets ApiConfig.loggedIn only for "1", shows a matching toast,
 * starts MainActivity and finishes the splash screen.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import syledor.videostatus.model.User;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.HttpHelper;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SplashLoginTask extends AsyncTask<String, String, String> {
    private SplashActivity activity;
    private String message = "";

    SplashLoginTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    private String login(final String... pass) {
        new ArrayList<>();
        // pass holds the email and then the password, in the order SplashNavigator supplies them.
        String username = pass[0];
        String password = pass[1];
        String res = HttpHelper.postText(ApiConfig.userLoginUrl, "email=" + encode(username) + "&password=" + encode(password));
        try {
            JSONArray arr = new JSONObject(res).getJSONArray("FUNDRIVE_APP");
            JSONObject p = arr.getJSONObject(0);
            this.message = p.getString("success");
            // Only a success value of exactly "0" counts as failure. Any other value continues,
            // and the same object must then hold user_id and name.
            if (this.message.equals("0")) {
                p.getString("msg");
                return "0";
            }
            ApiConfig.userId= p.getString("user_id");
            // The four empty strings fill the User fields that this reply does not carry.
            ApiConfig.currentUser = new User(ApiConfig.userId, p.getString("name"),"","","","");
            return "1";
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected final String doInBackground(final String... pass) {
        return login(pass);
    }

    @Override
    protected final void onPreExecute() {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    protected final void onPostExecute(final String result) {
        this.activity.progressBar.setVisibility(View.GONE);
        if (result.equals("1")) {
            ApiConfig.loggedIn = true;
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this.activity, MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity, and finish() drops the
            // splash screen from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
        } else if (result.equals("0")) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.login_not_success), Toast.LENGTH_SHORT).show();
            // On failure the main screen still opens, without the flag, and loggedIn is left
            // unchanged.
            Intent i = new Intent(this.activity, MainActivity.class);
            this.activity.startActivity(i);
            this.activity.finish();
        }
    }
}
