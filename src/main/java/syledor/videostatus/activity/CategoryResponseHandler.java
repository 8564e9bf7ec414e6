/*
 * Parses the category list reply and appends each entry's name and cid to the upload activity's
 * categoryList and categoryIds, keeping both lists at the same index.
 */
package syledor.videostatus.activity;

import android.util.Log;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CategoryResponseHandler extends JsonHttpResponseHandler {
    private CategoryLoadTask task;

    CategoryResponseHandler(CategoryLoadTask categoryLoadTask) {
        this.task = categoryLoadTask;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        Log.e("349check", "onSuccess: " + response);
        if (response != null) {
            try {
                // The categories sit in the FUNDRIVE_APP array. A missing key or field throws
                // JSONException, which is logged, and any entries added before it stay in the
                // lists.
                JSONArray categoryArray = new JSONObject(String.valueOf(response)).getJSONArray("FUNDRIVE_APP");
                // Starting at previousCount skips entries already held. For example, with 10 ids
                // held and 20 returned, only indexes 10 to 19 are added.
                for (int i = this.task.activity.previousCount; i < categoryArray.length(); i++) {
                    JSONObject catObj = categoryArray.getJSONObject(i);
                    String cname = catObj.getString("category_name");
                    String cid = catObj.getString("cid");
                    this.task.activity.categoryList.add(cname);
                    this.task.activity.categoryIds.add(cid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
