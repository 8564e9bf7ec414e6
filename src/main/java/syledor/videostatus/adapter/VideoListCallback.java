/*
 * Parses the promo reply for RandomAdTask. A non-null body is reparsed, and the array under
 * "FUNDRIVE_APP" is walked entry by entry. Each entry's strings are read and three of them are
 * copied into the owning SearchVideosAdapter's promoText, promoAdUrl and promoImageUrl fields. Any
 * missing key raises JSONException, which is caught once around the whole loop.
 */
package syledor.videostatus.adapter;

import android.util.Log;

import syledor.videostatus.model.VideoItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VideoListCallback
extends com.loopj.android.http.JsonHttpResponseHandler {
    private RandomAdTask promoController;

    VideoListCallback(RandomAdTask randomAdTask) {
        this.promoController = randomAdTask;
    }

    @Override
    public final void onSuccess(int n2, cz.msebera.android.httpclient.Header[] arrheader, JSONObject jSONObject) {
        super.onSuccess(n2, arrheader, jSONObject);
        Log.e("349check", "onSuccess: " + jSONObject);
        // A null body is skipped, so the adapter's promo fields keep whatever values they had
        // before.
        if (jSONObject != null) {
            try {
                // Reparsing the string form yields an independent object; a reply without the key
                // throws, and none of the adapter fields change.
                JSONArray jSONArray = new JSONObject(String.valueOf(jSONObject)).getJSONArray("FUNDRIVE_APP");
                for (int i2 = 0; i2 < jSONArray.length(); ++i2) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                    String string = jSONObject2.getString("id");
                    String string2 = jSONObject2.getString("cid");
                    String string3 = jSONObject2.getString("user_name");
                    String string4 = jSONObject2.getString("category_name");
                    String string5 = jSONObject2.getString("video_type");
                    String string6 = jSONObject2.getString("video_title");
                    // Overwritten on every iteration, so only the final entry's text survives, and
                    // an empty array leaves the previous value.
                    this.promoController.adapter.promoText = string6;
                    String string7 = jSONObject2.getString("video_url");
                    this.promoController.adapter.promoAdUrl = string7;
                    String string8 = jSONObject2.getString("video_id");
                    String string9 = jSONObject2.getString("video_duration");
                    SearchVideosAdapter searchVideosAdapter = this.promoController.adapter;
                    String string10 = jSONObject2.getString("video_duration");
                    searchVideosAdapter.promoImageUrl = string10;
                    // Only spaces are percent-encoded, e.g. "new clip.png" becomes
                    // "new%20clip.png"; nothing else is escaped.
                    String string11 = jSONObject2.getString("video_thumbnail_b").replace(" ", "%20");
                    String string12 = jSONObject2.getString("video_thumbnail_s").replace(" ", "%20");
                    String string13 = jSONObject2.getString("tags");
                    String string14 = jSONObject2.getString("rate_avg");
                    // A missing rating string of "" is stored as "0"; values such as "4.5" pass
                    // through untouched.
                    if (string14.equals("")) {
                        string14 = "0";
                    }
                    String string15 = jSONObject2.getString("total_views");
                    new VideoItem(string, string2, string3, string4, string5, string6, string7, string8, string9, string11, string12, string13, string14, string15);
                }
            }
            catch (JSONException jSONException) {
                // One catch for the whole loop: after the first malformed entry, later entries are
                // not read, but earlier assignments to the adapter remain.
                jSONException.printStackTrace();
            }
        }
    }
}
