/*
 * Builds an ACTION_VIEW intent from the string in adapter.adId and starts it from adapter.context.
 * Both fields are read at click time, so a later change to adId changes where the next click goes.
 */
package syledor.videostatus.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the promo link of the ad card (adapter.adId, the ad's video_url). NEW_TASK is needed
 * because the adapter may hold the application context.
 */
class AdCoverClickListener implements View.OnClickListener {
	private LatestVideosAdapter adapter;

	AdCoverClickListener(LatestVideosAdapter latestVideosAdapter) {
		this.adapter = latestVideosAdapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.adId));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
