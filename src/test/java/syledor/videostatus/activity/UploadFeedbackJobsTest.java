/*
 * Exercises the upload form, the login gate in front of it, and the feedback form, then reads back
 * what the server stored through server.videos(), server.uploads() and server.feedback(). Every
 * test starts logged out, and tests that need a user go through the real login screen with logIn.
 * A video pick is simulated by answering the gallery intent with a file Uri and registering a
 * duration for that path with the shadow media retriever; the thumbnail button is then pressed.
 * Connectivity is switched off and on by replacing the network infos of the shadow
 * ConnectivityManager.
 */
package syledor.videostatus.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.fakes.BaseCursor;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;
import stubserver.ApiServer;
import syledor.videostatus.AppTest;
import syledor.videostatus.utils.ApiConfig;

public class UploadFeedbackJobsTest extends AppTest {

    @Before
    public void loggedOut() {
        // ApiConfig keeps login state in static fields, so they are reset before each test rather
        // than depending on which test ran earlier.
        ApiConfig.loggedIn = false;
        ApiConfig.userId = "";
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs the demo user in on the login screen the given intent opens. */
    private void logIn(Intent prompt) throws Exception {
        // The intent is launched as given. The same helper therefore serves both the prompt the
        // upload form started and a direct launch with the from extra.
        LoginActivity login = launch(LoginActivity.class, prompt);
        type(login, R.id.et_email, "demo@statushub.example");
        type(login, R.id.et_password, "demo1234");
        login.findViewById(R.id.button_login).performClick();
        settle(1500);
        // Success needs both the flag to be set and the login screen to close itself.
        assertTrue(ApiConfig.loggedIn && login.isFinishing());
    }

    private ActivityUpload openUpload() throws Exception {
        ActivityUpload a = launch(ActivityUpload.class, new Intent(app, ActivityUpload.class));
        settle(1500);
        return a;
    }

    /** Picks a video in the gallery the app opens (the host hands back a file Uri), then captures its thumbnail. */
    private File pickVideoAndThumb(ActivityUpload a, String name, long millis) throws Exception {
        a.findViewById(R.id.button_upload_video_browse).performClick();
        // The browse button starts a pick for a result. The intent is taken from the shadow so the
        // result can be handed back to that same request.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File video = new File(a.getFilesDir(), name);
        // The content only needs to exist and to be comparable with the bytes the server receives.
        Files.write(video.toPath(), ("video " + name).getBytes());
        // The retriever shadow answers by path, so the duration must be registered for the exact
        // path the Uri resolves to; 125000 ms, for example, later appears as 2:05.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(millis));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        settle(300);
        // The name field shows the resolved file path, which proves the file Uri was turned into a
        // path.
        assertEquals(video.getPath(), text(a, R.id.button_upload_video_name));
        // Nothing is asserted about the capture here; callers see its effect through the submit
        // result.
        a.findViewById(R.id.button_upload_videoimg_browse).performClick();
        return video;
    }

    @Test
    public void uploadLocalVideo() throws Exception {
        ActivityUpload a = openUpload();
        Spinner categories = a.findViewById(R.id.spinner_upload_videocat);
        // The category spinner holds the five categories the server returns, with "Sad" at index
        // 2.
        assertEquals(5, categories.getCount());
        assertEquals("Sad", categories.getItemAtPosition(2));
        categories.setSelection(2);
        File video = pickVideoAndThumb(a, "Onam & Pooram.mp4", 125000);
        type(a, R.id.et_upload_video_tags, "sea sunset");
        View submit = a.findViewById(R.id.button_upload_video_submit);
        submit.performClick();
        // Not logged in: the login prompt opens and nothing is sent.
        Intent prompt = nextStarted();
        assertEquals(LoginActivity.class.getName(), prompt.getComponent().getClassName());
        assertTrue(server.uploads().isEmpty());
        // The prompt is the intent the form itself started, so after logging in the same form
        // instance is submitted again without reopening it.
        logIn(prompt);
        submit.performClick();
        settle(3000);
        assertEquals("Video uploaded", ShadowToast.getTextOfLatestToast());
        // New videos go to the front of server.videos(), so index 0 is the one just uploaded.
        Map<String, String> v = server.videos().get(0);
        // With no title typed, the title is the file name without .mp4. In the stored name, the
        // space, the ampersand and the second space of "Onam & Pooram" each become an underscore,
        // giving three in a row. 125000 ms is 125 s, shown as 2:05. The thumbnail is stored under
        // the video's name plus .jpg.
        assertEquals("Onam & Pooram|Sad|local|2:05|sea sunset|Demo User|" + ApiServer.FILES + "Onam___Pooram.mp4|"
                        + ApiServer.FILES + "Onam___Pooram.mp4.jpg",
                v.get("video_title") + "|" + v.get("category_name") + "|" + v.get("video_type") + "|"
                        + v.get("video_duration") + "|" + v.get("tags") + "|" + v.get("user_name") + "|"
                        + v.get("video_url") + "|" + v.get("video_thumbnail_b"));
        // The bytes the server received must equal the picked file exactly.
        assertArrayEquals(Files.readAllBytes(video.toPath()), server.uploads().get("Onam___Pooram.mp4"));
        // A successful upload clears both the name and the tags field, so their concatenation
        // reads empty.
        assertEquals("", text(a, R.id.button_upload_video_name) + text(a, R.id.et_upload_video_tags));

        server.fail("/api_services/api_video.php"); // the details call fails after a successful one
        // The same form is reused after a success, so the second pick must work on the cleared
        // fields.
        pickVideoAndThumb(a, "dune.mp4", 5000);
        submit.performClick();
        settle(3000);
        assertEquals("Error while uploading", ShadowToast.getTextOfLatestToast());
    }

    /** Link sources: the thumbnail is still required, then url, title and duration; the typed values are sent. */
    @Test
    public void uploadLinkChecksThumbnailAndFields() throws Exception {
        logIn(new Intent(app, LoginActivity.class).putExtra("from", "app"));
        ActivityUpload a = openUpload();
        ((Spinner) a.findViewById(R.id.spinner_upload_video_type)).setSelection(2);
        settle(300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_upload_video_url).getVisibility());
        View submit = a.findViewById(R.id.button_upload_video_submit);
        submit.performClick();
        // With nothing captured, the thumbnail message wins even though url, title and duration
        // are also empty.
        assertEquals("Please capture a thumbnail", ShadowToast.getTextOfLatestToast());
        pickVideoAndThumb(a, "pier.mp4", 45000);
        // The query string, with its ? and &, must reach the server unchanged.
        type(a, R.id.et_upload_video_url, "https://youtu.be/abc?t=5&x=1");
        submit.performClick();
        assertEquals("Please fill in all details", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_upload_video_title, "Sunset at the pier");
        // For link sources the duration is free text and is stored as typed, unlike the 2:05
        // derived from a file's metadata.
        type(a, R.id.et_upload_video_duration, "1 min 12 s");
        submit.performClick();
        settle(3000);
        Map<String, String> v = server.videos().get(0);
        // Position 2 is stored as youtube, and with no category chosen the spinner's first
        // category, Love, is sent.
        assertEquals("Sunset at the pier|youtube|https://youtu.be/abc?t=5&x=1|1 min 12 s|Love", v.get("video_title") + "|"
                + v.get("video_type") + "|" + v.get("video_url") + "|" + v.get("video_duration") + "|"
                + v.get("category_name"));
        assertEquals("Video uploaded", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.et_upload_video_url) + text(a, R.id.et_upload_video_title));
    }

    /** Opened offline the categories never load; once online the server refuses the details and the form stays. */
    @Test
    public void uploadWithoutCategoriesIsRefused() throws Exception {
        logIn(new Intent(app, LoginActivity.class).putExtra("from", "app"));
        // The current network infos are kept so they can be put back after the form has opened
        // offline.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        ShadowConnectivityManager cm = shadowOf(manager);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        ActivityUpload a = openUpload();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((Spinner) a.findViewById(R.id.spinner_upload_videocat)).getCount());
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Counting before the submit shows that the refused details add no video row.
        int before = server.videos().size();
        pickVideoAndThumb(a, "river.mp4", 9000);
        a.findViewById(R.id.button_upload_video_submit).performClick();
        settle(3000);
        assertEquals("Error while uploading", ShadowToast.getTextOfLatestToast());
        // The file reaches the server even though the details are refused, so the file store
        // changes while the video table does not.
        assertTrue(server.uploads().containsKey("river.mp4"));
        assertEquals(before, server.videos().size());
        // After a failure the picked path stays in the form, unlike after a success.
        assertTrue(text(a, R.id.button_upload_video_name).endsWith("river.mp4"));
    }

    /** A picked document with no row in the media table gives no path: the pick is refused with a message. */
    @Test
    public void pickedDocumentWithoutMediaRowIsRefused() throws Exception {
        ActivityUpload a = openUpload();
        // The media table query is answered with a cursor that has no first row, so no path can be
        // read for the picked document. Its close does nothing, so closing it is harmless.
        shadowOf(a.getContentResolver()).setCursor(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public boolean moveToFirst() { return false; }
            @Override public void close() { }
        });
        // as a device's retriever does for a path that names no file
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(""), new IllegalArgumentException(" does not exist"));
        // The exception is registered for the empty path, which is what the failed lookup leaves
        // for the retriever.
        a.findViewById(R.id.button_upload_video_browse).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .setData(Uri.parse("content://com.android.providers.downloads.documents/document/msf%3A42")));
        settle(300);
        assertEquals("Source file not found", ShadowToast.getTextOfLatestToast());
        // A refused pick leaves the thumbnail button disabled and keeps the form open.
        assertTrue(!a.findViewById(R.id.button_upload_videoimg_browse).isEnabled() && !a.isFinishing());
    }

    @Test
    public void sendFeedback() throws Exception {
        FeedbackActivity f = launch(FeedbackActivity.class, new Intent(app, FeedbackActivity.class));
        type(f, R.id.usernametxt, "Ann");
        // The surrounding spaces in the email are trimmed before sending, while the ampersand in
        // the message arrives intact.
        type(f, R.id.useremailtxt, " ann@mail.example ");
        type(f, R.id.usermassagetxt, "Great app & more");
        f.findViewById(R.id.btnfeedback).performClick();
        settle(1500);
        assertEquals("Ann|ann@mail.example|Great app & more", server.feedback().get(0).get("name") + "|"
                + server.feedback().get(0).get("email") + "|" + server.feedback().get(0).get("message"));
        assertEquals("Feedback Successfully Submitted :)", ShadowToast.getTextOfLatestToast());
        // On success the form starts the main screen and finishes itself.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(f.isFinishing());
    }

    @Test
    public void feedbackRefusesEmptyFields() throws Exception {
        FeedbackActivity f = launch(FeedbackActivity.class, new Intent(app, FeedbackActivity.class));
        // Only the email is filled, so the name and the message both get an error and no request
        // is made.
        type(f, R.id.useremailtxt, "ann@mail.example");
        f.findViewById(R.id.btnfeedback).performClick();
        settle(500);
        assertEquals("fill the text box.", ShadowToast.getTextOfLatestToast());
        TextView name = f.findViewById(R.id.usernametxt);
        TextView email = f.findViewById(R.id.useremailtxt);
        TextView message = f.findViewById(R.id.usermassagetxt);
        assertTrue(name.getError() != null && message.getError() != null);
        // The filled field gets no error, so errors mark only the empty fields.
        assertNull(email.getError());
        assertTrue(server.feedback().isEmpty() && !f.isFinishing());
    }
}
