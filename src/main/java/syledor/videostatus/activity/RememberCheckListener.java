/*
 * Copies the remember-me checkbox state into LoginActivity.rememberMe on every click; LoginTask
 * reads it after a successful login to decide whether to save credentials.
 */
package syledor.videostatus.activity;

import android.view.View;

final class RememberCheckListener implements View.OnClickListener {
    private LoginActivity loginActivity;

    RememberCheckListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (loginActivity.rememberCheckBox.isChecked()) {
            loginActivity.rememberMe = true;
        } else {
            loginActivity.rememberMe = false;
        }
    }
}
