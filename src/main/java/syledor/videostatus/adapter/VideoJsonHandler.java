/*
 * Reads the promo reply for AdLoadTask. Each entry of the FUNDRIVE_APP array writes its title, its
 * URL and another field into the task's adapter as the promo text, link and image, so the last
 * entry wins. No notify follows, so rows already on screen change only when they are bound again.
 */
package syledor.videostatus.adapter;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;
import syledor.videostatus.model.VideoItem;

final class VideoJsonHandler extends JsonHttpResponseHandler {

    private AdLoadTask task;

    VideoJsonHandler(AdLoadTask adLoadTask) {
        task = adLoadTask;
    }


    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        Log.e("349check", "onSuccess: " + response);
        if (response != null) {
            try {
                // Parses the response's string form into a new object; all reads below use that
                // object.
                JSONObject jSONObject = new JSONObject(String.valueOf(response));
                // A missing or non-array FUNDRIVE_APP throws and lands in the catch, leaving the
                // promo fields as they were.
                JSONArray jSONArray = jSONObject.getJSONArray("FUNDRIVE_APP");

                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    String id = jSONObject2.getString("id");
                    String cid = jSONObject2.getString("cid");
                    String userName = jSONObject2.getString("user_name");
                    String categoryName = jSONObject2.getString("category_name");
                    String videoType = jSONObject2.getString("video_type");
                    String videoTitle = jSONObject2.getString("video_title");
                    // This is written on every pass, so with two entries the adapter ends with the
                    // second entry's title and URL.
                    task.adapter.promoText = videoTitle;
                    String videoUrl = jSONObject2.getString("video_url");
                    task.adapter.promoAdUrl = videoUrl;
                    String videoId = jSONObject2.getString("video_id");
                    String videoDuration = jSONObject2.getString("video_duration");
                    // promoImageUrl takes the entry's video_duration string, which
                    // onBindViewHolder hands to Glide as the image source.
                    task.adapter.promoImageUrl = jSONObject2.getString("video_duration");
                    // Spaces become %20 so the value can be used in a URL; for example, "my pic"
                    // becomes "my%20pic".
                    String videoThumbnail = jSONObject2.getString("video_thumbnail_b").replace(" ", "%20");
                    String videoThumbSmall = jSONObject2.getString("video_thumbnail_s").replace(" ", "%20");
                    String tags = jSONObject2.getString("tags");
                    String rateAvg = jSONObject2.getString("rate_avg");
                    // An empty rating is stored as "0".
                    if (rateAvg.equals("")) {
                        rateAvg = "0";
                    }
                    String totalViews = jSONObject2.getString("total_views");
                    new VideoItem(id, cid, userName, categoryName, videoType, videoTitle, videoUrl, videoId,
                            videoDuration, videoThumbnail, videoThumbSmall, tags, rateAvg, totalViews);


                }
            } catch (JSONException jSONException) {
                // Any missing key stops the loop at that entry; promo values already written, even
                // those from that entry, are kept.
                jSONException.printStackTrace();
            }
        }
    }


}
