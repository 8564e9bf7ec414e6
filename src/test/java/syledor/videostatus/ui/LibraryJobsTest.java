/*
 * Robolectric tests that drive MainActivity's favourites tab, its Downloads tab and the drawer's
 * downloaded-videos screen through clicks and lifecycle calls. startMain builds and sets up the
 * activity, then openTab switches the bottom navigation and checks which pager page is shown.
 * Favourites are put in StorageHelper and picked up on the next pause and resume. Download files
 * are created by makeFiles before startMain, and checkRows runs the same play, share and delete
 * checks on both download screens. Rows are reached through row, which lays the list out first.
 */
package syledor.videostatus.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import syledor.videostatus.AppTest;
import syledor.videostatus.activity.DetailVideos;
import syledor.videostatus.activity.MainActivity;
import syledor.videostatus.activity.NewDownload;
import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.StorageHelper;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

/** The favourites tab, the Downloads tab and the drawer's downloaded-videos screen. */
public class LibraryJobsTest extends AppTest {
    /**
     * Names the screens must show: mp4, mkv and 3gp in either case, and webm and gif only in lower
     * case.
     */
    private static final String[] LISTED = {"a.mp4", "b.MP4", "c.mkv", "d.MKV", "e.3gp", "f.3GP", "g.webm", "h.gif"};
    /**
     * Mixed-case mp4, upper-case webm and gif, other extensions and a bare "mp4" with no dot must
     * all be left out.
     */
    private static final String[] NOT_LISTED = {"i.Mp4", "j.WEBM", "k.GIF", "l.avi", "m.txt", "mp4"};

    /**
     * Kept so a test can pause and resume the same activity, which makes the tab read the store
     * again.
     */
    private ActivityController<MainActivity> main;

    private MainActivity startMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        settle(1500);
        // Calls nextStarted until it gives null, so an intent started during setup is not taken
        // for one that a later click starts.
        while (nextStarted() != null) { }
        return main.get();
    }

    private static void openTab(MainActivity activity, int item, int page) {
        ((BottomNavigationView) activity.findViewById(R.id.bnve)).setSelectedItemId(item);
        // page is the pager index the item must lead to: 1 for favourites and 2 for downloads in
        // these tests.
        assertEquals(page, ((ViewPager) activity.findViewById(R.id.vp)).getCurrentItem());
    }

    /** The row at pos, after laying the list out tall enough for all its rows. */
    private static View row(RecyclerView rv, int pos) {
        // An exact 4000-pixel height lets the RecyclerView bind every row at once. Without it,
        // findViewHolderForAdapterPosition returns null for rows that were never laid out. The
        // measure runs again on each call, so rows added or removed since the last call are
        // rebound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<String> names(RecyclerView rv) {
        List<String> shown = new ArrayList<>();
        // Reads each row's txtfilename text in adapter order, so an index in the result is that
        // row's adapter position.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            shown.add(((TextView) row(rv, i).findViewById(R.id.txtfilename)).getText().toString());
        return shown;
    }

    private static View rowOf(RecyclerView rv, String name, int id) {
        // name must be in the list: an absent name gives index -1, and no row has that position.
        return row(rv, names(rv).indexOf(name)).findViewById(id);
    }

    /** A video as the web API stand-in serves it. */
    private VideoItem video(int index) {
        Map<String, String> v = server.videos().get(index);
        // Copies the fourteen served fields into an array in the order of VideoItem's constructor
        // arguments; a key the map lacks gives null.
        String[] f = new String[14];
        String[] keys = {"id", "cid", "user_name", "category_name", "video_type", "video_title", "video_url", "video_id",
                "video_duration", "video_thumbnail_b", "video_thumbnail_s", "tags", "rate_avg", "total_views"};
        for (int i = 0; i < 14; i++) f[i] = v.get(keys[i]);
        return new VideoItem(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13]);
    }

    private File videoFolder() {
        // The folder is the external storage root, then the app_name string, then Video. mkdirs
        // creates it on first use and leaves it as it is after that.
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + app.getString(R.string.app_name) + "/Video");
        dir.mkdirs();
        return dir;
    }

    @Test
    public void favouritesTabListsStoredVideosOnceAndOpensThem() throws Exception {
        MainActivity activity = startMain();
        openTab(activity, R.id.i_favor, 1);
        // The second fragment is taken as the favourites tab's.
        View tab = activity.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = tab.findViewById(R.id.rv_latest_wall);
        // Before any favourite is stored, the empty-list text shows and the list is hidden.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_latest_wall).getVisibility());
        assertEquals(View.GONE, rv.getVisibility());

        StorageHelper store = new StorageHelper(app);
        VideoItem first = video(0), second = video(1);
        store.addFavorite(first);
        store.addFavorite(second);
        // The pause and resume is what makes the tab list the two favourites just added to
        // StorageHelper.
        main.pause().resume();
        main.pause().resume(); // back on the tab twice: each favourite is still listed once
        assertEquals(View.GONE, tab.findViewById(R.id.tv_latest_wall).getVisibility());
        assertEquals(2, rv.getAdapter().getItemCount());

        // The thumbnail in row 1 must open DetailVideos for the second favourite, so list
        // positions follow the order the favourites were added.
        row(rv, 1).findViewById(R.id.iv_latest_video).performClick();
        DetailVideos detail = launch(DetailVideos.class, nextStarted());
        assertEquals(second.getTitle(), ((TextView) detail.findViewById(R.id.txttitle)).getText().toString());

        main.pause().resume();
        // The heart on row 0 removes the first favourite. The store is checked at once, but the
        // list is only checked after the next resume.
        row(rv, 0).findViewById(R.id.iv_fav_latest_videos).performClick();
        assertFalse(store.isFavorite(first.getId(), "video"));
        main.pause().resume();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(second.getTitle(), ((TextView) row(rv, 0).findViewById(R.id.tv_title_latest_video)).getText().toString());
    }

    @Test
    public void downloadsTabListsPlaysSharesAndDeletes() throws Exception {
        // The files are made before startMain, so they already exist when the screen is first
        // created.
        makeFiles();
        MainActivity activity = startMain();
        openTab(activity, R.id.i_downloads, 2);
        checkRows(activity.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recyclerview_downloadedvideo), activity);
    }

    @Test
    public void drawerDownloadsScreenListsPlaysSharesAndDeletes() throws Exception {
        makeFiles();
        MainActivity activity = startMain();
        // The drawer is in the first fragment's view, and choosing nav_library must start
        // NewDownload.
        NavigationView nav = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_library, 0);
        NewDownload screen = launch(NewDownload.class, nextStarted());
        checkRows(screen.findViewById(R.id.recyclerview_downloadedvideo), screen);
    }

    private void makeFiles() throws Exception {
        File dir = videoFolder();
        for (String n : LISTED) new File(dir, n).createNewFile();
        for (String n : NOT_LISTED) new File(dir, n).createNewFile();
    }

    /** Only the listed file types show; a row plays, shares, and is deleted only once the dialog is confirmed. */
    private void checkRows(RecyclerView rv, Activity activity) throws Exception {
        List<String> shown = names(rv);
        // The count must be exactly LISTED.length while the NOT_LISTED files sit in the same
        // folder, which shows the filter drops them.
        assertEquals(LISTED.length, shown.size());
        for (String n : LISTED) assertTrue(n, shown.contains(n));
        File file = new File(videoFolder(), "c.mkv");

        // Tapping the card must start an ACTION_VIEW intent whose data is the file URI of c.mkv.
        rowOf(rv, "c.mkv", R.id.card_view).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(file), play.getData());

        rowOf(rv, "c.mkv", R.id.ic_sharewhatsapp).performClick();
        // The share button's started intent carries the real ACTION_SEND in EXTRA_INTENT, as a
        // chooser does, and its stream is the same file URI.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Uri.fromFile(file), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // The negative button is tried first: cancelling must leave both the file and the row
        // count unchanged.
        rowOf(rv, "c.mkv", R.id.ic_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(0);
        assertTrue(file.exists());
        assertEquals(LISTED.length, names(rv).size());

        // Confirming must delete c.mkv from disk, show the success toast with that exact text, and
        // remove only that row.
        rowOf(rv, "c.mkv", R.id.ic_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(0);
        assertFalse(file.exists());
        assertEquals("File deleted Sucessfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(LISTED.length - 1, names(rv).size());
        assertFalse(names(rv).contains("c.mkv"));
    }
}
