/*
 * Keyboard action handler for the login field. Action id R.id.login or 0 starts a login and
 * returns true to consume the event; any other id returns false.
 */
package syledor.videostatus.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class LoginEditorListener implements TextView.OnEditorActionListener {
	private LoginActivity activity;

	LoginEditorListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final boolean onEditorAction(TextView textView, int actionId,
			KeyEvent event) {
		if (actionId != R.id.login) {
			if (actionId != 0)
				return false;
		}
		LoginActivity.attemptLogin(activity);
		return true;
	}
}
