/*
 * Tests DetailVideos as a list screen opens it: the extras pos and intentfrom pick an item from a
 * static ApiConfig list. Before each test, the server's video rows are copied into
 * ApiConfig.searchResults, the "love" source, and featuredItems is emptied. Each test then follows
 * one path: counting views and playing, favourites, download and share to files under external
 * storage, related videos with paging, reports, and ratings. Progress is checked against the
 * server's request log and stored rows, toasts, and intents the screen queues.
 */
package syledor.videostatus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import java.io.File;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;
import stubserver.ApiServer;
import syledor.videostatus.AppTest;
import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.StorageHelper;

/** DetailVideos opened from a list as the home list opens it ("love" over ApiConfig.searchResults). */
public class DetailJobsTest extends AppTest {
    private List<Map<String, String>> rows;

    @Before
    public void lists() {
        // Any data source opened by the media player reports a 5000 ms length, so playback can
        // start without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        rows = server.videos();
        // rows keeps the server's values as they were at the start, and later counts are compared
        // against them.
        fill(ApiConfig.searchResults, rows);
        ApiConfig.featuredItems.clear();
    }

    private static void fill(ArrayList<VideoItem> list, List<Map<String, String>> rows) {
        list.clear();
        for (Map<String, String> v : rows) {
            // The arguments follow the VideoItem constructor order and take each field from the
            // server row key of the same meaning.
            list.add(new VideoItem(v.get("id"), v.get("cid"), v.get("user_name"), v.get("category_name"), v.get("video_type"),
                    v.get("video_title"), v.get("video_url"), v.get("video_id"), v.get("video_duration"),
                    v.get("video_thumbnail_b"), v.get("video_thumbnail_s"), v.get("tags"), v.get("rate_avg"), v.get("total_views")));
        }
    }

    private DetailVideos open(String from, int pos) throws Exception {
        DetailVideos d = launch(DetailVideos.class, new Intent(app, DetailVideos.class).putExtra("pos", pos).putExtra("intentfrom", from));
        until(() -> d.relatedVideos.size() > 0); // the views request ran before
        settle(500);
        return d;
    }

    private static void until(BooleanSupplier done) throws Exception {
        // Checks up to 100 times with settle(100) between checks, and returns quietly if the
        // condition never holds. The assertion that follows then fails instead.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) settle(100);
    }

    private String v(int i, String key) {
        return rows.get(i).get(key);
    }

    private static String title(DetailVideos d) {
        return ((TextView) d.findViewById(R.id.txttitle)).getText().toString();
    }

    private File saved(String url) {
        // The expected path is the app-name folder, then Video, then the last part of the URL; a
        // URL ending in /a.mp4 maps to <app name>/Video/a.mp4.
        return new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/Video/" + url.substring(url.lastIndexOf('/') + 1));
    }

    private int viewsAdded(int i) {
        // This is the server's current total_views minus the value saved in rows. One opening of a
        // video should add 1.
        return Integer.parseInt(server.videos().get(i).get("total_views")) - Integer.parseInt(v(i, "total_views"));
    }

    private Intent shared(File f) {
        // The queued intent is a chooser, and the send intent it wraps has to carry the saved file
        // as its stream.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(f), send.getParcelableExtra(Intent.EXTRA_STREAM));
        return send;
    }

    @Test
    public void opensCountsPlaysAndLeaves() throws Exception {
        DetailVideos d = open("love", 2);
        assertEquals(v(2, "video_title"), title(d));
        // The thumbnail is fetched under the video file's name with ".jpg" added.
        assertTrue(server.requests().contains("GET statushub.example/files/" + saved(v(2, "video_url")).getName() + ".jpg {}"));
        assertEquals(1, viewsAdded(2));
        d.findViewById(R.id.imgPlayIco).performClick();
        settle(300);
        // The player's currentState must be 2 while the media player reports that it is playing.
        assertEquals(2, d.videoPlayer.currentState);
        assertTrue(JCMediaManager.instance().mediaPlayer.isPlaying());
        d.videoPlayer.findViewById(R.id.jc_fullscreen).performClick();
        assertEquals(2, d.videoPlayer.currentScreen);
        // While fullscreen, back only leaves fullscreen (currentScreen goes from 2 to 0) and the
        // screen stays open.
        d.onBackPressed();
        assertFalse(d.isFinishing());
        assertEquals(0, d.videoPlayer.currentScreen);
        d.findViewById(R.id.home).performClick();
        assertTrue(d.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Leaving through home must also release the shared media player.
        assertNull(JCMediaManager.instance().mediaPlayer);

        // Opening a second item checks that tapping the thumbnail plays too, and that the
        // menu_report item closes the screen and releases the player.
        DetailVideos other = open("love", 3); // close
        other.findViewById(R.id.imageViewThumbDetails).performClick();
        settle(300);
        assertEquals(2, other.videoPlayer.currentState);
        shadowOf(other).clickMenuItem(R.id.menu_report);
        assertTrue(other.isFinishing());
        assertNull(JCMediaManager.instance().mediaPlayer);
    }

    private void assertFavourite(DetailVideos d, boolean fav) {
        assertEquals(fav, new StorageHelper(app).isFavorite(v(1, "id"), "video"));
        assertEquals(fav ? R.drawable.logic_common_heart_select : R.drawable.logic_common_heart_deselect, shadowOf(((ImageView) d.findViewById(R.id.iv_video_fav)).getDrawable()).getCreatedFromResId());
        assertEquals(fav ? R.drawable.fav_rect_hover : R.drawable.fav_rect, shadowOf(d.feedbackMenuItem.getIcon()).getCreatedFromResId());
    }

    @Test
    public void heartAndMenuToggleFavourite() throws Exception {
        DetailVideos d = open("love", 1);
        d.findViewById(R.id.iv_video_fav).performClick();
        assertFavourite(d, true);
        shadowOf(d).clickMenuItem(R.id.feedback);
        assertFavourite(d, false);
        shadowOf(d).clickMenuItem(R.id.feedback);
        assertFavourite(d, true);
        // The favourite flag is stored through StorageHelper, so a new screen starts with the
        // heart selected and one tap clears it.
        DetailVideos again = open("love", 1); // shown as a favourite, the menu icon left as it was
        again.findViewById(R.id.iv_video_fav).performClick();
        assertFavourite(again, false);
    }

    @Test
    public void downloadSavesFileThenOpensIt() throws Exception {
        DetailVideos d = open("love", 0);
        d.findViewById(R.id.buttonFour).performClick();
        // The progress layout appears right away. The wait below ends when the main layout comes
        // back at the end of the download.
        assertEquals(View.VISIBLE, d.downloadLayout.getVisibility());
        until(() -> d.downloadMainLayout.getVisibility() == View.VISIBLE);
        File f = saved(v(0, "video_url"));
        // More than 1000 bytes shows that real content was written, not an empty file.
        assertTrue(f.length() > 1000);
        assertEquals("100 %", d.progressText.getText().toString());
        assertEquals("File Downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, d.downloadLayout.getVisibility());
        assertNull(nextStarted());
        // The file now exists, so the same button opens it in a viewer instead of downloading
        // again.
        open("love", 0).findViewById(R.id.buttonFour).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(f), view.getData());
    }

    @Test
    public void shareSendsSavedFileOrDownloadsFirst() throws Exception {
        DetailVideos d = open("love", 0);
        d.findViewById(R.id.fb).performClick();
        until(() -> "File Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // When the file is missing, the first tap only downloads it; sharing happens on the next
        // tap.
        assertNull(nextStarted());
        File f = saved(v(0, "video_url"));
        assertTrue(f.exists());
        d.findViewById(R.id.fb).performClick();
        // This button's send intent is aimed at a set package.
        assertEquals("com.facebook.katana", shared(f).getPackage());

        DetailVideos d1 = open("love", 1);
        d1.findViewById(R.id.share).performClick();
        // The general share button downloads first too, but then sends the file with no package
        // set.
        assertNull(nextStarted());
        until(() -> d1.downloadMainLayout.getVisibility() == View.VISIBLE);
        assertNull(shared(saved(v(1, "video_url"))).getPackage());
    }

    @Test
    public void relatedListLoadsMoreAndOpensAVideo() throws Exception {
        List<String> love = new ArrayList<>();
        for (Map<String, String> v : rows) {
            // This rebuilds the list the related view should show: rows whose title, tags and
            // category, lowercased, contain "love".
            if ((v.get("video_title") + v.get("tags") + v.get("category_name")).toLowerCase().contains("love")) love.add(v.get("video_title"));
        }
        DetailVideos d = open("love", 2);
        RecyclerView rv = d.findViewById(R.id.recycler_view);
        assertEquals(love.size(), rv.getAdapter().getItemCount());
        rv.scrollToPosition(love.size() - 1);
        // Scrolling to the last row must trigger a second related-page request.
        until(() -> server.requests().stream().filter(r -> r.contains("loverelated")).count() >= 2);
        settle(500);
        assertEquals(love.size(), rv.getAdapter().getItemCount()); // no row twice
        rv.scrollToPosition(0);
        settle(200);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_latest_video).performClick();
        Intent i = nextStarted();
        // A video opened from the related list carries the source "allrelated".
        assertEquals("allrelated", i.getStringExtra("intentfrom"));
        assertEquals(love.get(0), title(launch(DetailVideos.class, i)));
    }

    @Test
    public void reportSendsReasonMessageAndDevice() throws Exception {
        DetailVideos d = open("love", 2);
        shadowOf(d).clickMenuItem(R.id.report);
        Dialog dlg = ShadowDialog.getLatestDialog();
        dlg.findViewById(R.id.other).performClick();
        ((EditText) dlg.findViewById(R.id.txt_message)).setText(" Not mine ");
        dlg.findViewById(R.id.ok).performClick();
        assertFalse(dlg.isShowing());
        until(() -> "Video Report successed..".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> r = server.reports().get(0);
        assertEquals(v(2, "video_title"), r.get("video_name"));
        assertEquals("Not mine", r.get("user_message"));
        // device_info must include the chosen category and the device model.
        assertTrue(r.get("device_info"), r.get("device_info").contains("Category : Other \n") && r.get("device_info").contains("model :" + Build.MODEL));
        // The logged request body must match the stored report map's text form exactly.
        assertTrue(server.requests().contains("POST statushub.example/feedback/team/videoreport1.php " + r));
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        // Item 0 is replaced with one whose file the server does not have, so the download fails.
        ApiConfig.searchResults.set(0, new VideoItem("99", "1", "admin", "Love", "local", "Gone", ApiServer.FILES + "gone.mp4",
                "", "0:10", "", "", "love", "0", "0"));
        DetailVideos d = open("love", 0);
        d.findViewById(R.id.buttonFour).performClick();
        until(() -> d.downloadMainLayout.getVisibility() == View.VISIBLE);
        assertFalse(saved("gone.mp4").exists());
        // After a failure the button goes back to the download icon, and no partial file is left
        // behind.
        assertEquals(R.drawable.dwnl, shadowOf(d.downloadButton.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, d.downloadMainLayout.getVisibility());
        assertNull(nextStarted());
    }

    @Test
    public void favouritesSourceKeepsItsListOnReopen() throws Exception {
        // Rows 4 to 6 become the favourites source, so position 1 there is row 5.
        fill(ApiConfig.featuredItems, rows.subList(4, 7));
        assertEquals(v(5, "video_title"), title(open("fav", 1)));
        assertEquals(v(5, "video_title"), title(open("fav", 1)));
        // Opening it twice must neither add to nor replace the featured list, and each opening
        // counts a view, so the total rises by 2.
        assertEquals(3, ApiConfig.featuredItems.size());
        assertEquals(2, viewsAdded(5));
    }

    @Test
    public void ratingResultIsStoredAndThanked() throws Exception {
        DetailVideos d = open("love", 1);
        // The value is zeroed first, so the check below can only pass if the task writes the
        // server's average back.
        ApiConfig.searchResults.get(1).setRateAvg("0");
        new ViewsRatingTask(d, (byte) 0).execute(new String[]{ApiConfig.videoIdUrl + v(1, "id"), "1", "rating"});
        until(() -> "Thank you for your rating".equals(ShadowToast.getTextOfLatestToast()));
        settle(200);
        assertEquals(v(1, "rate_avg"), ApiConfig.searchResults.get(1).getRateAvg());
    }
}
