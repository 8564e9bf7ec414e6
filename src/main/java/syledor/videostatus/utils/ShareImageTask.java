/*
 * Shares a video's image in three steps. onPreExecute shows a modal progress dialog.
 * doInBackground downloads and decodes the image and saves it as a JPEG under the external cache
 * directory. onPostExecute, back on the main thread, opens a share chooser with the file and the
 * title text. The background step hands its results to the UI step through fields, and a null
 * savedFile is the only failure signal.
 */
package syledor.videostatus.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

final class ShareImageTask extends AsyncTask {
    private Bitmap bitmap = null;
    private URL imageUrl;
    private File savedFile;
    private ProgressDialog progressDialog;
    private String videoTitle;
    private String videoDescription;
    private Context context;

    /**
     * context is used for the dialog, for resources and for starting the chooser, so it needs to
     * be an Activity for the dialog to show.
     */
    ShareImageTask(SessionManager sessionManager, Context context) {
        this.context = context;
    }

    private String downloadImage(String... params) {
        // The parsed value is not kept. A non-numeric id throws before any download starts.
        Integer.parseInt(params[1]);
        this.videoTitle = params[2];
        this.videoDescription = params[3];
        try {
            imageUrl = new URL(params[0]);
            HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, and the save step below turns
            // that into a failure.
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even after a failed download. A null bitmap or URL makes this block throw, which
        // clears savedFile.
        try {
            String packageName = imageUrl.getPath();
            // The file is named after the URL's last path segment, so "/thumbs/abc.jpg" is saved
            // as abc.jpg and sharing it again overwrites the file.
            String imageName = packageName.substring(packageName.lastIndexOf('/') + 1);
            File folder = this.context.getExternalCacheDir();
            File path = new File(folder.getAbsolutePath() + "/FunDrive/Videos");
            path.mkdirs();
            savedFile = new File(path, imageName);
            FileOutputStream out = new FileOutputStream(savedFile);
            // Always re-encoded as JPEG at quality 100 whatever the source format, to match the
            // image/jpeg share type.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            savedFile = null;
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        if (savedFile == null) {
            Toast.makeText(context, R.string.error_server, Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        String mHeader = context.getResources().getString(R.string.title) + " - " + this.videoTitle;
        String header = mHeader + "\n\n" + this.videoDescription;
        share.putExtra(Intent.EXTRA_TEXT, header);
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + savedFile.getAbsolutePath()));
        Intent chooser = Intent.createChooser(share, context.getResources().getString(R.string.share_video));
        context.startActivity(chooser);
        progressDialog.dismiss();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog =  new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        // The cast works because shareVideo passes a String[] as the whole varargs array, so args
        // is that array itself.
        return this.downloadImage((String[]) args);
    }
}
