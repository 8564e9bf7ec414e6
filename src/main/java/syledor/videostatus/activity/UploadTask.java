/*
 * First stage of an upload, run with the thumbnail image path. onPreExecute shows the progress
 * dialog at 0, clears the previous response and copies the tags text. The background step calls
 * the activity's uploadFile unless submitted is set. onPostExecute then either chains a
 * FileUploadTask for a local video or, for URL sources, clears the form and shows a success toast.
 */
package syledor.videostatus.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class UploadTask extends AsyncTask<String, String, String> {
    private ActivityUpload activity;

    public UploadTask(ActivityUpload activityUpload) {
        this.activity = activityUpload;
    }

    @Override
    protected final void onPreExecute() {
        this.activity.progressDialog.show();
        this.activity.progressDialog.setProgress(0);
        // FileUploadTask later treats a response of "1" as success, so the old value is cleared
        // before each attempt.
        this.activity.response = "";
        this.activity.tags = this.activity.tagsEdit.getText().toString();
        super.onPreExecute();
    }

    @Override
    protected final String doInBackground(String... pass) {
        String source = pass[0];
        if (!this.activity.submitted) {
            this.activity.uploadFile(source);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(final String feed) {
        if (this.activity.sourceType.equals("local")) {
            new FileUploadTask(this.activity, (byte) 0).execute(new String[0]);
        } else {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.upload_success), Toast.LENGTH_LONG).show();
            this.activity.tagsEdit.setText("");
            this.activity.thumbnailName = "";
            this.activity.title = "";
            this.activity.videoUrl = "";
            this.activity.duration = "";
            this.activity.imagePath = "";
            this.activity.thumbImage.setImageBitmap(null);
            this.activity.videoNameText.setText("");
            this.activity.urlEdit.setText("");
            this.activity.titleEdit.setText("");
            this.activity.durationEdit.setText("");
            this.activity.progressDialog.dismiss();
        }
        super.onPostExecute(feed);
    }
}
