/*
 * Click handler for the report dialog. It posts the video title, the typed message and the stored
 * device details to the video report URL as a form, then dismisses the dialog.
 */
package syledor.videostatus.activity;

import android.app.Dialog;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import syledor.videostatus.utils.FeedbackConfig;

final class ReportSubmitListener implements View.OnClickListener {
	private Dialog dialog;
	private DetailVideos videos;

	ReportSubmitListener(DetailVideos detailVideos, Dialog dialog) {
		this.videos = detailVideos;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		DetailVideos detailVideos = videos;
		int method = formrequest.RequestMethod.POST;
		String url = FeedbackConfig.videoReportUrl;
		// Each value is joined to an empty string and trimmed. A null title or a null report
		// detail is therefore sent as the text "null" rather than throwing.
		String videoName = "" + detailVideos.videoTitle;
		String userMessage = "" + detailVideos.messageText.getText().toString();
		String deviceInfo = "" + detailVideos.reportDetails;
		Map<String, String> params = new HashMap<>();
		params.put("video_name", videoName.trim());
		params.put("user_message", userMessage.trim());
		params.put("device_info", deviceInfo.trim());
		Map<String, String> headers = formrequest.FormRequest.defaultHeaders();
		new formrequest.FormRequest(detailVideos, method, url, params, headers, 101, true, detailVideos);
		this.dialog.dismiss();
	}
}
