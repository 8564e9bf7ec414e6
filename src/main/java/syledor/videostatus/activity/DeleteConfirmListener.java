/*
 * Deletes the file behind the holder's current row once the user confirms, and keeps the adapter's
 * list in step with the disk.
 */
package syledor.videostatus.activity;

import android.content.DialogInterface;
import android.widget.Toast;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.parent = deleteClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The list entry is removed only when File.delete returns true; on failure nothing changes
        // and no message is shown, but the dialog is still dismissed.
        if (this.parent.holder.adapter.files.get(this.parent.holder.getAdapterPosition()).delete()) {
            Toast.makeText(this.parent.holder.adapter.context, "File deleted Sucessfully.", Toast.LENGTH_SHORT).show();
            this.parent.holder.adapter.files.remove(this.parent.holder.getAdapterPosition());
            this.parent.holder.adapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}
