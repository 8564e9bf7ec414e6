/*
 * One-shot layout callback that, after a layout pass, asks DetailVideos to reveal its player and
 * then unregisters itself from the player container's view tree observer.
 */
package syledor.videostatus.activity;

import android.os.Build;
import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private DetailVideos activity;

    LayoutListener(DetailVideos aty) {
        this.activity = aty;
    }

    @Override
    public final void onGlobalLayout() {
        DetailVideos.revealPlayer(this.activity);
        // removeOnGlobalLayoutListener exists from API 16; older versions need the earlier method
        // name.
        if (Build.VERSION.SDK_INT < 16) {
            this.activity.playerContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.activity.playerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
