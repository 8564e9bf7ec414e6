/*
 * Scan-completion callback for MediaScannerConnection; neither the constructor nor onScanCompleted
 * does anything with its arguments.
 */
package syledor.videostatus.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    MediaScanListener(ActivityUpload activityUpload) {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
