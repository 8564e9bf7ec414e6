/*
 * Parses the ad feed response and appends its entries as VideoItems to the activity's items list.
 * It reads the FUNDRIVE_APP array and sets the activity's loadMore flag, which Paginate reads
 * through hasLoadedAllItems. It then converts each array element from index previousCount onward,
 * one VideoItem field per JSON key.
 */
package syledor.videostatus.Advertise;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.ApiConfig;

final class AdResponseHandler extends JsonHttpResponseHandler {
    private AdLoadTask task;

    AdResponseHandler(AdLoadTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        Log.e("349check", "onSuccess: " + response);

        if (response != null) {
            String jsonText = String.valueOf(response);
            try {
                JSONObject jObj = new JSONObject(jsonText);
                JSONArray jArray = jObj.getJSONArray("FUNDRIVE_APP");

                // loadMore stays true only while the array holds more than the already loaded
                // items plus ApiConfig.pageSize. Once it is false, hasLoadedAllItems reports the
                // end of the list to Paginate.
                task.exitApps.loadMore = jArray.length() > task.exitApps.items.size() + ApiConfig.pageSize;
                int l = task.exitApps.previousCount;
                // Starting at previousCount skips entries appended by earlier pages. For example,
                // with previousCount 10 and an array of 25, elements 10 to 24 are added, which is
                // 15 items.
                int i = l;
                while (i < jArray.length()) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    String vId = jObject.getString("id");
                    String vCatId = jObject.getString("cid");
                    String vUserId = jObject.getString("user_name");
                    String vCatName = jObject.getString("category_name");
                    String vType = jObject.getString("video_type");
                    String vTitle = jObject.getString("video_title");
                    String vURL = jObject.getString("video_url");
                    String vYouId = jObject.getString("video_id");
                    String vDuration = jObject.getString("video_duration");
                    // Spaces in the thumbnail URLs are percent-encoded so the strings can be
                    // loaded as URLs.
                    String vThumbLarge = jObject.getString("video_thumbnail_b").replace(" ", "%20");
                    String vThumbSmall = jObject.getString("video_thumbnail_s").replace(" ", "%20");
                    String vTags = jObject.getString("tags");
                    String vRateAvg = jObject.getString("rate_avg");
                    if (vRateAvg.equals("")) vRateAvg = "0";
                    String vView = jObject.getString("total_views");

                    VideoItem item = new VideoItem(vId, vCatId, vUserId, vCatName, vType, vTitle, vURL, vYouId, vDuration, vThumbLarge, vThumbSmall, vTags, vRateAvg, vView);

                    task.exitApps.items.add(item);
                    i++;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
