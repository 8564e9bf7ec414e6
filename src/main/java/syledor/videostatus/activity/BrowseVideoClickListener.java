/*
 * Launches the system picker for video content on external storage. It tags the request with the
 * activity's videoRequestCode, so the result can be told apart from the activity's other requests.
 */
package syledor.videostatus.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery to pick the video to upload; ActivityUpload.onActivityResult receives it.
 */
final class BrowseVideoClickListener implements View.OnClickListener {
    private ActivityUpload activity;

    BrowseVideoClickListener(ActivityUpload activityUpload) {
        this.activity = activityUpload;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        this.activity.startActivityForResult(intent, this.activity.videoRequestCode);
    }
}
