/*
 * Downloads a video to directory/fileName under external storage for DetailVideos and shows
 * progress in percent. doInBackground streams the URL in 1024-byte chunks through the static
 * buffer, streams and byte counter on DetailVideos. It returns the URL on success, or null on
 * failure. onProgressUpdate moves the progress bar and its label. onPostExecute resets the
 * counters, records localPath when the file exists, sets the download icon, may share the file and
 * animates the download panel out.
 */
package syledor.videostatus.activity;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import syledor.videostatus.utils.ApiConfig;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class VideoDownloadTask extends AsyncTask {
	private String directory;
	private String downloadUrl;
	private String fileName;
	private URL url;
	private DetailVideos videos;

	public VideoDownloadTask(DetailVideos detailVideos, String downloadUrl, String fileName, String directory) {
		this.videos = detailVideos;
		this.downloadUrl = downloadUrl;
		this.fileName = fileName;
		this.directory = directory;
	}

	/**
	 * Returns downloadUrl when the file was written or already existed, and null after any
	 * exception.
	 */
	private String downloadFile() {
		try {
			// No download happens when the file already exists at external storage/directory/fileName.
			if (!new File(Environment.getExternalStorageDirectory() + "/" + this.directory + "/" + this.fileName).exists()) {
				Log.e("Favicon ", "Downloaded ... " + this.downloadUrl);
				DetailVideos.fileBytes = new byte[1024];
				this.url = new URL(this.downloadUrl);
				// This connection is used only to read the content length; the bytes themselves
				// come from url.openStream().
				DetailVideos.urlConnection = this.url.openConnection();
				DetailVideos.urlConnection.connect();
				// getContentLength returns -1 when the server sends no length, and that turns off
				// the progress updates below.
				this.videos.contentLength = DetailVideos.urlConnection.getContentLength();
				DetailVideos.inputStream = new BufferedInputStream(this.url.openStream());
				DetailVideos.outputStream = new FileOutputStream(DetailVideos.createStorageFile(this.directory, this.fileName));

				int count;
				while ((count = DetailVideos.inputStream.read(DetailVideos.fileBytes)) != -1) {
					Log.e("count", "" + count);
					DetailVideos.downloadedBytes += count;
					// progress in percent of the reported content length
					if (this.videos.contentLength > 0) {
						// Example: 512000 of 1024000 bytes gives 512000 * 100 / 1024000 = 50.
						// Multiplying by 100L keeps the product in long, so large files do not
						// overflow int.
						publishProgress(new String[]{"" + (int) (DetailVideos.downloadedBytes * 100L / this.videos.contentLength)});
						Log.e("awaw", "" + (int) (DetailVideos.downloadedBytes * 100L / this.videos.contentLength));
					}
					DetailVideos.outputStream.write(DetailVideos.fileBytes, 0, count);
					Log.e("totalSize", "" + DetailVideos.downloadedBytes);
				}

				DetailVideos.outputStream.flush();
				DetailVideos.outputStream.close();
				DetailVideos.inputStream.close();
			}
		} catch (Exception exp) {
			exp.printStackTrace();
			try {
				DetailVideos.inputStream.close();
				DetailVideos.outputStream.close();
			} catch (Exception closeExp) {
				closeExp.printStackTrace();
			}
			// A failed download leaves no partial file and returns null.
			new File(Environment.getExternalStorageDirectory() + "/" + this.directory + "/" + this.fileName).delete();
			return null;
		}

		return this.downloadUrl;
	}

	protected final Object doInBackground(Object[] params) {
		return this.downloadFile();
	}

	protected final void onPostExecute(Object result) {
		super.onPostExecute((String) result);
		try {
			// Both counters outlive this task, so they are reset here; otherwise the next download
			// would add to the old byte total.
			DetailVideos.downloadedBytes = 0L;
			this.videos.contentLength = 0;

			if (ApiConfig.autoPlayEnabled && videos.interstitialAd != null) {
				this.videos.showInterstitial();
			}

			if (new File(Environment.getExternalStorageDirectory() + "/" + this.directory + "/" + this.fileName).exists()) {
				videos.localPath = Environment.getExternalStorageDirectory() + "/" + this.directory + "/" + this.fileName;
				Toast.makeText(videos, "File Downloaded", Toast.LENGTH_SHORT).show();
			}
			// A null result means the download failed and the plain download icon is shown; any
			// other result shows the completed icon.
			this.videos.downloadButton.setImageResource(result != null ? R.drawable.ic_download_complete : R.drawable.dwnl);
			// Sharing uses localPath, and only after a download that did not fail.
			if (result != null && this.videos.useDefaultShare) {
				this.videos.shareVideo(this.videos.localPath);
			}
			DetailVideos detailVideos = this.videos;
			View layout = this.videos.downloadLayout;
			Animation outAnime = AnimationUtils.loadAnimation(detailVideos, R.anim.right_out);
			layout.startAnimation(outAnime);
			outAnime.setAnimationListener(new ShowAnimationListener(detailVideos, outAnime, layout));
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * The percent arrives as a string; parseInt turns it back into the progress bar value, kept in
	 * downloadPercent.
	 */
	protected final void onProgressUpdate(Object[] progresses) {
		String[] values = (String[]) progresses;
		super.onProgressUpdate(values);
		this.videos.downloadPercent = Integer.parseInt(values[0]);
		this.videos.progressBar.setProgress(this.videos.downloadPercent);
		this.videos.progressText.setText(this.videos.downloadPercent + " %");
	}
}
