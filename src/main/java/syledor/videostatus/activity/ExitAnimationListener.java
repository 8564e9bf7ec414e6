/*
 * Ends the closing animation started by ExitAnimationClickListener by dismissing the main
 * activity's dialog; start, cancel and repeat are ignored.
 */
package syledor.videostatus.activity;

import android.animation.Animator;

final class ExitAnimationListener implements Animator.AnimatorListener {

    private ExitAnimationClickListener outer;

    ExitAnimationListener(ExitAnimationClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Dismissal waits for the animation end, so the scale and fade are seen first.
        this.outer.activity.dialog.dismiss();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
