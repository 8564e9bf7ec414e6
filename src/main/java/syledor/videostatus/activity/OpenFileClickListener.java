/*
 * Click handler that opens a stored video file in whichever installed app handles viewing video,
 * starting the request from the detail activity it was built with.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class OpenFileClickListener implements View.OnClickListener {
    private DetailVideos activity;
    private File file;

    OpenFileClickListener(DetailVideos activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        Uri path = Uri.fromFile(this.file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(path, "video/*");
        this.activity.startActivity(intent);
    }
}
