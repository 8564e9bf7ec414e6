/*
 * Click handler that opens RegisterActivity on top of the login screen, which is not finished and
 * can be reached again with back.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.view.View;

final class OpenRegisterListener implements View.OnClickListener {
	private LoginActivity activity;

	OpenRegisterListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, RegisterActivity.class);
		activity.startActivity(intent);
	}
}
