/*
 * Parses the JSON reply requested by AdConfigFetchTask and copies fields from it into that task's
 * adapter. Each element of the FUNDRIVE_APP array sets the adapter's title, adId and bannerUrl.
 * After a full pass these hold the last element's values, and an empty array leaves them
 * unchanged.
 */
package syledor.videostatus.ui;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syledor.videostatus.model.VideoItem;

final class VideoListResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler{
	private AdConfigFetchTask task;

	VideoListResponseHandler(AdConfigFetchTask configFetchTask) {
		this.task = configFetchTask;
	}

	/**
	 * Called by JsonHttpResponseHandler when the body parses as a JSON object; array bodies and
	 * failures go to callbacks not overridden here.
	 */
	@Override
	public final void onSuccess(int statusCode,
															cz.msebera.android.httpclient.Header[] headers,
															JSONObject response) {
		super.onSuccess(statusCode, headers,
			response);
		Log.e("349check", "onSuccess: " + response);
		if (response != null)
			try {
				// Reparses the object from its string form. getJSONArray throws JSONException when
				// the key is missing or is not an array, and the catch below logs it.
				JSONObject root = new JSONObject(
					String.valueOf(response));
				JSONArray videoArray = root
					.getJSONArray("FUNDRIVE_APP");
				int i = 0;
				while (true) {
					if (i < videoArray.length()) {
						JSONObject videoObject = videoArray
							.getJSONObject(i);
						// getString throws when a key is absent, which ends the loop through the
						// catch; adapter fields written for earlier elements stay.
						String id = videoObject.getString("id");
						String cid = videoObject.getString("cid");
						String user_name = videoObject.getString("user_name");
						String category_name = videoObject.getString("category_name");
						String video_type = videoObject.getString("video_type");
						String video_title = videoObject.getString("video_title");
						task.adapter.title = video_title;
						String video_url = videoObject.getString("video_url");
						task.adapter.adId = video_url;
						String video_id = videoObject.getString("video_id");
						String video_duration = videoObject.getString("video_duration");
						// bannerUrl takes the video_duration value, the same value read into
						// video_duration above.
						task.adapter.bannerUrl = videoObject.getString("video_duration");
						String video_thumbnail_b = videoObject.getString("video_thumbnail_b");
						// Spaces become %20 and other characters stay as they are; for example, a
						// b.jpg becomes a%20b.jpg.
						video_thumbnail_b = video_thumbnail_b
							.replace(" ", "%20");
						String video_thumbnail_s = videoObject.getString("video_thumbnail_s");
						video_thumbnail_s = video_thumbnail_s
							.replace(" ", "%20");
						String tags = videoObject.getString("tags");
						String rate_avg = videoObject.getString("rate_avg");
						// An empty rating is replaced so rate_avg is never empty.
						if (rate_avg.equals("")) {
							rate_avg = "0";
						}
						String total_views = videoObject.getString("total_views");
						new VideoItem(id, cid,
							user_name, category_name, video_type, video_title,
							video_url, video_id, video_duration,
							video_thumbnail_b, video_thumbnail_s, tags,
							rate_avg, total_views);
						i++;
						continue;
					}
					return;
				}
			} catch (JSONException jsonException) {
				jsonException.printStackTrace();
			}
	}
}
