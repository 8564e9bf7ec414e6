/*
 * Registers a new account in the background and reports the result on the registration screen.
 * register posts URL-encoded name, email, password and phone to the register endpoint. It then
 * reads msg and success from the first FUNDRIVE_APP object into fields. Back on the UI thread,
 * onPostExecute turns those fields into a field error, a toast, or a move to the login screen. A
 * result of "1" only means the reply parsed, not that registration succeeded.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.HttpHelper;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RegisterTask extends AsyncTask<String, String, String> {
    private RegisterActivity activity;
    private String message = "";
    private String status = "";

    private RegisterTask(RegisterActivity register) {
        this.activity = register;
    }

    RegisterTask(RegisterActivity register, byte unused) {
        this(register);
    }

    @Override
    protected final void onPreExecute() {
        try {
            // show() is wrapped so that a failure to show the dialog is only logged and the
            // request still runs.
            this.activity.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPreExecute();
    }

    private String register(final String... pass) {
        // Arguments are read in the order name, email, password, phone. Fewer than four arguments
        // throws ArrayIndexOutOfBoundsException before any request is sent.
        String user = pass[0];
        String email = pass[1];
        String password = pass[2];
        String phoneno = pass[3];
        // Each value is URL-encoded so characters such as & or = cannot break the form body. For
        // example, a&b is sent as a%26b.
        String res = HttpHelper.postText(ApiConfig.userRegisterUrl, "name=" + encode(user) + "&email=" + encode(email) + "&password=" + encode(password) + "&phone=" + encode(phoneno));
        try {
            // Any exception while parsing, including a null or non-JSON reply, returns "0", which
            // onPostExecute shows as a server error.
            JSONArray arr = new JSONObject(res).getJSONArray("FUNDRIVE_APP");
            JSONObject c = arr.getJSONObject(0);
            message = c.getString("msg");
            status = c.getString("success");
            return "1";
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Every Java platform must support UTF-8, so the UnsupportedEncodingException branch cannot be
     * reached on a conforming runtime.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected final String doInBackground(final String... pass) {
        return register(pass);
    }

    @Override
    protected final void onPostExecute(final String result) {
        this.activity.progressDialog.dismiss();
        // The checks run in order. A message mentioning an existing or badly formatted email takes
        // precedence over the success value. Only after that does success "1" lead to login, and
        // any other outcome shows the server's message as a toast.
        if (!result.equals("0")) {
            if (message.contains("already")) {
                this.activity.emailField.setError(this.activity.getResources().getString(R.string.email_already_regis));
                this.activity.emailField.requestFocus();
            } else if (message.contains("Invalid email format")) {
                this.activity.emailField.setError(this.activity.getResources().getString(R.string.error_invalid_email));
                this.activity.emailField.requestFocus();
            } else if (status.equals("1")) {
                Toast.makeText(this.activity, this.activity.getString(R.string.register_success), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this.activity, LoginActivity.class);
                // CLEAR_TOP removes activities above an existing LoginActivity in the back stack,
                // and finish() closes the registration screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else {
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.error_server), Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }
}
