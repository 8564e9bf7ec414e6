/*
 * Runs the registration screen. onCreate binds the five input fields and sets listeners on the
 * register button and the login link, and each listener receives this activity. validateFields
 * checks the fields and reports the result both as a Boolean and as field errors. The listener
 * objects reach the fields and the progress dialog through package-visible members.
 */
package syledor.videostatus.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import syledor.videostatus.utils.SessionManager;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public class RegisterActivity extends android.support.v7.app.AppCompatActivity
{
    SessionManager helper;
    AppCompatEditText confirmPasswordField;
    AppCompatEditText emailField;
    AppCompatEditText nameField;
    AppCompatEditText passwordField;
    AppCompatEditText phoneField;
    ProgressDialog progressDialog;
    private Button registerButton;
    private TextView loginLinkText;

    // Checks the registration fields in order and marks the first invalid one
    static Boolean validateFields(RegisterActivity activity)
    {
        Boolean valid;
        // Checks stop at the first failure, so each call marks and focuses only one field.
        // Example: with the name filled but the e-mail and phone empty, only the e-mail field is
        // marked.
        if (activity.nameField.getText().toString().trim().isEmpty()) {
            activity.nameField.setError(activity.getResources().getString(R.string.enter_name));
            activity.nameField.requestFocus();
            valid = false;
        } else if (activity.emailField.getText().toString().trim().isEmpty()) {
            activity.emailField.setError(activity.getResources().getString(R.string.enter_email));
            activity.emailField.requestFocus();
            valid = false;
        } else if (!activity.emailField.getText().toString().trim().contains("@")) {
            activity.emailField.setError(activity.getString(R.string.error_invalid_email));
            activity.emailField.requestFocus();
            valid = false;
        } else if (activity.passwordField.getText().toString().trim().isEmpty()) {
            activity.passwordField.setError(activity.getResources().getString(R.string.enter_password));
            activity.passwordField.requestFocus();
            valid = false;
        } else if (activity.confirmPasswordField.getText().toString().trim().isEmpty()) {
            activity.confirmPasswordField.setError(activity.getResources().getString(R.string.enter_cpassword));
            activity.confirmPasswordField.requestFocus();
            valid = false;
        } else if (!activity.passwordField.getText().toString().equals(activity.confirmPasswordField.getText().toString())) {
            activity.confirmPasswordField.setError(activity.getResources().getString(R.string.pass_nomatch));
            activity.confirmPasswordField.requestFocus();
            valid = false;
        } else if (activity.phoneField.getText().toString().trim().isEmpty()) {
            activity.phoneField.setError(activity.getResources().getString(R.string.enter_phone));
            activity.phoneField.requestFocus();
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);

        // On API 19 and later the window may draw outside the screen limits.
        if(Build.VERSION.SDK_INT >= 19)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_register);
        this.helper = new SessionManager(this);
        SessionManager.setToolbarElevation((Toolbar) null);
        this.helper.setRtlLayout(getWindow());
        // The dialog is not cancelable, so back press or an outside touch do not close it while it
        // is shown.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getResources().getString(R.string.loading));
        this.progressDialog.setCancelable(false);
        this.nameField = ((AppCompatEditText)findViewById(R.id.et_regis_name));
        this.emailField = ((AppCompatEditText)findViewById(R.id.et_regis_email));
        this.passwordField = ((AppCompatEditText)findViewById(R.id.et_regis_password));
        this.confirmPasswordField = ((AppCompatEditText)findViewById(R.id.et_regis_cpassword));
        this.phoneField = ((AppCompatEditText)findViewById(R.id.et_regis_phone));
        this.registerButton = ((Button)findViewById(R.id.button_register));
        this.loginLinkText = ((TextView)findViewById(R.id.tv_login_regis));
        this.loginLinkText.setOnClickListener(new RegisterCloseClickListener(this));
        this.registerButton.setOnClickListener(new RegisterClickListener(this));
    }
}
