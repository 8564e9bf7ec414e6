/*
 * Links list scrolling on the downloaded-videos screen to the bottom navigation bar. Scrolling
 * down slides the bar out and hides it, and scrolling up slides it in and shows it. Both use the
 * two animations the fragment loads in onViewCreated.
 */
package syledor.videostatus.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import syledor.videostatus.activity.MainActivity;
import syledor.videostatus.utils.EndlessScrollListener;

final class BottomBarScrollListener extends EndlessScrollListener{

	/**
	 * Source of the slide animations. They must be loaded before scrolling starts, which
	 * onViewCreated does before it adds this listener.
	 */
	private DownloadedVideosFragment fragment = null;

	BottomBarScrollListener(DownloadedVideosFragment downloadedVideosFragment, LinearLayoutManager layoutManager) {
		super(layoutManager);
		this.fragment = downloadedVideosFragment;
	}

	@Override
	public void onScrolledDown() {
		// MainActivity.bottomNavigation is static and must be set before the first scroll.
		MainActivity.bottomNavigation.startAnimation(fragment.slideDownAnim);
		MainActivity.bottomNavigation.setVisibility(View.GONE);
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onScrolledUp() {
		MainActivity.bottomNavigation.startAnimation(fragment.slideUpAnim);
		MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNearEnd() {

	}

	@Override
	public void onNotNearEnd() {

	}
}
