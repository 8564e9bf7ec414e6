/*
 * Click handler for the update dialog's button, and for the rate button through RateSaveListener.
 * It builds the store link from the running package name.
 */
package syledor.videostatus.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpdateDialogSaveListener implements View.OnClickListener {
    private MainActivity activity;

    UpdateDialogSaveListener(MainActivity activity) {
        this.activity = activity;
    }

    // "Update" opens this app's store page, with the web page as fallback, and closes the dialog
    @Override
    public void onClick(View view) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
        // Runs after either branch, so the dialog closes whichever page opened; activity.dialog
        // has to be set before the first click.
        activity.dialog.dismiss();
    }
}
