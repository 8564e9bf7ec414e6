package syledor.videostatus.activity;

import android.util.Log;

import a.a.a.a.e_2;

import com.d.a.a.k;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CategoryResponseHandler extends k {
    private CategoryLoadTask task;

    CategoryResponseHandler(CategoryLoadTask categoryLoadTask) {
        this.task = categoryLoadTask;
    }

    @Override
    public final void a(int statusCode, e_2[] headers, JSONObject response) {
        super.a(statusCode, headers, response);
        Log.e("349check", "onSuccess: " + response);
        if (response != null) {
            try {
                JSONArray categoryArray = new JSONObject(String.valueOf(response)).getJSONArray("FUNDRIVE_APP");
                for (int i = this.task.activity.previousCount; i < categoryArray.length(); i++) {
                    JSONObject catObj = categoryArray.getJSONObject(i);
                    String cname = catObj.getString("category_name");
                    String cid = catObj.getString("cid");
                    this.task.activity.categoryNames.add(cname);
                    this.task.activity.categoryIds.add(cid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
