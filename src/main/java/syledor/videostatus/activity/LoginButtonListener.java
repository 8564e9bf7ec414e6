/*
 * Click handler that starts a login attempt on its LoginActivity through the static attemptLogin
 * method.
 */
package syledor.videostatus.activity;

import android.view.View;

final class LoginButtonListener implements View.OnClickListener {
	private LoginActivity activity;

	LoginButtonListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		LoginActivity.attemptLogin(this.activity);
	}
}
