/*
 * Parses a search reply into VideoItem objects and appends them to task.apps.appList, which
 * SearchAppsTask's onPostExecute then shows. Items are read from the "FUNDRIVE_APP" array starting
 * at apps.startIndex. A load-more request asks for a larger limit with startIndex at the old list
 * size, so only entries past those already loaded are added. A null response shows a "Not Matched"
 * toast, and failures are only logged.
 */
package syledor.videostatus.activity;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.ApiConfig;

final class SearchResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
	private SearchAppsTask task;

	SearchResponseHandler(SearchAppsTask task) {
		this.task = task;
	}

	/**
	 * A failed request is only logged with its status code and text body; appList is left as it
	 * was.
	 */
	@Override
	public final void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers,
			String response, Throwable throwable) {
		super.onFailure(statusCode, headers, response, throwable);
		Log.d("Failed: ", "" + statusCode);
		Log.d("Error : ", "" + response);
	}

	@Override
	public final void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		Log.e("349check search", "onSuccess: " + response);

		try {
			if (response != null) {
				// A missing or non-array "FUNDRIVE_APP" makes getJSONArray throw JSONException,
				// which the catch block below logs.
				JSONArray dataArray = response.getJSONArray("FUNDRIVE_APP");

				if (dataArray != null) {
					Log.e("search track", "in if not null" + dataArray);

					if (dataArray.length() <= task.apps.appList.size() + ApiConfig.pageSize) {
						Boolean.valueOf(true);
					}

					// Example: after 20 items a load-more sets startIndex to 20 and limits to 30,
					// so entries 20 to 29 of a 30-entry reply are added.
					int index = task.apps.startIndex;
					while (index < dataArray.length()) {
						JSONObject item = dataArray.getJSONObject(index);
						String id = item.getString("id");
						String cid = item.getString("cid");
						String userName = item.getString("user_name");
						String categoryName = item.getString("category_name");
						String videoType = item.getString("video_type");
						String videoTitle = item.getString("video_title");
						String videoUrl = item.getString("video_url");
						String videoId = item.getString("video_id");
						String videoDuration = item.getString("video_duration");
						String thumbnailBig = item.getString("video_thumbnail_b").replace(" ", "%20");
						String thumbnailSmall = item.getString("video_thumbnail_s").replace(" ", "%20");
						String tags = item.getString("tags");
						String rateAvg = item.getString("rate_avg");

						// An empty rating is kept as "0".
						if (rateAvg.equals("")) {
							rateAvg = "0";
						}

						String totalViews = item.getString("total_views");
						VideoItem video = new VideoItem(id, cid, userName,
								categoryName, videoType, videoTitle, videoUrl, videoId, videoDuration,
								thumbnailBig, thumbnailSmall, tags, rateAvg, totalViews);

						task.apps.appList.add(video);

						++index;
					}
				} else {
					Log.e("search track", "in else  null");
					Toast toast = Toast.makeText(task.apps.getApplicationContext(), "Not Matched", Toast.LENGTH_SHORT);
					toast.show();
				}
			} else {
				Log.e("search track", "in else  null");
				Toast toast = Toast.makeText(task.apps.getApplicationContext(), "Not Matched", Toast.LENGTH_SHORT);
				toast.show();
			}
		} catch (JSONException exp) {
			Log.e("my123 catch", "" + exp.getMessage());
			exp.printStackTrace();
		}
	}
}
