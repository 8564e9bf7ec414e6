package syledor.videostatus.ui;

import android.view.View;

/**
 * Delete button handler. Only the listener given for android.R.string.yes deletes; the one for no
 * just dismisses.
 */
final class DeleteClickListener implements android.view.View.OnClickListener {
    final FileViewHolder holder;

    DeleteClickListener(FileViewHolder viewHolder,FileAdapter adapter)
    {
        holder = viewHolder;
    }

    public final void onClick(View view)
    {
        android.support.v7.app.x dialogBuilder = new android.support.v7.app.x(holder.adapter.context);
        dialogBuilder.a("Delete entry");
        dialogBuilder.b("Are you sure you want to delete?");
        dialogBuilder.a(android.R.string.yes, new ConfirmDeleteListener(this));
        dialogBuilder.b(android.R.string.no, new CancelDeleteListener(this));
        dialogBuilder.c();
    }
}
