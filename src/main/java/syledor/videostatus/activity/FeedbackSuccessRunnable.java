/*
 * Runnable that confirms a submitted feedback with a toast, opens MainActivity and finishes the
 * feedback activity, so pressing back does not return to the form.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.widget.Toast;

final class FeedbackSuccessRunnable implements Runnable {
	private FeedbackActivity activity;

	FeedbackSuccessRunnable(FeedbackActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		Toast toast = Toast.makeText(this.activity.getApplicationContext(), "Feedback Successfully Submitted :)", Toast.LENGTH_SHORT);
		toast.show();
		activity.startActivity(intent);
		activity.finish();
	}
}
