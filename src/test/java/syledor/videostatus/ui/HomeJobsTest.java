/*
 * Covers the main screen: the bottom bar and the pager kept in step, the home tab's category-2
 * list with paging and pull-to-refresh, row actions, the drawer and toolbar menu, and an offline
 * start. It also covers the paging rules of the list response handler and
 * ApiConfig.formatViewCount. Most tests launch MainActivity with open, wait for the first page,
 * then compare the static LatestVideosAdapter2.videos list with the server's category-2 videos.
 * Paging is observed through the limits value of each category-2 request, which rises by 10 per
 * page. Two tests drive a fragment or response objects directly, without the screen.
 */
package syledor.videostatus.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;
import syledor.videostatus.AppTest;
import syledor.videostatus.activity.MainActivity;
import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.StorageHelper;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public class HomeJobsTest extends AppTest {

    private MainActivity open() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        // The long wait lets the first category request return and the rows bind before tests read
        // child views.
        settle(2500);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.rv_latest_wall);
    }

    /** Category 2 as the server lists it, newest first. */
    private List<Map<String, String>> tamil() {
        List<Map<String, String>> out = new ArrayList<>();
        // Keeps the order of server.videos(), so after paging index i matches adapter position i.
        for (Map<String, String> v : server.videos()) if (v.get("cid").equals("2")) out.add(v);
        return out;
    }

    private List<String> listRequests() {
        List<String> out = new ArrayList<>();
        // Keeps only category-2 requests and reduces each to its limits number. For a request
        // ending in "video_cat_id=2, limits=20}" the greedy pattern leaves "20"; a request without
        // limits would be kept whole.
        for (String r : server.requests()) if (r.contains("video_cat_id=2")) out.add(r.replaceAll(".*limits=(\\d+).*", "$1"));
        return out;
    }

    /** What a pull on the swipe layout calls. */
    private static void pull(MainActivity main) throws Exception {
        // The private listener is read by reflection and called directly. This pull neither sets
        // refreshing nor waits, so callers settle afterwards.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(main.findViewById(R.id.swipelayout))).onRefresh();
    }

    @Test
    public void bottomBarAndPagerFollowEachOtherAndCentreButtonOpensOtherApps() throws Exception {
        MainActivity main = open();
        BottomNavigationViewEx bar = main.findViewById(R.id.bnve);
        ViewPager pager = main.findViewById(R.id.vp);
        for (int dy : new int[]{40, 40}) list(main).scrollBy(0, dy);
        assertEquals("scrolling down hides the bar", View.GONE, bar.getVisibility());
        for (int dy : new int[]{-40, -40}) list(main).scrollBy(0, dy);
        assertEquals("scrolling up shows it", View.VISIBLE, bar.getVisibility());
        // Bar items and pager pages map one to one: home is page 0, favourites page 1 and
        // downloads page 2, and the mapping is checked in both directions.
        bar.findViewById(R.id.i_favor).performClick();
        assertEquals(1, pager.getCurrentItem());
        bar.findViewById(R.id.i_downloads).performClick();
        assertEquals(2, pager.getCurrentItem());
        bar.findViewById(R.id.i_home).performClick();
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(R.id.i_downloads, bar.getSelectedItemId());
        pager.setCurrentItem(1);
        assertEquals(R.id.i_favor, bar.getSelectedItemId());
        main.findViewById(R.id.fab).performClick();
        assertEquals("syledor.videostatus.Advertise.ExitApps", nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeTabListsCategoryTwoLoadsMoreOnScrollAndRefreshesOnPull() throws Exception {
        MainActivity main = open();
        RecyclerView list = list(main);
        List<Map<String, String>> tamil = tamil();
        View row = list.getChildAt(0);
        // The first row is the newest category-2 video, with its view count shown through
        // formatViewCount.
        assertEquals(tamil.get(0).get("video_title"), ((TextView) row.findViewById(R.id.tv_title_latest_video)).getText());
        assertEquals(ApiConfig.formatViewCount(Integer.valueOf(tamil.get(0).get("total_views"))),
                ((TextView) row.findViewById(R.id.tv_latest_views_videos)).getText().toString());
        // Position 19 is the last of the first 20 rows. Reaching it sends a request with limits
        // 30, which here returns the rest of the category.
        list.scrollToPosition(19);
        settle(6000);
        assertEquals(tamil.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < tamil.size(); i++) assertEquals(tamil.get(i).get("id"), adapterVideo(i).getId());
        assertEquals("20", listRequests().get(0));
        assertEquals("30", listRequests().get(1));
        // asked counts the list requests made before the pull, so the pull's own request sits at
        // that index. It asks for 20 again, and the list shrinks back to 20 rows.
        int asked = listRequests().size();
        pull(main);
        settle(2500);
        assertEquals("20", listRequests().get(asked));
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        settle(6000);
        assertEquals(tamil.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < tamil.size(); i++) assertEquals(tamil.get(i).get("id"), adapterVideo(i).getId());
    }

    private static VideoItem adapterVideo(int i) {
        // The home tab's rows are read from this adapter's static list, which is also what its row
        // clicks use.
        return syledor.videostatus.adapter.LatestVideosAdapter2.videos.get(i);
    }

    @Test
    public void rowFavouriteToggleShareAndTap() throws Exception {
        MainActivity main = open();
        View row = list(main).getChildAt(0);
        String id = adapterVideo(0).getId();
        StorageHelper favourites = new StorageHelper(app);
        // The same heart toggles: the first click stores the favourite with its toast, and the
        // second removes it.
        row.findViewById(R.id.iv_fav_latest_videos).performClick();
        assertTrue(favourites.isFavorite(id, "video"));
        assertEquals(main.getString(R.string.added_fav), ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.iv_fav_latest_videos).performClick();
        assertFalse(favourites.isFavorite(id, "video"));
        assertEquals(main.getString(R.string.removed_fav), ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.ll_latest_video_share).performClick();
        settle(2000);
        // The share goes through a chooser. Its wrapped intent holds the jpeg type, a text with
        // the title and url, and a stream Uri to a thumbnail file named after the video file plus
        // .jpg.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(adapterVideo(0).getTitle()) && text.contains(adapterVideo(0).getVideoUrl()));
        File image = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(image.getName(), image.getName().endsWith(".mp4.jpg") && image.length() > 0);

        row.findViewById(R.id.iv_latest_video).performClick();
        Intent detail = nextStarted();
        assertEquals("syledor.videostatus.activity.DetailVideos", detail.getComponent().getClassName());
        assertEquals("love", detail.getStringExtra("intentfrom"));
        // pos indexes ApiConfig.searchResults, which the tap filled with the list, so the entry at
        // pos is the tapped video.
        assertEquals(id, ApiConfig.searchResults.get(detail.getIntExtra("pos", -1)).getId());
        for (int tap = 2; tap <= 3; tap++) { // the 3rd tap's ad never fills
            row.findViewById(R.id.iv_latest_video).performClick();
            assertEquals("syledor.videostatus.activity.DetailVideos", nextStarted().getComponent().getClassName());
        }

        syledor.videostatus.adapter.LatestVideosAdapter2.videos.set(0, new VideoItem("99", "2", "admin", "Tamil", "local",
                "Gone", ApiServer.FILES + "gone.mp4", "", "0:10", "", "", "", "0", "0")); // its thumbnail is missing
        // Replacing entry 0 of the static list changes what this row's share reads, although the
        // row is not rebound.
        row.findViewById(R.id.ll_latest_video_share).performClick();
        settle(2000);
        // With the thumbnail missing, the share stops: no chooser is started and the server error
        // toast is shown.
        assertNull(nextStarted());
        assertEquals(main.getString(R.string.error_server), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void latestTabScrollLoadAsksForTheNextPage() throws Exception {
        MainActivity main = open();
        LatestVideosFragment tab = new LatestVideosFragment();
        // The latest tab is attached directly over the content, so its first load runs without
        // switching pages.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle(2000);
        int shown = tab.videos.size();
        assertTrue(shown > 0);
        // Running the runnable directly performs the load the scroll listener would otherwise
        // schedule after a delay.
        new LatestScrollDelayRunnable(new LatestEndlessScrollListener(tab, null)).run();
        settle(2000);
        String last = "";
        // Only the last request to the latest-videos host is kept, since the earlier one is the
        // first page.
        for (String r : server.requests()) if (r.contains("videostatus-api.example")) last = r;
        assertTrue(last, last.contains("limits=30"));
        assertEquals(shown, tab.videos.size()); // no row again
    }

    @Test
    public void drawerItemsAndUploadMenuStartTheirScreens() throws Exception {
        MainActivity main = open();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        // Drawing the decor view into a bitmap ten times, with waits in between, advances the
        // drawer animation far enough for the drawer to count as open.
        for (int i = 0; i < 10; i++) { main.getWindow().getDecorView().draw(new Canvas(bitmap)); settle(100); }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The item with id menu_search opens the upload screen.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_search, 0));
        assertEquals("syledor.videostatus.activity.ActivityUpload", nextStarted().getComponent().getClassName());
        NavigationView nav = main.findViewById(R.id.nav_view);
        String pkg = main.getPackageName();
        // Each drawer item starts one intent, read in order from the queue. Library opens
        // downloads; song and playlist open store pages for this package and for the publisher;
        // privacy opens a web page; share opens a chooser whose text ends with this app's store
        // link.
        nav.getMenu().performIdentifierAction(R.id.nav_library, 0);
        assertEquals("syledor.videostatus.activity.NewDownload", nextStarted().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_song, 0);
        assertEquals("market://details?id=" + pkg, nextStarted().getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_playlist, 0);
        assertEquals("market://search?q=pub:ExamplePublisher", nextStarted().getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        assertEquals("https://privacy.example/", nextStarted().getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
        nav.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        assertEquals("syledor.videostatus.activity.FeedbackActivity", nextStarted().getComponent().getClassName());
        // Choosing feedback also finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineOpenShowsNoticeAndALaterPullLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Both infos were saved before being cleared, so the later restore brings back the
        // original network state.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        MainActivity main = open();
        assertEquals(main.getString(R.string.net_not_conn), ShadowToast.getTextOfLatestToast());
        // An offline start sends no category request at all.
        assertTrue(listRequests().isEmpty());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // A pull after reconnecting performs the first load: limits 20, with the newest category
        // video first.
        pull(main);
        settle(2500);
        assertEquals("20", listRequests().get(0));
        assertEquals(tamil().get(0).get("id"), adapterVideo(0).getId());
    }

    /** A list answer holding the first n videos of the server. */
    private JSONObject answer(int n) throws Exception {
        JSONArray rows = new JSONArray();
        // Each server row map becomes a JSON object under the list key the response handler reads.
        // subList(0, n) requires n to be no more than the server's video count.
        for (Map<String, String> v : server.videos().subList(0, n)) rows.put(new JSONObject(v));
        return new JSONObject().put("FUNDRIVE_APP", rows);
    }

    @Test
    public void pagesSkipWhatIsShownAndAllLoadedOnlyWhenAPageComesBackShort() throws Exception {
        // The fragment is built without being attached; only its list, offset and hasLoaded fields
        // are used.
        LoveVideosFragment tab = new LoveVideosFragment(2);
        // A full page of 20 rows for a limit of 20 fills the list and leaves more to load.
        new LatestVideosResponse(new LatestVideosTask(tab, 2, 20)).onSuccess(200, null, answer(20));
        assertEquals(20, tab.videos.size());
        assertFalse(tab.hasLoaded);
        // offset is the number of rows already shown. With 20, the 30-row answer contributes rows
        // 20 to 29, so 10 are appended and tab row 20 is server row 20.
        tab.offset = 20;
        new LatestVideosResponse(new LatestVideosTask(tab, 2, 30)).onSuccess(200, null, answer(30));
        assertEquals(30, tab.videos.size());
        assertEquals(server.videos().get(20).get("id"), tab.videos.get(20).getId());
        assertFalse(tab.hasLoaded);
        tab.offset = 30;
        // A 30-row answer to a limit of 40 comes back short. With offset 30 nothing new is added,
        // and hasLoaded becomes true, marking the list as fully loaded.
        new LatestVideosResponse(new LatestVideosTask(tab, 2, 40)).onSuccess(200, null, answer(30));
        assertEquals(30, tab.videos.size());
        assertTrue(tab.hasLoaded);
    }

    @Test
    public void formatViewCountRanges() {
        // Below 1000 the count is shown in full with "Views". From 1000 up it is scaled to k, m or
        // b with at most two decimals, keeping at least one. So 1000 gives 1.0k, 1234 gives 1.23k,
        // and Integer.MAX_VALUE, 2147483647, gives 2.15b.
        assertEquals("0 Views", ApiConfig.formatViewCount(0));
        assertEquals("999 Views", ApiConfig.formatViewCount(999));
        assertEquals("1.0k", ApiConfig.formatViewCount(1000));
        assertEquals("1.23k", ApiConfig.formatViewCount(1234));
        assertEquals("48.21k", ApiConfig.formatViewCount(48210));
        assertEquals("1.23m", ApiConfig.formatViewCount(1234567));
        assertEquals("2.15b", ApiConfig.formatViewCount(Integer.MAX_VALUE));
    }
}
