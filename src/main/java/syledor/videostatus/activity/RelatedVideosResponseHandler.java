/*
 * Parses the JSON reply for related videos into VideoItem objects and appends them to the
 * relatedVideos list of the DetailVideos screen that owns the task. Items come from the
 * "FUNDRIVE_APP" array and are read from videos.pageIndex onward. LoadMoreRelatedRunnable sets
 * that index to the current list size, so videos already shown are skipped. A missing field or bad
 * entry throws JSONException, which ends the loop and keeps the items added so far.
 */
package syledor.videostatus.activity;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.ApiConfig;

final class RelatedVideosResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
	private RelatedVideosTask task;

	RelatedVideosResponseHandler(RelatedVideosTask task) {
		this.task = task;
	}

	@Override
	public final void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		Log.e("349check", "onSuccess: " + response);
		if (response != null) {
			try {
				JSONArray dataArray = new JSONObject(String.valueOf(response)).getJSONArray("FUNDRIVE_APP");

				if (dataArray.length() <= task.videos.relatedVideos.size() + ApiConfig.pageSize) {
					Boolean.valueOf(true);
				}

				// Example: with 10 videos loaded, pageIndex is 10, so a 20-entry array adds
				// entries 10 to 19. An array no longer than pageIndex adds nothing.
				int index = task.videos.pageIndex;
				while (index < dataArray.length()) {
					JSONObject itemArray = dataArray.getJSONObject(index);
					String id = itemArray.getString("id");
					String cid = itemArray.getString("cid");
					String userName = itemArray.getString("user_name");
					String categoryName = itemArray.getString("category_name");
					String videoType = itemArray.getString("video_type");
					String videoTitle = itemArray.getString("video_title");
					String videoUrl = itemArray.getString("video_url");
					String videoId = itemArray.getString("video_id");
					String videoDuration = itemArray.getString("video_duration");
					// Spaces in both thumbnail URLs are replaced with %20 before they are stored.
					String thumbnailBig = itemArray.getString("video_thumbnail_b").replace(" ", "%20");
					String thumbnailSmall = itemArray.getString("video_thumbnail_s").replace(" ", "%20");
					String tags = itemArray.getString("tags");
					String rateAvg = itemArray.getString("rate_avg");

					// An empty rating is stored as "0", so items built here never hold an empty
					// rating.
					if (rateAvg.equals("")) {
						rateAvg = "0";
					}

					String totalViews = itemArray.getString("total_views");
					VideoItem video = new VideoItem(id, cid, userName, categoryName,
							videoType, videoTitle, videoUrl, videoId, videoDuration, thumbnailBig,
							thumbnailSmall, tags, rateAvg, totalViews);
					task.videos.relatedVideos.add(video);
					++index;
				}

			} catch (JSONException exp) {
				exp.printStackTrace();
			}
		}
	}
}
