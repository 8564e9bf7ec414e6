/*
 * Dismisses the delete confirmation dialog without touching the file; the constructor argument is
 * ignored.
 */
package syledor.videostatus.activity;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

    DialogCancelListener(DeleteClickListener deleteClickListener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
