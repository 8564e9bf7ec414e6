/*
 * Runnable that logs the "videourl" extra of the DetailVideos intent and then starts a
 * VideoDownloadTask for the activity's videoUrl and fileName.
 */
package syledor.videostatus.activity;

import android.util.Log;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class DownloadLoggingStarter implements Runnable {

    private DetailVideos videos;

    DownloadLoggingStarter(DetailVideos detailVideos) {
        this.videos = detailVideos;
    }

    @Override
    public final void run() {
        Log.e("abc ", "Downloaded ... " + videos.getIntent().getExtras().getString("videourl"));
        // The target folder is the app_name string plus "/Video/", and both fields are read when
        // run executes.
        new VideoDownloadTask(videos, videos.videoUrl, videos.fileName, videos.getResources().getString(R.string.app_name) + "/Video/").execute(new String[0]);
    }
}
