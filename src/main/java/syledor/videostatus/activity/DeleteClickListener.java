/*
 * Asks for confirmation before a downloaded video is deleted. The yes button hands off to
 * DeleteConfirmListener, which does the deletion, and the no button to DialogCancelListener, which
 * only dismisses.
 */
package syledor.videostatus.activity;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final VideoViewHolder holder;

    DeleteClickListener(VideoViewHolder videoViewHolder, VideoListAdapter videoListAdapter) {
        this.holder = videoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The dialog uses the adapter's context, reached through the holder; the constructor's
        // adapter argument is not kept.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.holder.adapter.context);
        builder.setTitle("Delete entry");
        builder.setMessage("Are you sure you want to delete?");
        builder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this));
        builder.setNegativeButton(android.R.string.no, new DialogCancelListener(this));
        builder.show();
    }
}
