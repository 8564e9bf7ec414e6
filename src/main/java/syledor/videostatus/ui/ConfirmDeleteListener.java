/*
 * Handles the positive button of the delete dialog. It deletes the file of the holder's current
 * row. Only when File.delete() returns true does it show a toast, remove the entry from the
 * adapter's shared list and refresh the list. The dialog is dismissed either way.
 */
package syledor.videostatus.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

final class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
    private DeleteClickListener holder;

    ConfirmDeleteListener(DeleteClickListener deleteclicklistener)
    {
        super();
        holder = deleteclicklistener;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        if(((File)holder.holder.adapter.files.get(holder.holder.getAdapterPosition())).delete())
        {
            Toast.makeText(holder.holder.adapter.context, "File deleted Sucessfully.", Toast.LENGTH_SHORT).show();
            holder.holder.adapter.files.remove(holder.holder.getAdapterPosition());
            holder.holder.adapter.notifyDataSetChanged();
        }
        dialogInterface.dismiss();
    }
}
