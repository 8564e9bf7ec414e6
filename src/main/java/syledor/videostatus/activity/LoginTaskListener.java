package syledor.videostatus.activity;

import android.view.View;

final class LoginTaskListener implements View.OnClickListener {
	private LoginActivity activity;

	LoginTaskListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Delegates to finishLogin for this listener's activity.
	 */
	public final void onClick(View view) {
		LoginActivity.finishLogin(activity);
	}
}
