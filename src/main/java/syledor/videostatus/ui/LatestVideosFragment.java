/*
 * Fragment showing the search-query video list with pull-to-refresh, a go-to-top button and two
 * paging paths. reloadVideos resets paging to 20 rows from offset 0, starts LatestFragmentTask,
 * installs a new LatestVideosAdapter2 and binds Paginate. Paginate's onLoadMore sets refreshing
 * and posts LatestLoadMoreRunnable after five seconds, while the scroll listener added in
 * onCreateView separately posts LatestScrollDelayRunnable. Both runnables raise limit by 10 and
 * set offset to the list size. LatestFragmentResponse then appends rows from offset onward and
 * sets allLoaded on a short reply. Many fields are package-private because these helper classes
 * read and write them directly.
 */
package syledor.videostatus.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;

import syledor.videostatus.adapter.LatestVideosAdapter2;
import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.SessionManager;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class LatestVideosFragment extends android.support.v4.app.Fragment implements com.paginate.Paginate.Callbacks {
    public LatestVideosAdapter2 adapter;
    SessionManager networkUtil;
    RecyclerView recyclerView;
    CustomSwipeRefreshLayout swipeLayout;
    /**
     * Tracks the button state so that showFab and hideFab act only on a change.
     */
    private boolean fabVisible = false;
    private FloatingActionButton fabGoToTop;
    private com.paginate.Paginate scrollHelper;
    private ProgressDialog progressDialog;
    int categoryId;
    TextView emptyText;
    ProgressBar progressBar;
    private LinearLayoutManager layoutManager;
    /**
     * Accumulates every fetched row; the adapter and the tasks all read this same list.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    private Handler handler;
    /**
     * Total rows requested from the server. It starts at 20 and grows by 10 per load-more.
     */
    public int limit = 20;
    /**
     * Index of the first reply row not yet in videos, set to videos.size() before each load-more.
     */
    public int offset = 0;
    com.loopj.android.http.SyncHttpClient httpClient = new com.loopj.android.http.SyncHttpClient();
    /**
     * Kept in a field so reloadVideos can remove a pending instance from the handler.
     */
    private Runnable loadMoreRunnable = new LatestLoadMoreRunnable(this);
    /**
     * LatestFragmentTask clears this when a fetch finishes.
     */
    boolean loading;
    /**
     * Once true, Paginate and the scroll listener stop requesting pages.
     */
    Boolean allLoaded = false;
    /**
     * Reported to Paginate through isLoading, so no second load-more is posted while one is
     * pending.
     */
    boolean refreshing = false;


    public LatestVideosFragment() {
    }

    final void reloadVideos() {
        // Unbinding first keeps the old Paginate from firing load-more requests after the adapter
        // is replaced.
        if (this.scrollHelper != null) {
            this.scrollHelper.unbind();
        }
        if (this.handler == null) {
            this.handler = new Handler();
        }
        // Drops a queued load-more so it cannot raise limit after the reset.
        this.handler.removeCallbacks(this.loadMoreRunnable);
        this.refreshing = false;
        this.limit = 20;
        this.offset = 0;
        // The task starts before the new adapter is set. Its results reach the adapter in
        // onPostExecute on the main thread, which can run only after this method returns.
        new LatestFragmentTask(this, this.categoryId, this.limit).execute(new String[]{"http://videostatus-api.example/api_services/apidummy.php?searchspecialq"});
        this.adapter = new LatestVideosAdapter2(getActivity());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.invalidate();
        // Threshold 3 requests more once the user is within three items of the end. No loading row
        // is added because progressBar shows that state.
        this.scrollHelper = com.paginate.Paginate.with(this.recyclerView, this).setLoadingTriggerThreshold(3).addLoadingListItem(false).build();
    }

    @Override
    public final boolean isLoading() {
        return this.refreshing;
    }

    @Override
    public final boolean hasLoadedAllItems() {
        return this.allLoaded;
    }

    public final void showFab() {
        if (this.fabGoToTop == null || this.fabVisible) {
            return;
        }
        this.fabGoToTop.show();
        this.fabVisible = true;
    }

    public final void hideFab() {
        if (this.fabGoToTop == null || !this.fabVisible) {
            return;
        }
        this.fabGoToTop.hide();
        this.fabVisible = false;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View inflate = layoutInflater.inflate(R.layout.fragment_love, viewGroup, false);
        Log.e("exp cat id1", "" + this.categoryId);
        Log.e("exp cat id", "...............1");
        Log.e("fragcoomons", "");
        this.networkUtil = new SessionManager(getActivity());
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.setMessage("");
        this.progressDialog.setCancelable(true);
        AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        inflate.findViewById(R.id.progressBar1);
        this.emptyText = (TextView) inflate.findViewById(R.id.tv_latest_wall);
        this.categoryId = 0;
        getActivity().getIntent().getStringExtra("cname");
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progressBarmore);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_latest_wall);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(this.layoutManager);

        this.fabGoToTop = (FloatingActionButton) inflate.findViewById(R.id.fabGoToTop);
        this.fabGoToTop.setVisibility(View.GONE);
        this.fabGoToTop.setOnClickListener(new ScrollToTopClickListener(this));
        // Without a network, neither the handler nor Paginate is set up here, and a toast tells
        // the user.
        if (this.networkUtil.isNetworkAvailable()) {
            Log.e("exp cat id", "...............2");


            this.handler = new Handler();
            reloadVideos();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }
        this.recyclerView.addOnScrollListener(new LatestEndlessScrollListener(this, this.layoutManager));
        // swipeLayout is assigned after reloadVideos starts the task. This works because
        // onPostExecute, which calls refreshComplete on it, runs on the main thread after
        // onCreateView returns.
        this.swipeLayout = (CustomSwipeRefreshLayout) inflate.findViewById(R.id.swipelayout);
        Log.e("exp cat id", "...............3");
        this.swipeLayout.setOnRefreshListener(new LatestRefreshListener(this));

        return inflate;
    }


    @Override
    public final void onLoadMore() {
        // This is set before posting so Paginate sees a load in progress during the five-second
        // delay. LatestLoadMoreRunnable clears it.
        this.refreshing = true;
        this.handler.postDelayed(this.loadMoreRunnable, 5000);
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        // Redraws the cached rows when the page becomes visible, but only once data exists.
        if (z && this.adapter != null && this.videos.size() > 0) {
            this.adapter.notifyDataSetChanged();
        }
        super.setUserVisibleHint(z);
    }

    @Override
    public final void onResume() {
        if (this.adapter != null && this.videos.size() > 0) {
            this.adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

}
