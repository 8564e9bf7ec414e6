package syledor.videostatus.activity;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final VideoViewHolder holder;

    DeleteClickListener(VideoViewHolder videoViewHolder, VideoListAdapter videoListAdapter) {
        this.holder = videoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        android.support.v7.app.x builder = new android.support.v7.app.x(this.holder.adapter.context);
        builder.a("Delete entry");
        builder.b("Are you sure you want to delete?");
        builder.a(android.R.string.yes, new DeleteConfirmListener(this));
        builder.b(android.R.string.no, new DialogCancelListener(this));
        builder.c();
    }
}
