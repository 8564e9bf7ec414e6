/*
 * Handles a dialog button for the upload screen. It sets the submitted flag on the ActivityUpload
 * it holds and then dismisses the dialog that was clicked.
 */
package syledor.videostatus.activity;

import android.content.DialogInterface;

final class UploadDismissListener
        implements DialogInterface.OnClickListener
{
    private ActivityUpload activityUpload;

    UploadDismissListener(ActivityUpload paramActivityUpload)
    {
        this.activityUpload = paramActivityUpload;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this.activityUpload.submitted = true;
        paramDialogInterface.dismiss();
    }
}
