/*
 * Click handler that opens the FindApps screen from DetailVideos with an empty string under the
 * extra "key"; the detail screen is not finished.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.view.View;

final class OpenFindAppsListener implements View.OnClickListener {
	private DetailVideos videos;

	OpenFindAppsListener(DetailVideos videos) {
		this.videos = videos;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.videos, FindApps.class);
		intent.putExtra("key", "");
		videos.startActivity(intent);
	}
}
