/*
 * Runs the login screen. onCreate binds the e-mail and password fields, buttons and links to
 * listener objects, and each listener receives this activity. attemptLogin checks the fields and
 * passes a URL-encoded form body to a LoginTask, which is kept in a field.
 * showForgotPasswordDialog builds the password-reset dialog. The listeners share state with the
 * activity through package-visible fields, and the "login" preferences file opened here is the
 * same one SplashActivity reads its saved values from.
 */
package syledor.videostatus.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import syledor.videostatus.utils.SessionManager;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public class LoginActivity extends android.support.v7.app.AppCompatActivity
{
    /**
     * A new dialog is set here on every showForgotPasswordDialog call, and it replaces the
     * previous one.
     */
    Dialog forgotPassDialog;
    Boolean rememberMe = false;
    private SessionManager networkHelper;
    ProgressDialog progressDialog;
    String savedUser = "";
    String savedPass = "";
    /**
     * The editor is created once in onCreate on the "login" preferences. Edits made through it are
     * kept only after apply or commit.
     */
    SharedPreferences.Editor prefEditor;
    /**
     * Holds the launching intent's "from" extra, or stays empty when that extra is absent.
     */
    String launchedFrom = "";
    private SharedPreferences preferences;
    private Button loginButton;
    private TextView forgotPassText, signUpText;
    private Button skipButton;
    AppCompatEditText emailField;
    AppCompatEditText passwordField;
    /**
     * A new task replaces this one on each attempt that passes validation.
     */
    LoginTask loginTask;
    AppCompatCheckBox rememberCheckBox;

    // Checks the e-mail and password fields and starts the login request when both are valid
    static void attemptLogin(LoginActivity activity)
    {
        // Old errors are cleared first, so only the problems found in this attempt stay marked.
        activity.emailField.setError(null);
        activity.passwordField.setError(null);
        String email = activity.emailField.getText().toString();
        String password = activity.passwordField.getText().toString();
        View focusView;
        boolean cancel;
        // The password is checked before the e-mail. When both are bad, the later e-mail branch
        // overwrites focusView, so focus lands on the e-mail field. Example: with both fields
        // empty, two errors are shown and the e-mail field gets focus.
        if (TextUtils.isEmpty(password)) {
            activity.passwordField.setError(activity.getString(R.string.error_password_sort));
            focusView = activity.passwordField;
            cancel = true;
        } else {
            focusView = null;
            cancel = false;
        }
        if (TextUtils.isEmpty(email)) {
            activity.emailField.setError(activity.getString(R.string.cannot_empty));
            focusView = activity.emailField;
            cancel = true;
        } else if (!email.contains("@")) {
            activity.emailField.setError(activity.getString(R.string.error_invalid_email));
            focusView = activity.emailField;
            cancel = true;
        }
        if (cancel) {
            // focusView is non-null here, because every branch that sets cancel also sets it.
            focusView.requestFocus();
        } else {
            activity.loginTask = new LoginTask(activity, "email=" + Uri.encode(email) + "&password=" + Uri.encode(password));
            activity.loginTask.execute(new Void[]{null});
        }
    }

    static void showForgotPasswordDialog(LoginActivity activity)
    {
        activity.forgotPassDialog = new Dialog(activity);
        activity.forgotPassDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.forgotPassDialog.setContentView(R.layout.layout_forgetpass);
        AppCompatEditText emailText = (AppCompatEditText) activity.forgotPassDialog.findViewById(R.id.editText_forgetpass);
        ((Button) activity.forgotPassDialog.findViewById(R.id.button_forgetpass)).setOnClickListener(new ForgotPasswordClickListener(activity, emailText));
        activity.forgotPassDialog.show();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. They are applied after show(), so the
        // dialog spans the full width and is only as tall as its content.
        activity.forgotPassDialog.getWindow().setLayout(-1, -2);
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // On API 19 and later the window may draw outside the screen limits, so the layout can sit
        // behind the system bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setContentView(R.layout.activity_login);
        this.networkHelper = new SessionManager(this);
        this.networkHelper.setRtlLayout(getWindow());
        SessionManager.setToolbarElevation((Toolbar) null);
        // Mode 0 is private. SplashActivity reads its saved login values from this same file.
        this.preferences = getSharedPreferences("login", 0);
        this.prefEditor = this.preferences.edit();
        if (getIntent().hasExtra("from")) {
            this.launchedFrom = getIntent().getStringExtra("from");
        }
        // The dialog is not cancelable, so back press or an outside touch cannot close it while it
        // is shown.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getString(R.string.loading));
        this.progressDialog.setCancelable(false);
        this.loginButton = ((Button)findViewById(R.id.button_login));
        this.skipButton = ((Button)findViewById(R.id.button_skip));
        this.emailField = ((AppCompatEditText)findViewById(R.id.et_email));
        this.passwordField = ((AppCompatEditText)findViewById(R.id.et_password));
        this.rememberCheckBox = ((AppCompatCheckBox)findViewById(R.id.checkBox));
        this.forgotPassText = ((TextView)findViewById(R.id.tv_forgotpass));
        this.signUpText = ((TextView)findViewById(R.id.tv_signup));
        this.signUpText.setOnClickListener(new OpenRegisterListener(this));
        this.passwordField.setOnEditorActionListener(new LoginEditorListener(this));
        this.loginButton.setOnClickListener(new LoginButtonListener(this));
        this.skipButton.setOnClickListener(new LoginSuccessListener(this));
        this.forgotPassText.setOnClickListener(new LoginTaskListener(this));
        this.rememberCheckBox.setOnClickListener(new RememberCheckListener(this));
    }
}
