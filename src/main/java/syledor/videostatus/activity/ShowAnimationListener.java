/*
 * Animation listener that swaps one panel for another when the stored animation ends. It detaches
 * itself, clears and hides the stored view, and then reveals the DetailVideos download layout.
 */
package syledor.videostatus.activity;

import android.view.View;
import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {

    private DetailVideos videos;
    private Animation animation;
    private View view;

    ShowAnimationListener(DetailVideos detailVideos, Animation animation, View view) {
        this.videos = detailVideos;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.animation.setAnimationListener(null);
        this.view.clearAnimation();
        // GONE rather than INVISIBLE, so the finished view takes no space once the download layout
        // shows.
        this.view.setVisibility(View.GONE);
        videos.downloadMainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
