/*
 * Parses the JSON reply for LatestFragmentTask and appends each new video to the fragment's list.
 * The FUNDRIVE_APP array holds rows from the start, so the loop begins at the fragment's offset to
 * skip rows already listed. A short reply marks the fragment as fully loaded. Every field is read
 * with getString, so a missing key throws JSONException, which is printed and ends parsing; rows
 * added before it are kept.
 */
package syledor.videostatus.ui;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.ApiConfig;

final class LatestFragmentResponse extends com.loopj.android.http.JsonHttpResponseHandler {
    private LatestFragmentTask task;

    LatestFragmentResponse(LatestFragmentTask fragmentTask) {
        this.task = fragmentTask;
    }

    @Override
    public final void onSuccess(int i, cz.msebera.android.httpclient.Header[] headerArr, JSONObject jSONObject) {
        JSONArray jArray;
        super.onSuccess(i, headerArr, jSONObject);
        Log.e("349check", "onSuccess: " + jSONObject);
        if (jSONObject != null) {
            try {
                JSONObject mainJson = new JSONObject(String.valueOf(jSONObject));
                jArray = mainJson.getJSONArray("FUNDRIVE_APP");
                // Example with a page size of 10 and 20 videos held: a reply of 30 rows or fewer
                // sets allLoaded, so scrolling stops asking for more.
                if (jArray.length() <= this.task.fragment.videos.size() + ApiConfig.pageSize) {
                    this.task.fragment.allLoaded = true;
                }
                // Example: after a load-more that set limit to 30 and offset to 20, only rows 20
                // to 29 are appended. An offset past the array length adds nothing.
                for (int i2 = this.task.fragment.offset; i2 < jArray.length(); i2++) {
                    JSONObject object = jArray.getJSONObject(i2);
                    String id = object.getString("id");
                    String cid = object.getString("cid");
                    String userName = object.getString("user_name");
                    String categoryName = object.getString("category_name");
                    String videoType = object.getString("video_type");
                    String videoTitle = object.getString("video_title");
                    String videoUrl = object.getString("video_url");
                    String videoId = object.getString("video_id");
                    String videoDuration = object.getString("video_duration");
                    // Spaces in the thumbnail paths are percent-encoded so they can be used in
                    // URLs.
                    String videoThumbnailB = object.getString("video_thumbnail_b").replace(" ", "%20");
                    String videoThumbnailS = object.getString("video_thumbnail_s").replace(" ", "%20");
                    String tags = object.getString("tags");
                    String rateAvg = object.getString("rate_avg");
                    // An empty rating becomes "0", so an unrated video never carries an empty
                    // string.
                    if (rateAvg.equals("")) {
                        rateAvg = "0";
                    }
                    String totalViews = object.getString("total_views");
                    VideoItem videoItem = new VideoItem(id, cid, userName, categoryName, videoType, videoTitle, videoUrl, videoId, videoDuration, videoThumbnailB, videoThumbnailS, tags, rateAvg, totalViews);
                    this.task.fragment.videos.add(videoItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
