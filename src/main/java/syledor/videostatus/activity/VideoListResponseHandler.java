/*
 * Parses a category video reply into VideoItem objects and appends them to the activity's videos
 * list. Reading starts at pageOffset, which skips entries the activity already holds. allLoaded is
 * set when the reply is too short to contain a further full page.
 */
package syledor.videostatus.activity;

import android.util.Log;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;

import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.ApiConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VideoListResponseHandler extends JsonHttpResponseHandler {
    private VideoListTask task;

    VideoListResponseHandler(VideoListTask videoListTask) {
        this.task = videoListTask;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        Log.e("bycat", "onSuccess: 1.3");
        Log.e("349checkbycat", "onSuccess: " + response);
        if (response != null) {
            try {
                JSONArray videos = new JSONObject(String.valueOf(response)).getJSONArray("FUNDRIVE_APP");
                // The size is taken before this page is added. For example, with 10 videos held
                // and a page size of 10, a reply shorter than 20 entries sets allLoaded.
                if (videos.length() < this.task.activity.videos.size() + ApiConfig.pageSize) {
                    this.task.activity.allLoaded = true;
                }
                for (int i = this.task.activity.pageOffset; i < videos.length(); i++) {
                    JSONObject obj = videos.getJSONObject(i);
                    String id = obj.getString("id");
                    String categoryId = obj.getString("cid");
                    String userName = obj.getString("user_name");
                    String categoryName = obj.getString("category_name");
                    String videoType = obj.getString("video_type");
                    String videoTitle = obj.getString("video_title");
                    String videoUrl = obj.getString("video_url");
                    String videoId = obj.getString("video_id");
                    String videoLength = obj.getString("video_duration");
                    // Spaces in thumbnail paths are replaced with %20 so the paths can be used in
                    // a URL.
                    String thumbB = obj.getString("video_thumbnail_b").replace(" ", "%20");
                    String thumbS = obj.getString("video_thumbnail_s").replace(" ", "%20");
                    String tags = obj.getString("tags");
                    String rate = obj.getString("rate_avg");
                    // An empty rate_avg becomes "0", so an item never carries an empty rating.
                    if (rate.equals("")) {
                        rate = "0";
                    }
                    String views = obj.getString("total_views");
                    VideoItem item = new VideoItem(id, categoryId, userName, categoryName, videoType, videoTitle, videoUrl, videoId, videoLength, thumbB, thumbS, tags, rate, views);
                    this.task.activity.videos.add(item);
                }
            } catch (JSONException e) {
                // A missing field stops parsing, and items added before it stay in the list.
                Log.e("bycat", "onSuccess: 1.4");
                e.printStackTrace();
            }
        }
    }
}
