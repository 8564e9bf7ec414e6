/*
 * Uploads the chosen local video as one multipart/form-data POST and reports the outcome on the
 * upload screen. uploadFile streams the file in chunks and publishes percent progress to the
 * activity's progress dialog. It then reads the JSON reply, stores video_url and passes the
 * success value to ActivityUpload.handleResult. onPostExecute checks the activity's response field
 * for "1" to choose between clearing the form with a success toast and showing an error toast. The
 * connection is kept on the activity and is disconnected whether the upload succeeds or fails.
 */
package syledor.videostatus.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import syledor.videostatus.utils.ApiConfig;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

import org.json.JSONException;
import org.json.JSONObject;

final class FileUploadTask extends AsyncTask<String, Integer, String> {
    private ActivityUpload activity;

    private FileUploadTask(ActivityUpload activityUpload) {
        this.activity = activityUpload;
    }

    FileUploadTask(ActivityUpload activityUpload, byte unused) {
        this(activityUpload);
    }

    private String uploadFile() {
        String serverUrl = ApiConfig.videoUploadUrl;
        JSONObject json = null;
        // videoPath is the local file chosen for upload. If it is not a regular file, the code
        // only logs and dismisses the dialog, and the FileInputStream below then throws into the
        // catch.
        File file = new File(this.activity.videoPath);
        String[] strArr = new String[1];
        strArr[0] = file.toString();
        if (!file.isFile()) {
            Log.e("uploadFile", this.activity.getResources().getString(R.string.source_file_not_found));
            this.activity.progressDialog.dismiss();
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            URL url = new URL(serverUrl);
            this.activity.connection = (HttpURLConnection) url.openConnection();
            this.activity.connection.setDoOutput(true);
            this.activity.connection.setUseCaches(false);
            this.activity.connection.setRequestMethod("POST");
            this.activity.connection.setRequestProperty("Connection", "Keep-Alive");
            this.activity.connection.setRequestProperty("ENCTYPE", "multipart/form-data");
            // The boundary "*****" must match the delimiter lines written before and after the
            // file body below.
            this.activity.connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
            this.activity.connection.setRequestProperty("video_local", file.getAbsolutePath());
            DataOutputStream dos = new DataOutputStream(this.activity.connection.getOutputStream());
            // This writes the opening delimiter and the part header, which puts the file in the
            // form field video_local.
            dos.writeBytes("--" + "*****" + "\r\n");
            dos.writeBytes("Content-Disposition: form-data; name=\"video_local\";filename=\"" + file.getAbsolutePath() + "\"" + "\r\n");
            dos.writeBytes("\r\n");
            // The byte count from available() is the denominator for the progress percentage. The
            // buffer is capped at 1048576 bytes, so a 3,000,000-byte file is sent in three reads.
            long fileSize = (long) fileInputStream.available();
            int maxBufferSize = (int) Math.min(fileSize, 1048576);
            byte[] buffer = new byte[maxBufferSize];
            long totalSize = 0;
            while (true) {
                int length = fileInputStream.read(buffer);
                if (length == -1) {
                    break;
                }
                dos.write(buffer, 0, length);
                totalSize += (long) length;
                // The percentage is computed in long before narrowing to int. For example, 524288
                // of 2097152 bytes gives 100*524288/2097152 = 25.
                Log.e("progress", "" + ((100 * totalSize) / fileSize));
                publishProgress(new Integer[]{Integer.valueOf((int) ((100 * totalSize) / fileSize))});
            }
            fileInputStream.close();
            // A CRLF ends the file body, and then the closing delimiter with its trailing "--"
            // ends the multipart body.
            dos.writeBytes("\r\n");
            dos.writeBytes("--" + "*****" + "--" + "\r\n");
            // Asking HttpURLConnection for the response code completes the request and waits for
            // the reply.
            this.activity.responseCode = this.activity.connection.getResponseCode();
            this.activity.connection.getResponseMessage();
            BufferedReader br = new BufferedReader(new InputStreamReader(this.activity.connection.getInputStream()));
            StringBuilder total = new StringBuilder();
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                total.append(line + "\n");
            }
            String responseAsString = total.toString();
            json = new JSONObject(responseAsString);
            Log.e("json", responseAsString);
            // The reply is read as a FUNDRIVE_APP array whose first object holds video_url and
            // success. Any I/O or parse error lands in the catch, with json left null if the reply
            // text never parsed.
            JSONObject jobj = json.getJSONArray("FUNDRIVE_APP").getJSONObject(0);
            this.activity.videoUrl = jobj.getString("video_url");
            jobj.getString("success");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnect runs on both success and failure.
            if (this.activity.connection != null) {
                this.activity.connection.disconnect();
            }
        }
        // no response was parsed when the request failed
        if (json != null) {
            try {
                JSONObject object = json.getJSONArray("FUNDRIVE_APP").getJSONObject(0);
                // onPostExecute reads activity.response, which UploadTask set to an empty string
                // before the upload began.
                ActivityUpload.handleResult(this.activity, object.getString("success"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // onPostExecute does not use this return value; the outcome reaches it through the
        // activity's fields.
        return "";
    }

    @Override
    protected final String doInBackground(String... pass) {
        return uploadFile();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.file = new File(this.activity.videoPath);
        this.activity.file.length();
    }

    @Override
    protected final void onProgressUpdate(Integer... progress) {
        // Runs on the UI thread with each percentage published from uploadFile.
        this.activity.progressDialog.setProgress(progress[0].intValue());
    }

    @Override
    protected final void onPostExecute(String s) {
        super.onPostExecute(s);
        this.activity.progressDialog.dismiss();
        // Only a response of exactly "1" counts as success. The stored paths and form fields are
        // then cleared so the next upload starts empty.
        if (this.activity.response.equals("1")) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.upload_success), Toast.LENGTH_LONG).show();
            this.activity.tagsEdit.setText("");
            this.activity.thumbnailName = "";
            this.activity.videoPath = "";
            this.activity.title = "";
            this.activity.videoUrl = "";
            this.activity.duration = "";
            this.activity.imagePath = "";
            this.activity.thumbImage.setImageBitmap(null);
            this.activity.videoNameText.setText("");
            this.activity.urlEdit.setText("");
            this.activity.titleEdit.setText("");
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.error_uploading), Toast.LENGTH_LONG).show();
    }
}
