/*
 * AsyncTask that fetches related videos for DetailVideos. doInBackground sends a GET with the
 * "loverelated" parameter through the activity's shared HTTP client, using a 30 second timeout.
 * RelatedVideosResponseHandler fills relatedVideos.
 */
package syledor.videostatus.activity;

import android.os.AsyncTask;

import syledor.videostatus.adapter.RelatedAdapter;

public final class RelatedVideosTask extends AsyncTask {
	private com.loopj.android.http.RequestParams client = new com.loopj.android.http.RequestParams();
	final DetailVideos videos;

	public RelatedVideosTask(DetailVideos detailVideos, int pageSize) {
		this.videos = detailVideos;
	}

	protected final Object doInBackground(Object[] params) {
		String[] urls = (String[]) params;
		this.client.put("loverelated", "");
		videos.httpClient.setTimeout(30000);
		videos.httpClient.get(videos.getApplicationContext(), urls[0], this.client,
				new RelatedVideosResponseHandler(this));
		return null;
	}

	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		// The adapter's static list is cleared before the adapter is given relatedVideos and told
		// to redraw.
		RelatedAdapter.videos.clear();
		this.videos.videoAdapter.setVideos(videos.relatedVideos);
		videos.videoAdapter.notifyDataSetChanged();
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
