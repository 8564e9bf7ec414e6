/*
 * Handles a button of the storage-permission rationale dialog. Any click calls
 * requestStoragePermissions() again and ignores which button was pressed. The dialog is not
 * dismissed here.
 */
package syledor.videostatus.activity;

import android.content.DialogInterface;

final class PermissionRationaleListener implements DialogInterface.OnClickListener {
    private SplashActivity activity;

    PermissionRationaleListener(SplashActivity activity) {
        this.activity = activity;
    }

    // "OK" on the rationale dialog asks for the permissions again
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.requestStoragePermissions();
    }
}
