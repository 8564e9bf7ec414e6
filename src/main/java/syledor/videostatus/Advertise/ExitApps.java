/*
 * Screen that lists ads in a RecyclerView and loads them in growing pages as the user scrolls.
 * onCreate starts the first AdLoadTask and attaches the Paginate helper, which drives isLoading,
 * hasLoadedAllItems and onLoadMore. onLoadMore posts LoadMoreRunnable, which starts the next
 * AdLoadTask. The loading, loadMore, pageSize, previousCount and items fields are written by those
 * helper classes. Without a network, only a toast is shown and no adapter is attached.
 */
package syledor.videostatus.Advertise;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.SyncHttpClient;

import java.util.ArrayList;

import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.SessionManager;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

/**
 * Lists ads page by page. isLoading() reports whether a load is pending, and onLoadMore() schedules the next page
 * 5 s later.
 */
public class ExitApps extends AppCompatActivity implements com.paginate.Paginate.Callbacks {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    public AdListAdapter adapter;
    private com.paginate.Paginate adLoader;
    boolean loading = false;
    public int pageSize = 10;
    /**
     * Index in the response array from which AdResponseHandler starts appending. It is 0 for the
     * first page, then the item count at the time of each later request.
     */
    public int previousCount = 0;
    boolean loadMore = true;
    public ArrayList<VideoItem> items = new ArrayList<>();
    private SessionManager connectionChecker;
    /**
     * Synchronous client whose callbacks run on the calling thread; it is only called from
     * AdLoadTask.doInBackground.
     */
    SyncHttpClient adManager = new SyncHttpClient();
    private Handler handler;
    private Runnable loadMoreTask = new LoadMoreRunnable(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_apps);

        connectionChecker = new SessionManager(getApplicationContext());

        layoutManager = new LinearLayoutManager(this.getApplicationContext());

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);


        if (connectionChecker.isNetworkAvailable()) {
            Log.e("exp cat id", "...............2");

            handler = new Handler();
            if (adLoader != null) {
                adLoader.unbind();
            }
            handler.removeCallbacks(loadMoreTask);
            loading = true;
            pageSize = 10;
            previousCount = 0;

            // The first page comes from advertiseUrl; later pages come from LoadMoreRunnable
            // through advertiseUrl.
            new AdLoadTask(this, pageSize).execute(new String[]{ApiConfig.advertiseUrl});

            // The adapter is assigned after the task starts. onPostExecute runs on the main thread
            // only after onCreate returns, so it finds adapter already set.
            adapter = new AdListAdapter(getApplicationContext());
            recyclerView.setAdapter(adapter);

            // Paginate asks for more once the list is scrolled within 3 items of its end, and adds
            // no extra loading row.
            adLoader = com.paginate.Paginate
                    .with(recyclerView, this)

                    .setLoadingTriggerThreshold(3)

                    .addLoadingListItem(false)
                    .build();


        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }


        recyclerView.addOnScrollListener(new ExitAppsScrollListener(this, layoutManager));

    }


    @Override
    public final boolean isLoading() {
        return loading;
    }

    @Override
    public final boolean hasLoadedAllItems() {
        return !loadMore;
    }

    @Override
    public final void onLoadMore() {
        // loading stays true until AdLoadTask has added the page, so repeated calls in that
        // window see isLoading() return true.
        loading = true;
        handler.postDelayed(loadMoreTask, 5000);
    }
}
