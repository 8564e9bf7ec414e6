/*
 * Shows search results for the query passed in the "key" extra. With network up, onCreate resets
 * paging, starts SearchAppsTask with a limit of 20, attaches SearchVideosAdapter, and binds a
 * Paginate that calls onLoadMore near the end of the list. onCreateOptionsMenu adds a SearchView
 * filled with the same query, plus listeners for new queries and for closing. onLoadMore posts
 * LoadMoreSearchRunnable 5 s later. hasLoadedAllItems is always false, so paging never stops on
 * its own.
 */
package syledor.videostatus.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import java.util.ArrayList;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

import com.loopj.android.http.SyncHttpClient;
import com.paginate.Paginate.Callbacks;
import com.paginate.Paginate;
import syledor.videostatus.adapter.SearchVideosAdapter;
import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.SessionManager;

public class FindApps extends android.support.v7.app.AppCompatActivity implements Callbacks {

        /**
         * The query from the "key" extra. It is shown in the SearchView and is readable by the
         * helper classes.
         */
        public String searchQuery;

        RecyclerView recyclerView;
        public SearchVideosAdapter adapter;
        private Toolbar toolbar;
        private SessionManager appUtils;
        private LinearLayoutManager layoutManager;
        private ProgressDialog progressDialog;
        private Handler handler;
        /**
         * Public so the search task and helper classes can fill and read the result list.
         */
        public ArrayList<VideoItem> appList = new ArrayList<>();
        boolean  loading= false;
        private Paginate pagedLoader;
        /**
         * The page size and the start offset, reset to 20 and 0 in onCreate before the first
         * search.
         */
        public int limit = 20;
        public int startIndex = 0;
        private Boolean loadingFlag = false;
        private Boolean loadingFlagBoxed = false;
        SyncHttpClient client = new SyncHttpClient();


        @SuppressLint("ResourceAsColor")
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_search);
            // getExtras() is dereferenced directly, so an intent without extras throws here.
            searchQuery = getIntent().getExtras().getString("key");
            Log.e("Serch","" +searchQuery);

            toolbar = (Toolbar) findViewById(R.id.tool_bar);
            toolbar.setTitle("Search");
            toolbar.setTitleTextColor(Color.WHITE);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            appUtils = new SessionManager(this);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("");
            progressDialog.setCancelable(true);

            AnimationUtils.loadAnimation(this, R.anim.slide_up);
            AnimationUtils.loadAnimation(this, R.anim.slide_down);

            getIntent().getStringExtra("cname");

            layoutManager = new LinearLayoutManager(this);
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);

            if (appUtils.isNetworkAvailable()) {

                    Log.e("exp cat id","...............2");
                handler = new Handler();
                // pagedLoader is still null on first creation. The unbind matters only if this
                // block runs again on the same instance.
                if (pagedLoader != null) pagedLoader.unbind();
                // loadMoreRunnable is declared at the bottom of the class, but field initializers run
                // when the instance is constructed. It is therefore already set here.
                handler.removeCallbacks(loadMoreRunnable);
                loading = false;
                limit = 20;
                startIndex = 0;

                     // The first search passes limit (20) to the task. The adapter is set right
                     // after, while the task runs in the background.
                     new SearchAppsTask(this,limit).execute(new String[]{"http://backend.example/api_services/apidummy.php"});

                     adapter = new SearchVideosAdapter(this);
                     recyclerView.setAdapter(adapter);
                    // Turning off nested scrolling lets the list scroll as one unit inside a
                    // scrolling parent.
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.invalidate();

                    // Calls onLoadMore when the user is within 3 items of the end, with no loading
                    // row added.
                    pagedLoader = Paginate.with(recyclerView, this)
                        .setLoadingTriggerThreshold(3)
                        .addLoadingListItem(false)
                        .build();


            } else {
                Toast.makeText(FindApps.this, getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {


            getMenuInflater().inflate(R.menu.menu_search, menu);

            // Associate searchable configuration with the SearchView
            SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
            // The SearchView comes from the menu_search item's action view.
            final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

             // Opens the search field expanded instead of as an icon.
             searchView.setIconified(false);

            // Passing true submits the incoming query right away; the query listener is set after it,
            // so the search that onCreate started is not run twice.
            searchView.setQuery(searchQuery,true);
            // Receives queries typed after the initial one and holds the SearchView so it can act
            // on it.
            searchView.setOnQueryTextListener(new SearchQueryListener(this,searchView));
            searchView.setOnCloseListener(new SearchCloseListener(this));



            return true;
        }



        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.home: {
                    onBackPressed();
                    break;
                }
            }

            return super.onOptionsItemSelected(item);
        }

        /**
         * Marks loading so isLoading blocks repeat requests until loadMoreRunnable runs 5 s later.
         * handler exists only if the network check in onCreate passed.
         */
        @Override
        public final void onLoadMore() {
            loading = true;
            handler.postDelayed(loadMoreRunnable,5000);
        }

        @Override
    public final boolean isLoading() {
            return loading;
        }

        @Override
        public final boolean hasLoadedAllItems() {
            // Always false, so the pager keeps requesting pages.
            return false;
        }

        /**
         * Gives other classes in the package a way to clear or set loading.
         */
        static void setLoading(FindApps apps, boolean loading) {
            apps.loading = loading;
        }

    /**
     * Built with this during construction, so the runnable holds a reference to this activity.
     */
    private Runnable loadMoreRunnable = new LoadMoreSearchRunnable(this);

    }
