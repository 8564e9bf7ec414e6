/*
 * Submits the registration form: it runs validateFields and, if the network is available, starts
 * RegisterTask with the form values, otherwise it shows a not-connected toast.
 */
package syledor.videostatus.activity;

import android.view.View;
import android.widget.Toast;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class RegisterClickListener implements View.OnClickListener {
    private RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (RegisterActivity.validateFields(activity)) {
            if (this.activity.helper.isNetworkAvailable()) {
                // The values are passed as name, email, password and phone, in that order; if
                // validation fails, nothing happens here.
                new RegisterTask(this.activity, (byte) 0).execute(new String[]{this.activity.nameField.getText().toString(), this.activity.emailField.getText().toString(), this.activity.passwordField.getText().toString(), this.activity.phoneField.getText().toString()});
            } else {
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
