/*
 * Runnable that starts a VideoDownloadTask for the DetailVideos activity's videoUrl and fileName,
 * saving under the app_name string plus "/Video/". The fields are read when run executes, not when
 * the runnable is built.
 */
package syledor.videostatus.activity;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class DownloadStarter implements Runnable {

    private DetailVideos videos;

    DownloadStarter(DetailVideos detailVideos) {
        this.videos = detailVideos;
    }


    @Override
    public final void run() {
        new VideoDownloadTask(videos, videos.videoUrl, videos.fileName, videos.getResources().getString(R.string.app_name) + "/Video/").execute(new String[0]);
    }
}
