/*
 * Plays the main activity's dialog closing animation: the window shrinks to nothing on both axes
 * while fading out over one second, and ExitAnimationListener dismisses the dialog when it ends.
 */
package syledor.videostatus.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

final class ExitAnimationClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitAnimationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Needs activity.dialog to be showing, since its window's decor view is the animation
        // target.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this.activity.dialog.getWindow().getDecorView(), new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 0.0f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 0.0f}), PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.0f})});
        anim.addListener(new ExitAnimationListener(this));
        anim.setDuration(1000);
        anim.start();
    }
}
