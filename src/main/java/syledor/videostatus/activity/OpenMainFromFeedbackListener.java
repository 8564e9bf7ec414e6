/*
 * Click handler that opens MainActivity from the feedback screen without finishing it, so the
 * feedback activity stays in the back stack.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.view.View;

final class OpenMainFromFeedbackListener implements View.OnClickListener {
	private FeedbackActivity activity;

	OpenMainFromFeedbackListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
	}
}
