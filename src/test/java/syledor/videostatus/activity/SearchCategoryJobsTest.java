/*
 * Drives the search flow and the category screen end to end through Robolectric, checking each
 * list the activities show against titles computed from the server's own video table. Each test
 * launches an activity, waits with settle for its network calls, then reads the static lists the
 * activities fill: SearchVideosAdapter.videos, LatestVideosAdapter.videos and
 * ApiConfig.searchResults. Started intents come from one queue in order, so next skips anything in
 * between, such as ad screens, until the expected activity appears. Paging is driven by scrolling
 * to the end, and refresh by calling the swipe layout's listener directly.
 */
package syledor.videostatus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;
import syledor.videostatus.AppTest;
import syledor.videostatus.adapter.SearchVideosAdapter;
import syledor.videostatus.model.VideoItem;
import syledor.videostatus.ui.LatestVideosAdapter;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.StorageHelper;

/** Search (home box and DetailVideos' icon to FindApps) and the category screen, against the web API stand-in. */
public class SearchCategoryJobsTest extends AppTest {

    /** Titles of the server's videos (newest first) whose title, tags or category hold text, or of category cid. */
    private List<String> expected(String text, String cid) {
        List<String> out = new ArrayList<>();
        for (Map<String, String> v : server.videos()) {
            // Fields are joined with newlines so a query cannot match across the end of one field
            // and the start of the next. Only the fields are lowercased, so callers must pass text
            // already in lower case, as "tamil" and "sad" are.
            String all = (v.get("video_title") + "\n" + v.get("tags") + "\n" + v.get("category_name")).toLowerCase();
            // A null text switches to an exact category id match. The order of server.videos() is
            // kept, so the result can be compared with the adapter list element by element.
            if (text != null ? all.contains(text) : v.get("cid").equals(cid)) out.add(v.get("video_title"));
        }
        return out;
    }

    private static List<String> titles(List<VideoItem> items) {
        List<String> out = new ArrayList<>();
        for (VideoItem v : items) out.add(v.getTitle());
        return out;
    }

    private Intent next(Class<?> type) {
        // Drains the started-activity queue and throws away intents for other classes, including
        // intents without a component such as choosers. The matching intent and everything before
        // it are consumed; an empty queue ends in the AssertionError.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    private static void scrollToEnd(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(2500);
        // After the jump to the last row, a short 50 pixel scroll gives the list's scroll
        // listeners a downward move while the end is on screen. The long wait that follows leaves
        // time for the next page to arrive and be appended.
        list.scrollBy(0, 50);
        settle(6000);
    }

    /** What a pull ends in (Robolectric draws no frames, so the layout's end-of-pull animation never runs). */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // mListener is private in SwipeRefreshLayout, so it is read by reflection; if the field is
        // absent this throws NoSuchFieldException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing first puts the layout in the state a real pull leaves it in. The
        // later isRefreshing check then shows that the activity's refresh path turns the spinner
        // off.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        settle(1500);
    }

    @Test
    public void searchFromHomeAndDetailListsLoadsMoreSearchesAgainAndShowsNoMatch() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        settle(1000);
        ((SearchView) main.findViewById(R.id.serachtext)).setQuery("tamil", true);
        Intent start = next(FindApps.class);
        assertEquals("tamil", start.getStringExtra("key"));

        FindApps apps = launch(FindApps.class, start);
        settle(1500);
        RecyclerView list = apps.findViewById(R.id.recycler_view);
        List<String> tamil = expected("tamil", null);
        // The first search request asks for 20 rows, so before any scrolling the adapter holds the
        // newest 20 matches.
        assertEquals(tamil.subList(0, 20), titles(SearchVideosAdapter.videos));
        assertTrue(server.requests().toString(),
                server.requests().contains("GET backend.example/api_services/apidummy.php {searchspecialq=tamil, limits=20}"));
        scrollToEnd(list);
        // With 22 matches, one scroll to the end fetches the last 2, and the list then equals
        // every match.
        assertEquals(22, tamil.size());
        assertEquals(tamil, titles(SearchVideosAdapter.videos));

        // The results screen has its own search box in the toolbar menu. Submitting it replaces
        // the list rather than appending to it.
        SearchView own = (SearchView) ((Toolbar) apps.findViewById(R.id.tool_bar)).getMenu()
                .findItem(R.id.menu_search).getActionView();
        own.setQuery("sad", true);
        settle(1500);
        assertEquals(expected("sad", null), titles(SearchVideosAdapter.videos));
        assertEquals(View.VISIBLE, list.getVisibility());

        // Tapping the second row sends position 1, and the list the detail screen pages through is
        // placed in ApiConfig.searchResults.
        list.getChildAt(1).findViewById(R.id.iv_latest_video).performClick();
        Intent detail = next(DetailVideos.class);
        assertEquals(1, detail.getIntExtra("pos", -1));
        assertEquals("love", detail.getStringExtra("intentfrom"));
        assertEquals(expected("sad", null), titles(ApiConfig.searchResults));
        for (int tap = 2; tap <= 5; tap++) { // the 5th tap's ad never fills
            list.getChildAt(1).findViewById(R.id.iv_latest_video).performClick();
            assertEquals(1, next(DetailVideos.class).getIntExtra("pos", -1));
        }

        // A query with no match shows a toast, hides the list and empties the adapter, so no rows
        // from the previous search remain.
        own.setQuery("no such video", true);
        settle(1500);
        assertEquals("Sorry Your Search Could Not Matched..!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        // The detail intent captured earlier is launched only now; its search icon opens the
        // results screen with an empty key.
        DetailVideos shown = launch(DetailVideos.class, detail);
        settle(500);
        shown.findViewById(R.id.search).performClick();
        assertEquals("", next(FindApps.class).getStringExtra("key"));
    }

    @Test
    public void categoryScreenListsLoadsMoreRefreshesAndItsRowsWork() throws Exception {
        Intent start = new Intent(app, ByCatVideoActivity.class).putExtra("cid", "2").putExtra("cname", "Tamil");
        ByCatVideoActivity cat = launch(ByCatVideoActivity.class, start);
        settle(1500);
        // The cname extra becomes the action bar title, and cid selects the category the screen
        // requests.
        assertEquals("Tamil", cat.getSupportActionBar().getTitle());
        RecyclerView list = cat.findViewById(R.id.rv_cat_videos);
        List<String> tamil = expected(null, "2");
        // This screen pages by 10, so the first load shows the newest 10 of the category. Two
        // rounds of scrolling are needed before the whole category is listed.
        assertEquals(tamil.subList(0, 10), titles(LatestVideosAdapter.videos));
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(tamil, titles(LatestVideosAdapter.videos));

        list.scrollToPosition(0);
        settle(500);
        View row = list.getChildAt(1);
        row.findViewById(R.id.iv_fav_latest_videos).performClick();
        // The favourite is stored in StorageHelper under the row's video id with the type "video".
        assertTrue(new StorageHelper(app).isFavorite(LatestVideosAdapter.videos.get(1).getId(), "video"));
        row.findViewById(R.id.iv_latest_video).performClick();
        Intent detail = next(DetailVideos.class);
        assertEquals(1, detail.getIntExtra("pos", -1));
        assertEquals(tamil, titles(ApiConfig.searchResults));
        row.findViewById(R.id.ll_latest_video_share).performClick();
        settle(1500);
        // The click does not start the chooser immediately, so the test waits before reading the
        // queue.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        SwipeRefreshLayout swipe = cat.findViewById(R.id.swipelayout);
        // Only requests made after the pull are searched, so the first load's identical request
        // cannot satisfy the check.
        int before = server.requests().size();
        pull(swipe);
        assertTrue(server.requests().subList(before, server.requests().size()).toString(),
                server.requests().subList(before, server.requests().size())
                        .contains("GET statushub.example/api_services/api.php {video_cat_id=2, limits=10}"));
        assertFalse(swipe.isRefreshing());
        // A pull drops the appended pages and shows the first 10 again, after which paging must
        // rebuild the full list.
        assertEquals(tamil.subList(0, 10), titles(LatestVideosAdapter.videos));
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(tamil, titles(LatestVideosAdapter.videos));
    }

    @Test
    public void categoryShortAndEmptyListsAndOfflineStarts() throws Exception {
        ByCatVideoActivity love = launch(ByCatVideoActivity.class,
                new Intent(app, ByCatVideoActivity.class).putExtra("cid", "1").putExtra("cname", "Love"));
        settle(1500);
        // Category 1 is short enough that a single scroll to the end leaves the whole category
        // listed.
        scrollToEnd((RecyclerView) love.findViewById(R.id.rv_cat_videos));
        assertEquals(expected(null, "1"), titles(LatestVideosAdapter.videos));

        ByCatVideoActivity none = launch(ByCatVideoActivity.class,
                new Intent(app, ByCatVideoActivity.class).putExtra("cid", "6").putExtra("cname", "New"));
        settle(1500);
        // Category 6 has no videos, so the empty message is shown and the list is hidden.
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_cat_videos).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rv_cat_videos).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both mobile and Wi-Fi info makes the connectivity check report no network.
        // Nothing restores them, because these are the test's last steps.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        int before = server.requests().size();
        launch(ByCatVideoActivity.class, new Intent(app, ByCatVideoActivity.class).putExtra("cid", "2").putExtra("cname", "Tamil"));
        settle(300);
        assertEquals(app.getString(R.string.net_not_conn), ShadowToast.getTextOfLatestToast());
        // The toast record is cleared so the next assertion can pass only on a toast raised by the
        // search screen.
        ShadowToast.reset();
        launch(FindApps.class, new Intent(app, FindApps.class).putExtra("key", "tamil"));
        settle(300);
        assertEquals(app.getString(R.string.net_not_conn), ShadowToast.getTextOfLatestToast());
        String sent = server.requests().subList(before, server.requests().size()).toString();
        // Neither screen may send its list request while offline; any other requests made since
        // the count are ignored.
        assertFalse(sent, sent.contains("video_cat_id") || sent.contains("searchspecialq"));
    }
}
