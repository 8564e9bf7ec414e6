/*
 * Dismisses the delete confirmation dialog when its negative button is pressed, leaving the file
 * and the list untouched.
 */
package syledor.videostatus.ui;

import android.content.DialogInterface;

final class CancelDeleteListener implements android.content.DialogInterface.OnClickListener {
    CancelDeleteListener(DeleteClickListener deleteclicklistener)
    {
        super();
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
