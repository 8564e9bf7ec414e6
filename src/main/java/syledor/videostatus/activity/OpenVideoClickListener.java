/*
 * Opens the video file behind the holder's current row in a player chosen by the system. The file
 * is looked up at click time, so recycled rows open their current file.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.io.File;

final class OpenVideoClickListener implements View.OnClickListener {
    private VideoViewHolder holder;

    OpenVideoClickListener(VideoViewHolder videoViewHolder, VideoListAdapter videoListAdapter) {
        this.holder = videoViewHolder;
    }

    @Override
    public final void onClick(View view) {
        File f = this.holder.adapter.files.get(this.holder.getAdapterPosition());
        f.getAbsolutePath();
        Log.v("filename", f.getName());
        Uri uri = Uri.fromFile(f);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "video/*");
        this.holder.adapter.download.startActivity(intent);
    }
}
