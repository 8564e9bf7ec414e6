/*
 * Delete button handler for one row. Instead of deleting at once, it opens a yes/no dialog whose
 * two buttons get listeners holding this object, and the confirm path reaches the row's holder and
 * adapter through it.
 */
package syledor.videostatus.ui;

import android.view.View;

final class DeleteClickListener implements android.view.View.OnClickListener {
    final FileViewHolder holder;

    DeleteClickListener(FileViewHolder viewHolder,FileAdapter adapter)
    {
        holder = viewHolder;
    }

    public final void onClick(View view)
    {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(holder.adapter.context);
        dialogBuilder.setTitle("Delete entry");
        dialogBuilder.setMessage("Are you sure you want to delete?");
        dialogBuilder.setPositiveButton(android.R.string.yes, new ConfirmDeleteListener(this));
        dialogBuilder.setNegativeButton(android.R.string.no, new CancelDeleteListener(this));
        dialogBuilder.show();
    }
}
