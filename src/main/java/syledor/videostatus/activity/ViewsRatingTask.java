/*
 * AsyncTask that fetches a URL for DetailVideos and then updates either the view count or the
 * rating of an item in ApiConfig.popularItems. execute takes three strings: the URL, the item
 * position as text, and the action "views" or "rating". doInBackground passes the position on to
 * onPostExecute. Updated values are written back through videoPrefs.updateValue.
 */
package syledor.videostatus.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.RatingBar;
import android.widget.Toast;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.HttpHelper;

final class ViewsRatingTask extends AsyncTask {
	private String action = "";
	private String rating = "";
	private DetailVideos videos;

	private ViewsRatingTask(DetailVideos detailVideos) {
		this.videos = detailVideos;
	}

	ViewsRatingTask(DetailVideos detailVideos, byte ignored) {
		this(detailVideos);
	}

	/**
	 * Only the "rating" action parses the reply: rate_avg of the first FUNDRIVE_APP entry becomes
	 * rating. Any failure sets rating to null, which onPostExecute reports as no server
	 * connection. For "views" the downloaded text is not read.
	 */
	private String fetchAndParse(String[] params) {
		String contents = HttpHelper.downloadText(params[0]);
		this.action = params[2];
		String action = this.action;
		String value = "rating";
		if (action.equals(value)) {
			try {
				JSONObject jsonResponse = new JSONObject(contents);
				JSONArray jsonArrays = jsonResponse.getJSONArray("FUNDRIVE_APP");
				JSONObject jsonObject = jsonArrays.getJSONObject(0);
				String key = "rate_avg";
				String rates = jsonObject.getString(key);
				this.rating = rates;
			} catch (Exception exp) {
				exp.printStackTrace();
				this.rating = null;
			}
		}

		return params[1];
	}

	protected final Object doInBackground(Object[] params) {
		String url = this.fetchAndParse((String[]) params);
		return url;
	}

	protected final void onPostExecute(Object parames) {
		String result = (String) parames;
		super.onPostExecute(result);
		// The position string must hold an integer; anything else makes parseInt throw
		// NumberFormatException on the main thread.
		int position = Integer.parseInt(result);

		switch (this.action) {

			case "views": {
				// Example: total views "41" are stored back as "42". A total that is not a number
				// throws NumberFormatException here.
				int views = Integer.parseInt(ApiConfig.popularItems.get(position)
						.getTotalViews());
				int count = views + 1;
				ApiConfig.popularItems.get(position).setTotalViews("" + count);

				videos.videoPrefs.updateValue(ApiConfig.popularItems.get(videos.position).getId(),
						ApiConfig.popularItems.get(position).getTotalViews(), "video");
				break;
			}

			case "rating":
				// There are three outcomes. Null means the request or parsing failed. An empty
				// string gets the already-rated message. Any other value is stored as the item's
				// new average and saved.
				if (this.rating == null) {
					Toast.makeText(videos, videos.getResources().getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
				} else if (!this.rating.equals("")) {
					ApiConfig.popularItems.get(position).setRateAvg(this.rating);

					videos.videoPrefs.updateValue(ApiConfig.popularItems.get(videos.position).getId(),
							ApiConfig.popularItems.get(position).getRateAvg(), "rate");

					Toast.makeText(videos,
							videos.getResources().getString(R.string.rating_submit),
							Toast.LENGTH_SHORT).show();
					RatingBar ratingBar = (RatingBar) null;
					float ratVal = Float.parseFloat(rating);
					if (ratingBar != null) ratingBar.setRating(ratVal);
				} else {
					Toast toast2 = Toast.makeText(videos,
							videos.getResources().getString(R.string.already_rated),
							Toast.LENGTH_SHORT);
					toast2.show();
				}
				Dialog dialog = (Dialog) null;
				if (dialog != null) dialog.dismiss();
				break;

			default:
				break;
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
