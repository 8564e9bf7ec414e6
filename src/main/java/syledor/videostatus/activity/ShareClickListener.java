/*
 * Shares the video behind the holder's current row through the system chooser, attaching the file
 * and a text with a store link built from the app's package name.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class ShareClickListener implements View.OnClickListener {
    private VideoViewHolder holder;

    ShareClickListener(VideoViewHolder videoViewHolder, VideoListAdapter videoListAdapter) {
        this.holder = videoViewHolder;
    }

    @Override
    public final void onClick(View view) {

        // The file is looked up at click time, so a recycled row shares its current file.
        String filePath = this.holder.adapter.files.get(this.holder.getAdapterPosition()).getAbsolutePath();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        // The send intent carries the NEW_TASK flag, and the chooser is started from the
        // NewDownload activity.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(filePath)));
        share.putExtra("android.intent.extra.TEXT", "Video Song Status App In PlayStore: \nhttps://play.google.com/store/apps/details?id=" + this.holder.adapter.context.getPackageName());
        this.holder.adapter.download.startActivity(Intent.createChooser(share, "share video via"));
    }
}
