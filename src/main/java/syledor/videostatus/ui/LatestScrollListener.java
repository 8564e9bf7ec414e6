/*
 * Scroll callbacks for LoveVideosFragment. Scrolling up slides MainActivity's bottom navigation
 * back in, and scrolling down slides it out using the tab's two animations. Near the end of the
 * list the go-to-top button is shown, and away from the end it is hidden. A load-more request
 * schedules LatestLoadDelayRunnable after two seconds until hasLoaded is set; after that, the
 * footer progress bar is simply hidden.
 */
package syledor.videostatus.ui;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import syledor.videostatus.activity.MainActivity;
import syledor.videostatus.utils.EndlessScrollListener;

final class LatestScrollListener extends EndlessScrollListener {
    final LoveVideosFragment tab;

    LatestScrollListener(LoveVideosFragment tab, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.tab = tab;
    }

    @Override
    public final void onScrolledUp() {
        MainActivity.bottomNavigation.startAnimation(this.tab.slideUpAnimation);
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onNearEnd() {
        this.tab.showGoToTopButton();
    }

    @Override
    public final void onNotNearEnd() {
        this.tab.hideGoToTopButton();
    }

    @Override
    public final void onScrolledDown() {
        MainActivity.bottomNavigation.startAnimation(this.tab.slideDownAnimation);
        MainActivity.bottomNavigation.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadMore() {
        // LatestVideosResponse sets hasLoaded when a reply is shorter than the held rows plus one
        // page.
        if (!this.tab.hasLoaded) {
            new Handler().postDelayed(new LatestLoadDelayRunnable(this), 2000);
        } else {
            this.tab.moreProgress.setVisibility(View.GONE);
        }
    }

}
