/*
 * Hosts the main screen. onCreate requests storage permission, creates the storage folders, logs
 * an analytics event and sets up the rate prompt. When the network is available it also starts an
 * update check. It then puts three fragments in a ViewPager driven by a bottom navigation bar. The
 * activity also serves as the Paginate callbacks: onLoadMore sets the loading flag and posts
 * loadMoreRunnable to the handler, and clearLoading resets that flag for isLoading to report. The
 * update dialog, the back-press dialog and the interstitial respond to the user through listener
 * classes that receive this activity. The notification receiver is registered only between
 * onResume and onPause.
 */
package syledor.videostatus.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import syledor.videostatus.fcm.ContentItem;
import syledor.videostatus.fcm.NotificationRegistrar;
import syledor.videostatus.ui.DownloadedVideosFragment;
import syledor.videostatus.ui.HomeFragment;
import syledor.videostatus.ui.FavoritesFragment;
import syledor.videostatus.fragment.SettingsFragment;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.SessionManager;
import syledor.videostatus.utils.StorageHelper;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public class MainActivity extends android.support.v7.app.AppCompatActivity implements com.paginate.Paginate.Callbacks
{
    /**
     * This field is static, so it holds the bar of the most recently created MainActivity for any
     * code that reads it.
     */
    public static BottomNavigationViewEx bottomNavigation;
    /**
     * Both counters are reset to 20 and 0 in onCreate when the network is available.
     */
    public int adLimit = 20;
    public int adShownCount = 0;
    static final String TAG = MainActivity.class.getSimpleName();
    /**
     * The handler is created only in onCreate's network-available branch, and onLoadMore posts to
     * it.
     */
    private Handler handler;
    boolean loading = false;
    /**
     * This is a synchronous client, so each request blocks the thread that makes it.
     */
    com.loopj.android.http.SyncHttpClient httpClient = new com.loopj.android.http.SyncHttpClient();
    private StorageHelper helper;
    private List<android.support.v4.app.Fragment> fragments;
    private FloatingActionButton fab;
    private SessionManager networkHelper;
    String serverVersion;
    Dialog dialog;
    private RelativeLayout rootLayout;
    private BroadcastReceiver receiver;
    private FirebaseAnalytics firebaseAnalytics;
    private String[] fruits;
    private FragmentListAdapter pagerAdapter;
    ViewPager viewPager;
    private InterstitialAd interstitialAd;

    /**
     * The runnable is built when the field is initialized, so it already exists when onCreate
     * removes it from the handler.
     */
    private Runnable loadMoreRunnable = new UpdateCheckRunnable(this);

    /**
     * Clears the flag that isLoading reports and returns false whatever value pending holds.
     */
    static boolean clearLoading(MainActivity activity, boolean pending)
    {
        activity.loading = false;
        return false;
    }

    static void setupAudienceNetworkSdk(MainActivity activity) {}

    // Shows the animated app update dialog, which cannot be cancelled
    static void showUpdateDialog(MainActivity activity)
    {
        Log.e("ShowCaptureDialog", " sys:");
        activity.dialog = new Dialog(activity);
        activity.dialog.setCancelable(false);
        // The decor view scales from 0 to 1 on both axes while fading in, over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(activity.dialog.getWindow().getDecorView(), new PropertyValuesHolder[] { PropertyValuesHolder.ofFloat("scaleX", new float[] { 0.0F, 1.0F }), PropertyValuesHolder.ofFloat("scaleY", new float[] { 0.0F, 1.0F }), PropertyValuesHolder.ofFloat("alpha", new float[] { 0.0F, 1.0F }) });
        animator.setDuration(1000L);
        animator.start();
        activity.dialog.setContentView(R.layout.dialog_update);
        activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.dialog.findViewById(R.id.btn_save).setOnClickListener(new UpdateDialogSaveListener(activity));
        // Cancel is disabled, so back press or an outside touch cannot close the dialog; only its
        // two buttons can act on it.
        activity.dialog.findViewById(R.id.btn_share).setOnClickListener(new ExitAnimationClickListener(activity));
        activity.dialog.show();
    }

    final void loadAdRequest()
    {
        // Builds a default request with no extra settings. interstitialAd must already exist, and
        // onCreate creates it only when autoPlayEnabled is set.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    final void logRegistrationId()
    {
        // Reads the value stored under "regId" in the "ah_firebase" preferences. It is null when
        // nothing has been saved yet.
        String regId = getApplicationContext().getSharedPreferences("ah_firebase", 0).getString("regId", null);
        Log.e("Fire", "Firebase reg id: " + regId);
    }

    @Override
    public final boolean isLoading()
    {
        return this.loading;
    }

    @Override
    public final void onLoadMore()
    {
        // The flag is set before posting, so isLoading reports true for the whole 5000 ms delay
        // until clearLoading resets it.
        this.loading = true;
        this.handler.postDelayed(this.loadMoreRunnable, 5000L);
    }

    // The update checks have no last page
    @Override
    public final boolean hasLoadedAllItems()
    {
        return false;
    }

    @Override
    public void onBackPressed() {
        Log.e("ShowCaptureDialog"," sys:");
        // Back press shows a cancelable rate dialog and never calls super, so the activity is not
        // finished here.
        this.dialog = new Dialog(this);
        this.dialog.setCancelable(true);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.dialog.getWindow().getDecorView(), new PropertyValuesHolder[] { PropertyValuesHolder.ofFloat("scaleX", new float[] { 0.0F, 1.0F }), PropertyValuesHolder.ofFloat("scaleY", new float[] { 0.0F, 1.0F }), PropertyValuesHolder.ofFloat("alpha", new float[] { 0.0F, 1.0F }) });
        animator.setDuration(1000L);
        animator.start();
        this.dialog.setContentView(R.layout.dialog_rate);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.findViewById(R.id.btn_save).setOnClickListener(new RateSaveListener(this));
        this.dialog.findViewById(R.id.btn_close).setOnClickListener(new ExitClickListener(this));
        this.dialog.show();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= 19)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_center_fab);
        rootLayout = (RelativeLayout)findViewById(R.id.rl_main);

        // Permission is requested only on API 23 and later, where requestPermissions exists. The
        // result comes back to onRequestPermissionsResult with code 101.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE}, 101);
        }

        helper = new StorageHelper(this);
        // A failed init is only logged, and startup continues.
        try {
            helper.init();

        }
        catch (IOException e){
            e.printStackTrace();
        }

        File videoFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/FunDrive/Videos");
        Log.e("VideoFolder",""+videoFolder);
        // The folder is created only when it is missing; an existing folder is left as it is.
        if(!videoFolder.exists()){
            videoFolder.mkdirs();
        }

        fruits = new String[]{"Apple", "Banana", "Grape", "Mango", "Orange"};
        FirebaseApp.initializeApp(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        ContentItem contentItem = new ContentItem();
        contentItem.setId(1);
        // A random index from 0 to 4 picks one of the five names. That name becomes the item name
        // and user property, and the fixed id 1 becomes the item id and user id.
        contentItem.setName(fruits[new Random().nextInt(fruits.length - 0) + 0]);
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, contentItem.getId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentItem.getName());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // A session counts only after 20000 ms of engagement and times out after 500 ms of
        // inactivity.
        firebaseAnalytics.setMinimumSessionDuration(20000L);
        firebaseAnalytics.setSessionTimeoutDuration(500L);
        firebaseAnalytics.setUserId(String.valueOf(contentItem.getId()));
        firebaseAnalytics.setUserProperty("Food", contentItem.getName());

        // The receiver is only created here; onResume registers it.
        receiver = new NotificationReceiver(this);
        logRegistrationId();
        // Builds the path <storage>/<app_name>/Video, the same folder NewDownload lists video
        // files from.
        File file = new File(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append(getString(R.string.app_name)).append("/Video").toString());
        if(!file.exists())
        {
            file.mkdirs();
        }

        // The rate prompt becomes eligible 1 day after install and after 2 launches, with a 1-day
        // reminder interval. showRateDialogIfMeetsConditions shows it only once those counts are
        // met.
        hotchemi.android.rate.AppRate.with((Context) this)
                .setInstallDays(1)
                .setLaunchTimes(2)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new BottomNavListener(this))
                .monitor();
        hotchemi.android.rate.AppRate.showRateDialogIfMeetsConditions(this);
        AnimationUtils.loadAnimation(this, R.anim.wobble);
        AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        AnimationUtils.loadAnimation(this, R.anim.slide_up);
        AnimationUtils.loadAnimation(this, R.anim.slide_down);

        this.networkHelper = new SessionManager(this);
        // Without network, the handler, the counter reset and the update task are all skipped, and
        // only a toast is shown.
        if (networkHelper.isNetworkAvailable()) {
            handler = new Handler();
            // Any pending delayed load is removed before the flag and counters are reset.
            handler.removeCallbacks(loadMoreRunnable);
            loading = false;
            adLimit = 20;
            adShownCount = 0;
            new AppUpdateTask(this).execute(new String[] { "http://updates.example/Advertise/2_11_18/jutcoolLovevideostatus/appupdatelovevideostatus.json" });
        } else {
            Toast.makeText(this, getResources().getString(R.string.net_not_conn),Toast.LENGTH_SHORT).show();
        }

        FirebaseApp.initializeApp(this);
        this.bottomNavigation = ((BottomNavigationViewEx)findViewById(R.id.bnve));
        this.viewPager = ((ViewPager)findViewById(R.id.vp));
        this.fab = ((FloatingActionButton)findViewById(R.id.fab));

        fragments = new ArrayList<>(4);

        HomeFragment homeFragment = new HomeFragment();
        FavoritesFragment favoriteFragment = new FavoritesFragment();
        DownloadedVideosFragment downloadFragment = new DownloadedVideosFragment();
        new SettingsFragment();

        // Each fragment gets its title through a "title" argument in its own Bundle.
        Bundle arrgS1 = new Bundle();
        arrgS1.putString("title", getString(R.string.music));
        homeFragment.setArguments(arrgS1);

        Bundle arrgs2 = new Bundle();
        arrgs2.putString("title", getString(R.string.favor));
        favoriteFragment.setArguments(arrgs2);

        Bundle arrgs3 = new Bundle();
        arrgs3.putString("title", getString(R.string.visibility));
        downloadFragment.setArguments(arrgs3);

        // List order sets the page order: 0 is home, 1 is favorites and 2 is downloaded videos.
        fragments.add(homeFragment);
        fragments.add(favoriteFragment);
        fragments.add(downloadFragment);
        this.bottomNavigation.enableItemShiftingMode(false);
        this.bottomNavigation.enableShiftingMode(false);
        this.bottomNavigation.enableAnimation(false);

        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 are
        // both within two steps.
        this.viewPager.setOffscreenPageLimit(2);

        this.bottomNavigation.setOnNavigationItemSelectedListener(new NavItemSelectedListener(this));
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        this.fab.setOnClickListener(new ExitAppsClickListener(this));

        // The interstitial exists only when autoPlayEnabled is set; otherwise interstitialAd stays
        // null.
        if(ApiConfig.autoPlayEnabled)
        {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_intertestial_id));
            interstitialAd.setAdListener(new AdCloseListener(this));
            loadAdRequest();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 101:
                boolean isGranted;
                // Only grantResults[0], the write-storage result, is checked, and the phone-state
                // result is ignored. An empty array counts as denied.
                if ((grantResults.length > 0) && (grantResults[0] == 0))
                {
                    isGranted = true;
                }
                else
                {
                    isGranted = false;
                }
                if (!isGranted)
                {
                    Toast.makeText(this, getResources().getString(R.string.cannot_use_save_permission), Toast.LENGTH_SHORT).show();
                }
            default:
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The same receiver is registered for both actions, so the single unregisterReceiver call
        // in onPause removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, new IntentFilter("pushNotification"));
        NotificationRegistrar.register(getApplicationContext());
    }

    @Override
    protected void onPause()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        super.onPause();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
        {
            // The flags are reapplied each time focus returns, so the layout stays fullscreen with
            // navigation hidden. Sticky immersive mode lets bars that were swiped in hide again on
            // their own.
            this.rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
