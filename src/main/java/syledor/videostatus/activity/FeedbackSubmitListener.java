/*
 * Click handler for the feedback form. It has the activity read and then validate its fields. An
 * invalid form gets a toast asking for input; a valid one has its trimmed name, email and message
 * posted as a form to the feedback URL.
 */
package syledor.videostatus.activity;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import syledor.videostatus.utils.FeedbackConfig;

final class FeedbackSubmitListener implements View.OnClickListener {
	private FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	/**
	 * The fields are read before validating, and nothing is sent unless the form is
	 * valid.
	 */
	public final void onClick(View view) {
		this.activity.readInput();
		boolean truth = this.activity.validateInput();
		if (!truth) {
			Toast toast = Toast.makeText(this.activity.getApplicationContext(), "fill the text box.", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			FeedbackActivity activity = this.activity;
			int method = formrequest.RequestMethod.POST;
			String url = FeedbackConfig.feedbackFormUrl;
			// Each field is trimmed before it goes into the parameter map, so surrounding
			// whitespace is never sent.
			String name = "" + activity.nameText.getText().toString();
			String email = "" + activity.emailText.getText().toString();
			String message = "" + activity.messageText.getText().toString();
			Map<String, String> params = new HashMap<>();
			params.put("name", name.trim());
			params.put("email", email.trim());
			params.put("message", message.trim());
			Map<String, String> headers = formrequest.FormRequest.defaultHeaders();
			// The same activity is passed as the first and the last argument, and 101 is the code
			// passed with this request. The created object is not kept.
			new formrequest.FormRequest(activity, method, url, params, headers, 101, true, activity);
		}
	}
}
