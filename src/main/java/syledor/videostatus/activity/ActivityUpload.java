/*
 * Lets the user pick a video from the device or enter a remote address, choose a category and a
 * thumbnail, and send the details to a server. onCreate binds the views and fills the source-type
 * spinner. When the network is up, it also starts CategoryLoadTask to fetch the category list. The
 * listener objects it attaches receive the button clicks and spinner selections. onActivityResult
 * turns a picked video into a file path, duration and title, or a picked image into imagePath and
 * a preview bitmap. uploadFile posts a file as multipart form data and stores the returned
 * thumbnail name. For sources other than "local", it then passes the collected fields to
 * submitVideoInfo, which sends them as one GET query.
 */
package syledor.videostatus.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.SyncHttpClient;
import com.bumptech.glide.Glide;
import com.paginate.Paginate.Callbacks;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.HttpHelper;
import syledor.videostatus.utils.SessionManager;

public class ActivityUpload extends android.support.v7.app.AppCompatActivity implements Callbacks {

    /**
     * CategoryLoadRunnable, posted by onLoadMore with a 5 s delay and removed in onCreate before
     * the first category load.
     */
    private Runnable loadMoreRunnable;
    private AppCompatButton videoImgBrowseButton;
    /**
     * Holds the success value from the last request made by submitVideoInfo, and stays empty until
     * that request succeeds.
     */
    String response;
    String videoPath;
    String imagePath;
    String sourceType;
    String description;
    private String fileName;
    ArrayList<String> categoryIds;
    private Bitmap thumbnail;
    SessionManager appUtils;
    ProgressDialog progressDialog;
    EditText tagsEdit;
    EditText urlEdit;
    EditText titleEdit;
    EditText durationEdit;
    Spinner categorySpinner;
    ImageView thumbImage;
    TextView videoNameText;
    /**
     * Kept as a field so uploadFile can disconnect it after the try block, on the success path and
     * after an exception.
     */
    HttpURLConnection connection;
    /**
     * onActivityResult uses the request codes to tell the two pick results apart: 1 is a video
     * pick and 2 is an image pick.
     */
    int videoRequestCode = 1;
    private int imageRequestCode = 2;
    private ProgressDialog loadingDialog;
    private AppCompatButton videoBrowseButton;
    private AppCompatButton submitButton;
    private ArrayList<String> typeList;
    private Spinner videoTypeSpinner;
    ArrayList<String> categoryList;
    private Handler handler;
    File file;
    LinearLayout urlLayout;
    LinearLayout localLayout;
    /**
     * onCreate resets the paging window to 20 items from offset 0 before the first category
     * request.
     */
    public int pageSize = 20;
    public int pageOffset = 0;
    int previousCount = 0;
    /**
     * HTTP status of the last upload. It starts at 0 and keeps its previous value when an upload
     * fails before a status is read.
     */
    int responseCode = 0;
    /**
     * While true, uploadFile skips reading the response, and submitVideoInfo sends nothing.
     */
    Boolean submitted = false;
    boolean loading = false;
    /**
     * These values make up submitVideoInfo's query. title is URL-encoded when it is stored, and
     * the others are encoded only when the URL is built.
     */
    String selectedCategoryId, tags, videoUrl, duration, title, thumbnailName;
    SyncHttpClient client;

    public ActivityUpload() {
        this.client = new SyncHttpClient();
        this.loadMoreRunnable = new CategoryLoadRunnable(this);
        this.response = "";
        this.videoPath = "";
        this.imagePath = "";
        // uploadFile forwards details to submitVideoInfo only when sourceType is not "local".
        this.sourceType = "local";
        this.description = "";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        Log.e("fraguploadd", "");
        this.appUtils = new SessionManager(this);
        (this.progressDialog = new ProgressDialog(this)).setMessage(this.getResources().getString(R.string.loading));
        this.progressDialog.setCancelable(false);
        // With max 100, progress can be set as a percentage.
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setMax(100);
        // -2 is DialogInterface.BUTTON_NEGATIVE, so Cancel sits in the negative slot and runs
        // UploadDismissListener.
        this.progressDialog.setButton(-2, "Cancel", new UploadDismissListener(this));
        (this.loadingDialog = new ProgressDialog(this)).setMessage(this.getResources().getString(R.string.loading));
        this.loadingDialog.setCancelable(false);
        this.urlLayout = (LinearLayout) this.findViewById(R.id.ll_upload_video_url);
        this.localLayout = (LinearLayout) this.findViewById(R.id.ll_upload_video);
        this.videoBrowseButton = (AppCompatButton) this.findViewById(R.id.button_upload_video_browse);
        this.videoImgBrowseButton = (AppCompatButton) this.findViewById(R.id.button_upload_videoimg_browse);
        // Stays disabled until a video pick in onActivityResult succeeds and enables it.
        this.videoImgBrowseButton.setEnabled(false);
        this.submitButton = (AppCompatButton) this.findViewById(R.id.button_upload_video_submit);
        this.videoNameText = (TextView) this.findViewById(R.id.button_upload_video_name);
        this.thumbImage = (ImageView) this.findViewById(R.id.iv_upload_video_submit);
        this.categoryList = new ArrayList<>();
        this.categoryIds = new ArrayList<>();
        this.typeList = new ArrayList<>();
        this.tagsEdit = (EditText) this.findViewById(R.id.et_upload_video_tags);
        this.urlEdit = (EditText) this.findViewById(R.id.et_upload_video_url);
        this.titleEdit = (EditText) this.findViewById(R.id.et_upload_video_title);
        this.durationEdit = (EditText) this.findViewById(R.id.et_upload_video_duration);
        this.categorySpinner = (Spinner) this.findViewById(R.id.spinner_upload_videocat);
        this.videoTypeSpinner = (Spinner) this.findViewById(R.id.spinner_upload_video_type);
        // The spinner shows these five labels in this order, so positions 0 to 4 of
        // videoTypeSpinner follow this list.
        this.typeList.add("Local");
        this.typeList.add("Server");
        this.typeList.add("Youtube");
        this.typeList.add("Vimeo");
        this.typeList.add("Dailymotion");
        this.videoTypeSpinner.setAdapter(new ArrayAdapter(this, R.layout.layout_spinner, this.typeList));
        // Without network, no handler is created and no categories are requested. The user only
        // sees a toast.
        if (this.appUtils.isNetworkAvailable()) {
            this.handler = new Handler();
            // Drops any pending loadMoreRunnable posted by loadMore before the first load at offset 0.
            this.handler.removeCallbacks(this.loadMoreRunnable);
            this.loading = false;
            this.pageSize = 20;
            this.pageOffset = 0;
            new CategoryLoadTask(this).execute(new String[]{ApiConfig.videoCatListUrl});
        } else {
            Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }
        this.videoBrowseButton.setOnClickListener(new BrowseVideoClickListener(this));
        this.videoImgBrowseButton.setOnClickListener(new CaptureClickListener(this));
        this.submitButton.setOnClickListener(new UploadClickListener(this));
        this.categorySpinner.setOnItemSelectedListener(new CategorySelectedListener(this));
        this.videoTypeSpinner.setOnItemSelectedListener(new SourceSelectedListener(this));
    }

    /**
     * Blocks on network I/O, so it must run off the main thread. Returns the HTTP status, or 0
     * when the path is not a regular file, in which case nothing is sent.
     */
    public final int uploadFile(final String path) {
        final String videoThumbUrl = ApiConfig.videoThumbUrl;
        final File file = new File(path);
        final String[] paths = {null};
        paths[0] = file.toString();
        // A missing path or a directory closes the progress dialog and returns 0 without opening a
        // connection.
        if (!file.isFile()) {
            Log.e("uploadFile", this.getResources().getString(R.string.source_file_not_found));
            this.progressDialog.dismiss();
            return 0;
        }
        try {
            final FileInputStream fileInputStream = new FileInputStream(file);
            (this.connection = (HttpURLConnection) new URL(videoThumbUrl).openConnection()).setDoOutput(true);
            this.connection.setUseCaches(false);
            this.connection.setRequestMethod("POST");
            this.connection.setRequestProperty("Connection", "Keep-Alive");
            this.connection.setRequestProperty("ENCTYPE", "multipart/form-data");
            // The boundary declared here must match the delimiter lines written before the file
            // bytes and after them, or the server cannot split the parts.
            this.connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
            this.connection.setRequestProperty("video_thumbnail", file.getAbsolutePath());
            final DataOutputStream dataOutputStream = new DataOutputStream(this.connection.getOutputStream());
            dataOutputStream.writeBytes("--" + "*****" + "\r\n");
            // The form field is named video_thumbnail, and the filename sent is the full local
            // path, not just the base name.
            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"video_thumbnail\";filename=\"" + file.getAbsolutePath() + "\"\r\n");
            dataOutputStream.writeBytes("\r\n");
            // Copies the file in chunks of at most 1 MiB (1048576 = 1024 × 1024). For a 3 MiB
            // file, the buffer holds 1 MiB and three reads fill it. available() then gives 0, the
            // next read asks for 0 bytes and returns 0, and the loop ends. An empty file gives a
            // zero-length buffer and an empty part.
            int min = Math.min(fileInputStream.available(), 1048576);
            final byte[] buffer = new byte[min];
            for (int read = fileInputStream.read(buffer, 0, min); read > 0; read = fileInputStream.read(buffer, 0, min)) {
                dataOutputStream.write(buffer, 0, read);
                min = Math.min(fileInputStream.available(), 1048576);
            }
            fileInputStream.close();
            dataOutputStream.writeBytes("\r\n");
            // The trailing "--" after the boundary marks the end of the multipart body.
            dataOutputStream.writeBytes("--" + "*****" + "--" + "\r\n");
            // Reading the status sends the request and waits for the server's reply line.
            this.responseCode = this.connection.getResponseCode();
            this.connection.getResponseMessage();
            if (!this.submitted) {
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
                final StringBuilder sb = new StringBuilder();
                while (true) {
                    final String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line + "\n");
                }
                final String json = sb.toString();
                Log.e("json", json);
                // A body that is not valid JSON throws here, outside the inner catch, so the outer
                // handler runs.
                final JSONObject jsonObject = new JSONObject(json);
                try {
                    // Reads the first object of the response's top-level array. thumbnailName
                    // keeps the stored name for submitVideoInfo's query.
                    final String thumbName = jsonObject.getJSONArray("FUNDRIVE_APP").getJSONObject(0).getString("video_thumbnail_name");
                    this.thumbnailName = thumbName;
                    final String success = jsonObject.getJSONArray("FUNDRIVE_APP").getJSONObject(0).getString("success");
                    // For the "local" source only thumbnailName is kept. Other sources overwrite
                    // duration, videoUrl and title from the edit fields, replacing the values
                    // onActivityResult derived from the file.
                    if (!this.sourceType.equals("local")) {
                        this.duration = this.durationEdit.getText().toString();
                        this.videoUrl = this.urlEdit.getText().toString();
                        this.title = Uri.encode(this.titleEdit.getText().toString());
                        this.submitVideoInfo(success);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                dataOutputStream.flush();
                dataOutputStream.close();
            }
        } catch (Exception ex2) {
            this.progressDialog.dismiss();
            ex2.printStackTrace();
            Toast.makeText(this.getApplicationContext(), (CharSequence) ("Exception : " + ex2.getMessage()), Toast.LENGTH_SHORT).show();
            Log.e("Upload file to server", "Exception : " + ex2.getMessage(), ex2);
        }
        // Reached after success and after a caught exception, so the connection is always released
        // once it has been opened.
        if (this.connection != null) {
            this.connection.disconnect();
        }
        return this.responseCode;
    }

    /**
     * Resolves a content Uri to a file path through the MediaStore _data column. It returns an
     * empty string when the row is missing and null when the Uri is null.
     */
    private String getRealPath(final Uri uri, final ContentResolver contentResolver) {
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                // A document id such as "video:42" is split at the colon, giving row id "42". An
                // id with no colon throws, which sends control to the fallback in the catch block.
                final String id = DocumentsContract.getDocumentId(uri).split(":")[1];
                final String[] projection = {"_data"};
                // The lookup covers only the external video table, so a picked document with no
                // row there yields "".
                final Cursor query = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_id=?", new String[]{id}, null);
                final int columnIndex = query.getColumnIndex(projection[0]);
                String result = "";
                if (query.moveToFirst()) {
                    result = query.getString(columnIndex);
                }
                query.close();
                return result;
            }
            // Before API 19, the Uri itself is queried. When no cursor comes back, the Uri's raw
            // path is used.
            if (uri != null) {
                final Cursor managedQuery2 = this.managedQuery(uri, new String[]{"_data"}, null, null, null);
                if (managedQuery2 != null) {
                    final int column_index2 = managedQuery2.getColumnIndexOrThrow("_data");
                    managedQuery2.moveToFirst();
                    return managedQuery2.getString(column_index2);
                }
                return uri.getPath();
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (uri != null) {
                final Cursor managedQuery = this.managedQuery(uri, new String[]{"_data"}, null, null, null);
                if (managedQuery != null) {
                    final int column_index = managedQuery.getColumnIndexOrThrow("_data");
                    managedQuery.moveToFirst();
                    return managedQuery.getString(column_index);
                } else {
                    return uri.getPath();
                }
            } else {
                return null;
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK, so cancelled picks and empty results are ignored.
        if (requestCode == this.videoRequestCode && resultCode == -1 && intent != null && intent.getData() != null) {
            final Uri data = intent.getData();
            this.videoPath = this.getRealPath(data, this.getContentResolver());
            final String videoPath = this.videoPath;
            final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // A picked document with no media row gives an empty path, which setDataSource refuses.
            try {
            mediaMetadataRetriever.setDataSource(videoPath);
            } catch (IllegalArgumentException ex) {
                Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.source_file_not_found), Toast.LENGTH_SHORT).show();
                return;
            }
            // The duration is in milliseconds. If the file has no duration,
            // extractMetadata returns null and parseLong throws.
            final long durationMs = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // For durationMs 125000, 125000 % 60000 = 5000, and 5000 / 1000 = 5 seconds, padded to
            // "05". The minutes are 125000 / 60000 = 2, so the result is "2:05". Minutes are not
            // wrapped into hours: 3725000 ms gives "62:05".
            String seconds = String.valueOf(durationMs % 60000L / 1000L);
            if (Integer.parseInt(seconds) < 10) {
                seconds = "0" + seconds;
            }
            final String formattedDuration = String.valueOf(durationMs / 60000L) + ":" + seconds;
            // release() declares IOException on newer SDKs.
            try {
            mediaMetadataRetriever.release();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            this.duration = formattedDuration;
            // fileName keeps the full name with its extension for saveBitmap. title keeps the part
            // before the last dot, so "clip.final.mp4" becomes "clip.final".
            this.title = new File(this.videoPath).getName();
            this.fileName = this.title;
            this.title = this.title.substring(0, this.title.lastIndexOf("."));
            // Encoded, because title is concatenated straight into the query string in
            // submitVideoInfo.
            this.title = Uri.encode(this.title);
            this.videoNameText.setText((CharSequence) this.videoPath);
            // Glide loads a preview frame from the picked video Uri into the thumbnail view.
            Glide.with(this).load(data).into(this.thumbImage);
            this.videoImgBrowseButton.setEnabled(true);
        } else if (requestCode == imageRequestCode && resultCode == -1 && intent != null && intent.getData() != null) {
            Uri imageUri = intent.getData();
            // The image path comes from SessionManager. The decoded bitmap becomes both the
            // preview and the thumbnail field.
            this.imagePath = this.appUtils.getRealPathFromUri(imageUri);
            try {
                this.thumbnail = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                this.thumbImage.setImageBitmap(this.thumbnail);
            } catch (IOException ex2) {
                ex2.printStackTrace();
            }
        }
    }

    /**
     * Sends the collected details only when success is "1" and submitted is false, and stores the
     * server's success value in response. Any failure is logged and swallowed, so callers cannot
     * tell that nothing was saved.
     */
    private void submitVideoInfo(final String success) {
        try {
            if (success.equals("1")) {
                if (!this.submitted) {
                    // The category id is appended straight after ApiConfig.videoCatUrl with no
                    // separator. title is not encoded again because it was stored encoded.
                    final String url = ApiConfig.videoCatUrl + this.selectedCategoryId + "&user_id=" + ApiConfig.userId + "&user_name=" + Uri.encode(ApiConfig.currentUser.getName()) + "&video_type=" + this.sourceType + "&video_title=" + this.title + "&video_thumbnail=" + Uri.encode(this.thumbnailName) + "&video_duration=" + Uri.encode(this.duration) + "&tags=" + Uri.encode(this.tags) + "&video_url=" + Uri.encode(this.videoUrl) + "&video_description=" + Uri.encode(this.description);
                    this.response = HttpHelper.requestJson(url, "GET", new ArrayList()).getJSONArray("FUNDRIVE_APP").getJSONObject(0).getString("success");
                }
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
            return;
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the hidden .sgstore folder on external storage
     * and returns its absolute path. The name is fileName plus ".jpg", so "clip.mp4" gives
     * "clip.mp4.jpg". A null fileName gives "null.jpg".
     */
    public final String saveBitmap(final Bitmap bitmap) {
        final String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.sgstore/";
        final File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        final File imageFile = new File(file, this.fileName + ".jpg");
        try {
            imageFile.createNewFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            // false opens the file for overwrite, so a second save with the same name replaces the
            // earlier image.
            final FileOutputStream fileOutputStream = new FileOutputStream(imageFile, false);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException ex2) {
            ex2.printStackTrace();
        }
        // Asks the media scanner to index the new file. The result goes to MediaScanListener.
        MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null, new MediaScanListener(this));
        return imageFile.getAbsolutePath();
    }

    /**
     * Sets loading so isLoading blocks repeat requests until loadMoreRunnable runs 5 s later.
     * handler exists only if the network check in onCreate passed.
     */
    @Override
    public final void onLoadMore() {
        this.loading = true;
        this.handler.postDelayed(this.loadMoreRunnable, 5000L);
    }

    @Override
    public final boolean isLoading() {
        return this.loading;
    }

    @Override
    public final boolean hasLoadedAllItems() {
        // Always false, so the pager keeps requesting category pages as the list nears its end.
        return false;
    }

    /**
     * Gives other classes in the package a way to change loading, which has no other setter.
     */
    static void setLoading(ActivityUpload activity, boolean loading) {
        activity.loading = loading;
    }

    /**
     * Gives other classes in the package a way to reach the private submitVideoInfo.
     */
    static void handleResult(ActivityUpload activity, String success) {
        activity.submitVideoInfo(success);
    }
}
