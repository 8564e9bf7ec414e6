/*
 * Click handler that opens MainActivity with CLEAR_TOP and SINGLE_TOP, so an existing MainActivity
 * is reused and the activities above it are cleared. It then finishes the login screen.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.view.View;

final class LoginSuccessListener implements View.OnClickListener {
	private LoginActivity activity;

	LoginSuccessListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
