/*
 * Closes the registration screen on click by finishing RegisterActivity, without submitting
 * anything.
 */
package syledor.videostatus.activity;

import android.view.View;

final class RegisterCloseClickListener implements View.OnClickListener {
    private RegisterActivity activity;

    RegisterCloseClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
