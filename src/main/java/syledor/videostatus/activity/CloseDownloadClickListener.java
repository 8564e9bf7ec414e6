/*
 * Closes the download screen by finishing the NewDownload activity when clicked.
 */
package syledor.videostatus.activity;

import android.view.View;

final class CloseDownloadClickListener implements View.OnClickListener {
    private NewDownload download;

    CloseDownloadClickListener(NewDownload download2) {
        this.download = download2;
    }

    @Override
    public final void onClick(View view) {
        download.finish();
    }
}
