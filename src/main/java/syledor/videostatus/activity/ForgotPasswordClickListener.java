/*
 * Starts a password reset from the login screen by checking that an email was typed and then
 * running ForgotPasswordTask against the reset endpoint.
 */
package syledor.videostatus.activity;

import android.net.Uri;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Toast;

import syledor.videostatus.utils.ApiConfig;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class ForgotPasswordClickListener implements View.OnClickListener {
    private AppCompatEditText emailField;
    private LoginActivity loginActivity;

    ForgotPasswordClickListener(LoginActivity activity, AppCompatEditText text) {
        this.loginActivity = activity;
        this.emailField = text;
    }

    @Override
    public final void onClick(View view) {
        // Text that is only whitespace counts as empty and gets a toast instead of a request.
        if (emailField.getText().toString().trim().isEmpty()) {
            Toast.makeText(loginActivity, loginActivity.getResources().getString(R.string.email_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // The untrimmed text is URI-encoded and appended to forgotPasswordUrl, so any surrounding
        // spaces are sent encoded.
        new ForgotPasswordTask(loginActivity).execute(ApiConfig.forgotPasswordUrl + Uri.encode(emailField.getText().toString()));
    }
}
