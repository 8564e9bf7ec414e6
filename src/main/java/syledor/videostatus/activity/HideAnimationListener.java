/*
 * Animation listener that detaches itself from the stored animation when it ends and clears that
 * animation from the stored view. It leaves the view's visibility unchanged.
 */
package syledor.videostatus.activity;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {

    private Animation animation;
    private View view;

    HideAnimationListener(DetailVideos detailVideos, Animation animation, View view) {
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This uses the stored animation rather than the callback argument, and removing the
        // listener stops a reused animation from running this cleanup again.
        this.animation.setAnimationListener(null);
        this.view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
