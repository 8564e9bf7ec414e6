package syledor.videostatus.activity;

import android.view.View;

final class LoginTaskListener implements View.OnClickListener {
	private LoginActivity activity;

	LoginTaskListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the forgot-password dialog for this listener's activity.
	 */
	public final void onClick(View view) {
		LoginActivity.showForgotPasswordDialog(activity);
	}
}
