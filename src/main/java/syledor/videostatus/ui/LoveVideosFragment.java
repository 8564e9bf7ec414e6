/*
 * Fragment that shows a paged list of videos in a RecyclerView, with pull-to-refresh and a
 * go-to-top button. onCreateView wires the views and, when the network check passes, calls
 * reloadVideos(). That method resets the paging counters, starts LatestVideosTask for the first
 * page and rebuilds the adapter and the Paginate binding. Paginate then consults isLoading() and
 * hasLoadedAllItems() and calls onLoadMore(), which sets loading and posts timeoutRunnable 5000 ms
 * later. The paging fields are public or package-visible, and the static setLoadingMore lets
 * outside code clear loading.
 */
package syledor.videostatus.ui;

import android.annotation.SuppressLint;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;

import syledor.videostatus.adapter.LatestVideosAdapter2;
import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.SessionManager;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public final class LoveVideosFragment extends android.support.v4.app.Fragment implements com.paginate.Paginate.Callbacks {

    /**
     * Requests made with this synchronous client block the thread that makes them.
     */
    com.loopj.android.http.SyncHttpClient apiClient;
    public LatestVideosAdapter2 adapter;
    /**
     * offset and pageSize start at 0 and 20, and every reloadVideos() call resets them to those
     * values.
     */
    public int offset;
    public int pageSize;
    public ArrayList<VideoItem> videos;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    CustomSwipeRefreshLayout swipeRefresh;
    TextView emptyText;
    /**
     * A boxed Boolean that hasLoadedAllItems() unboxes, so it must not be null; each constructor
     * sets it to false.
     */
    Boolean hasLoaded;
    SessionManager networkUtils;
    ProgressDialog progressDialog;
    Handler handler = new Handler();
    int categoryId;
    boolean loading;
    FloatingActionButton goToTopButton;
    /**
     * Tracks whether the button is shown; it starts false to match the GONE visibility set in
     * onCreateView.
     */
    private boolean goToTopVisible;
    Animation slideUpAnimation;
    Animation slideDownAnimation;
    com.paginate.Paginate pagedLoader;
    ProgressBar moreProgress;
    boolean loadingMore;

    private int categoryType;

    /**
     * True from onLoadMore() onward. reloadVideos() sets it back to false.
     */
    public final boolean isLoading()
    {
        return loading;
    }

    /**
     * Paginate does not call onLoadMore() while this returns true; reloadVideos() sets it back to
     * false.
     */
    public final boolean hasLoadedAllItems()
    {
        return hasLoaded;
    }

    // Clears the flag that isLoading() reports, once the next page has been asked for.
    static void setLoadingMore(LoveVideosFragment fragment, boolean value)
    {
        fragment.loading = value;
    }

    // Marks a page load as running and schedules the next page after a delay.
    public final void onLoadMore()
    {
        // The flag is set before posting, so isLoading() already reports true during the 5000 ms delay.
        loading = true;
        handler.postDelayed(timeoutRunnable, 5000L);
    }

    /**
     * Both constructors set the same defaults. timeoutRunnable is created here because onLoadMore() and
     * reloadVideos() use it without a null check.
     */
    public LoveVideosFragment()
    {
        videos = new ArrayList<>();
        hasLoaded = Boolean.valueOf(false);
        loading = false;
        pageSize = 20;
        offset = 0;
        goToTopVisible = false;
        apiClient = new com.loopj.android.http.SyncHttpClient();
        timeoutRunnable = new LatestPageIncrementRunnable(this);
    }

    /**
     * Sets the same defaults as the no-argument constructor, but fixes categoryType at 2, which
     * onCreateView later copies into categoryId.
     */
    @SuppressLint("ValidFragment")
    public LoveVideosFragment(int categorytype)
    {
        videos = new ArrayList<>();
        hasLoaded = Boolean.valueOf(false);
        loading = false;
        pageSize = 20;
        offset = 0;
        goToTopVisible = false;
        apiClient = new com.loopj.android.http.SyncHttpClient();
        timeoutRunnable = new LatestPageIncrementRunnable(this);
        categoryType = 2;
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState)
    {
        View resultView = layoutinflater.inflate(R.layout.fragment_love, viewgroup, false);
        Log.e("exp cat id1", "" + categoryId);
        Log.e("exp cat id", "...............1");
        Log.e("fragcoomons", "");
        networkUtils = new SessionManager(getActivity());
        progressDialog = new ProgressDialog(getActivity());

        progressDialog.setMessage("");
        progressDialog.setCancelable(true);

        slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);

        resultView.findViewById(R.id.progressBar1);
        emptyText = (TextView)resultView.findViewById(R.id.tv_latest_wall);


        // categoryId is taken from categoryType here, before reloadVideos() passes it to
        // LatestVideosTask: it is 2 with the int constructor and 0 otherwise.
        categoryId = categoryType;
        getActivity().getIntent().getStringExtra("cname");
        moreProgress = (ProgressBar)resultView.findViewById(R.id.progressBarmore);

        layoutManager =  new LinearLayoutManager(getActivity());
        recyclerView = (RecyclerView)resultView.findViewById(R.id.rv_latest_wall);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);


        goToTopButton = (FloatingActionButton)resultView.findViewById(R.id.fabGoToTop);
        goToTopButton.setVisibility(View.GONE);
        goToTopButton.setOnClickListener(new LatestTabResetListener(this));

        // The first load runs only when this check passes; a later pull can still reload.
        if(networkUtils.isNetworkAvailable())
        {
            Log.e("exp cat id", "...............2");
            handler = new Handler();
            reloadVideos();
        } else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }
        // The scroll and refresh listeners are attached even when the first load was skipped, so a
        // pull-to-refresh can still load once the network is available.
        recyclerView.addOnScrollListener(new LatestScrollListener(this, layoutManager));
        swipeRefresh = (CustomSwipeRefreshLayout)resultView.findViewById(R.id.swipelayout);
        Log.e("exp cat id", "...............3");
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        return resultView;
    }

    /**
     * Order matters. The old pagedLoader's unbind() is called and pending timeoutRunnable posts are
     * removed before the counters reset, so a delayed run from the previous list does not fire
     * after the reset.
     */
    final void reloadVideos()
    {
        if(pagedLoader != null)
            pagedLoader.unbind();
        handler.removeCallbacks(timeoutRunnable);
        loading = false;
        hasLoaded = false;
        pageSize = 20;
        offset = 0;
        new LatestVideosTask(this, categoryId, pageSize).execute(new String[]{ApiConfig.videoCatIdUrl});
        adapter = new LatestVideosAdapter2(getActivity());
        recyclerView .setAdapter(adapter);
        recyclerView .setNestedScrollingEnabled(false);
        recyclerView .invalidate();
        // With a threshold of 3, Paginate calls onLoadMore() when the list is scrolled to within 3
        // items of its end; addLoadingListItem(false) adds no spinner row.
        pagedLoader = com.paginate.Paginate.with(recyclerView, this).setLoadingTriggerThreshold(3).addLoadingListItem(false).build();
    }

    public final void showGoToTopButton()
    {
        // The flag check turns repeated calls into no-ops until hideGoToTopButton() runs; the null
        // check covers calls made before onCreateView.
        if(goToTopButton != null && !goToTopVisible)
        {
            goToTopButton.show();
            goToTopVisible = true;
        }
    }

    public final void hideGoToTopButton()
    {
        if(goToTopButton != null && goToTopVisible)
        {
            goToTopButton.hide();
            goToTopVisible = false;
        }
    }


    public final void setUserVisibleHint(boolean flag)
    {
        // The adapter stays null until reloadVideos() runs, for example when the network check
        // failed, so it is checked first; an empty list skips the refresh.
        if(flag && adapter != null && videos.size() > 0)
            adapter.notifyDataSetChanged();
        super.setUserVisibleHint(flag);
    }

    public final void onResume()
    {
        // Same guard as setUserVisibleHint(), run before the superclass call.
        if(adapter != null && videos.size() > 0)
            adapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Posted by onLoadMore() and removed by reloadVideos(). Each constructor creates it, so it is
     * never null once the fragment exists.
     */
    Runnable timeoutRunnable;
}
