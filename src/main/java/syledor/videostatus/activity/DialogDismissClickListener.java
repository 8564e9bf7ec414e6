/*
 * Dismisses the dialog it was built with whenever the view it is attached to is clicked, and holds
 * no other state.
 */
package syledor.videostatus.activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener
        implements View.OnClickListener
{
    private Dialog dialog;

    DialogDismissClickListener(DetailVideos paramDetailVideos, Dialog paramDialog)
    {
        this.dialog = paramDialog;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.dialog.dismiss();
    }
}
