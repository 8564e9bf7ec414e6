/*
 * Shows the videos of one category, using the id and name passed in the "cid" and "cname" extras.
 * With network up, onCreate resets paging, starts VideoListTask for the first 10 videos, and
 * attaches LatestVideosAdapter. It also attaches a Paginate that calls onLoadMore as the list
 * nears its end. onLoadMore sets loading and posts LoadMoreVideosRunnable 5 s later, while
 * isLoading and hasLoadedAllItems tell the pager whether to ask again. onDestroy removes any
 * pending runnable and unbinds the pager so neither outlives the activity.
 */
package syledor.videostatus.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

import com.loopj.android.http.SyncHttpClient;
import com.paginate.Paginate.Callbacks;
import com.paginate.Paginate;
import syledor.videostatus.model.VideoItem;
import syledor.videostatus.ui.LatestVideosAdapter;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.SessionManager;

public class ByCatVideoActivity extends android.support.v7.app.AppCompatActivity implements Callbacks {

    /**
     * LoadMoreVideosRunnable, posted by onLoadMore and removed both before the first load and in
     * onDestroy.
     */
    private Runnable loadMoreRunnable;
    private Handler handler;
    private Toolbar toolbar;
    int categoryId;
    RecyclerView videoList;
    LatestVideosAdapter adapter;
    ArrayList<VideoItem> videos;
    TextView catVideosText;
    private LinearLayoutManager layoutManager;
    /**
     * Read by hasLoadedAllItems. It starts false, and nothing in this class sets it to true.
     */
    Boolean allLoaded = false;
    /**
     * Set true by onLoadMore, so the pager stops asking while a delayed load is pending.
     */
    boolean loading;
    SessionManager appUtils;
    private Paginate pagedLoader;
    CustomSwipeRefreshLayout swipeLayout;
    public int pageSize = 10;
    public int pageOffset = 0;
    private String categoryName;
    SyncHttpClient client;
    private ProgressDialog progressDialog;

    public ByCatVideoActivity() {
        this.categoryId = 0;
        this.categoryName = "";
        this.loading = false;
        this.client = new SyncHttpClient();
        this.loadMoreRunnable = new LoadMoreVideosRunnable(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen
            // decorations. It is applied only on API 19 and above.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        this.setContentView(R.layout.activity_by_cat_video);
        this.appUtils = new SessionManager(this);
        setSupportActionBar(this.toolbar = (Toolbar) this.findViewById(R.id.toolbar_videos_bycat));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getWindow();
        SessionManager.setToolbarElevation(toolbar);
        this.appUtils.setRtlLayout(this.getWindow());
        (this.progressDialog = new ProgressDialog(this)).setMessage(this.getResources().getString(R.string.loading));
        this.progressDialog.setCancelable(false);
        // The "cid" extra must be a numeric string. If it is absent or not a number, parseInt
        // throws and the activity fails to start.
        this.categoryId = Integer.parseInt(this.getIntent().getStringExtra("cid"));
        this.categoryName = this.getIntent().getStringExtra("cname");
        getSupportActionBar().setTitle(this.categoryName);
        this.catVideosText = (TextView) this.findViewById(R.id.tv_cat_videos);
        this.videos = new ArrayList<>();
        if (this.videos.size() > 0) {
            this.videos.clear();
        }
        this.adapter = new LatestVideosAdapter(this);
        this.layoutManager = new LinearLayoutManager(this);
        (this.videoList = (RecyclerView) this.findViewById(R.id.rv_cat_videos)).setHasFixedSize(true);
        this.videoList.setLayoutManager(this.layoutManager);
        if (this.appUtils.isNetworkAvailable()) {
            this.handler = new Handler();
            Log.e("bycat", "onSuccess: 1.0");
            if (this.pagedLoader != null) {
                this.pagedLoader.unbind();
            }
            // Clears any delayed load before the first page so paging restarts at offset 0.
            this.handler.removeCallbacks(this.loadMoreRunnable);
            this.loading = false;
            this.pageSize = 10;
            this.pageOffset = 0;
            // The first request asks for pageSize (10) videos of categoryId from the
            // category-videos endpoint.
            new VideoListTask(this, this.categoryId, this.pageSize).execute(new String[]{ApiConfig.videoCatIdUrl});
            this.adapter = new LatestVideosAdapter(this);
            this.videoList.setAdapter(this.adapter);
            // Calls onLoadMore when the user is within 3 items of the end. No spinner row is added
            // to the list.
            this.pagedLoader = Paginate.with(this.videoList, this).setLoadingTriggerThreshold(3).addLoadingListItem(false).build();
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }
        // This listener and the swipe-refresh listener are attached even when the network check
        // failed.
        this.videoList.addOnScrollListener(new ByCatLoadMoreListener(this, this.layoutManager));
        (this.swipeLayout = (CustomSwipeRefreshLayout) this.findViewById(R.id.swipelayout)).setOnRefreshListener(new RefreshListener(this));
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Removing the runnable stops a delayed load from running after the activity is destroyed.
     * Unbinding detaches the pager from the RecyclerView.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.loadMoreRunnable);
        }
        if (this.pagedLoader != null) {
            this.pagedLoader.unbind();
        }
    }

    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                this.onBackPressed();
                break;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Uses handler, which exists only when the network check in onCreate passed.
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
        // Returns the Boolean field unboxed.
        return this.allLoaded;
    }

    /**
     * Gives other classes in the package a way to clear or set loading.
     */
    static void setLoading(ByCatVideoActivity activity, boolean loading) {
        activity.loading = loading;
    }
}
