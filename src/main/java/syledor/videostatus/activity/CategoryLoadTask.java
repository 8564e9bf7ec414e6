/*
 * Fetches the video category list for the upload screen and binds it to the category spinner.
 * doInBackground sends a GET on the activity's shared client with a CategoryResponseHandler, which
 * appends names and ids to the activity's parallel lists. onPostExecute wraps categoryList in a
 * spinner adapter and preselects the first id.
 */
package syledor.videostatus.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.loopj.android.http.RequestParams;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class CategoryLoadTask extends AsyncTask<String, Void, String> {
    final ActivityUpload activity;
    private RequestParams params = new RequestParams();

    public CategoryLoadTask(ActivityUpload activityUpload) {
        this.activity = activityUpload;
    }

    @Override
    protected final void onPreExecute() {
        Log.e("progress123", "uploadfrg");
        super.onPreExecute();
    }

    @Override
    protected final String doInBackground(String... pass) {
        String url = pass[0];
        // The key is sent with an empty value.
        this.params.put("video_cat_list", "");
        this.activity.client.setTimeout(30000);
        this.activity.client.get(this.activity.getApplicationContext(), url, this.params, new CategoryResponseHandler(this));
        return null;
    }

    @Override
    protected final void onPostExecute(final String feed) {
        super.onPostExecute(feed);
        ArrayAdapter<String> catAdapter = new ArrayAdapter(this.activity.getApplicationContext(), R.layout.layout_spinner, this.activity.categoryList);
        this.activity.categorySpinner.setAdapter(catAdapter);
        // This guard keeps get(0) from throwing when no category has arrived. In that case
        // selectedCategoryId keeps its previous value.
        if (this.activity.categoryIds.size() > 0) {
            this.activity.selectedCategoryId = this.activity.categoryIds.get(0);
        }
    }
}
