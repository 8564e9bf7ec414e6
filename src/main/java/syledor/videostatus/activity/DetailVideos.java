/*
 * Shows one video picked from a shared static list, with its thumbnail, title, favourite state,
 * share and download controls, and a paged list of related videos below. onCreate reads the pos
 * and intentfrom extras, points ApiConfig.popularItems at the matching list, and derives videoUrl,
 * videoTitle and fileName from the item at that position; later handlers read the same item back
 * through ApiConfig.popularItems and position. Share and download clicks look for fileName in the
 * app's Video folder on external storage, sharing the file at once when it exists and otherwise
 * posting a delayed runnable. The related list is driven by Paginate through isLoading,
 * hasLoadedAllItems and onLoadMore, which share the loading flag and loadMoreRunnable with
 * onCreate and onDestroy. The report menu and radio buttons build the reportDetails text, and
 * onResponse answers a form request by posting ReportToastRunnable to the UI thread.
 */
package syledor.videostatus.activity;

import android.animation.Animator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.paginate.Paginate;
import com.paginate.Paginate.Callbacks;
import com.loopj.android.http.SyncHttpClient;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;

import syledor.videostatus.adapter.RelatedAdapter;
import syledor.videostatus.model.VideoItem;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.GpsTracker;
import syledor.videostatus.utils.SessionManager;
import syledor.videostatus.utils.StorageHelper;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;
import formrequest.ResponseListener;

public class DetailVideos extends AppCompatActivity
  implements View.OnClickListener, Callbacks, ResponseListener
{
  public static long downloadedBytes = 0L;
  static byte[] fileBytes;
  static InputStream inputStream;
  static OutputStream outputStream;
  private static String dirPath;
  static URLConnection urlConnection;
  LinearLayout downloadLayout;
  /**
   * Report category set by onRadioButtonClicked to Copy, Sexual or Other; it stays null until a
   * radio button is checked, so the first report text reads "Category : null".
   */
  private String category;
  /**
   * Package that shareVideo limits the intent to when useDefaultShare is false; set by the fb,
   * insta and hike buttons.
   */
  private String targetPackage;
  private LinearLayoutManager layoutManager;
  /**
   * Whether the current item is stored as a favourite in videoPrefs; read once in onCreate and
   * flipped by the feedback menu item, with updateFavIcon keeping the heart image in step.
   */
  Boolean isFavorite;
  public com.facebook.ads.InterstitialAd interstitialAd;
  private Paginate pagedLoader;
  private double latitude;
  private double longitude;
  private ProgressDialog progressDialog;
  /**
   * Value of the intentfrom extra, which selects the static list the video is read from in
   * onCreate.
   */
  private String sourceFrom = "";
  private SessionManager networkHelper;
  ArrayList<VideoItem> relatedVideos;
  StorageHelper videoPrefs;
  ImageView thumbImage;
  private Toolbar toolbar;
  private TextView titleText;
  RelatedAdapter videoAdapter;
  private RecyclerView recyclerView;
  private ImageView favButtonIcon;
  /**
   * Full path <external root>/<app name>/Video/<fileName>, set by the app-specific share buttons
   * before they check whether the file exists.
   */
  String localPath;
  private ImageView favIcon;
  /**
   * Index into ApiConfig.popularItems of the shown video, from the pos extra with 0 as default.
   */
  int position;
  public int contentLength;
  private Handler handler;
  /**
   * Paginate's busy flag: set by onLoadMore, reset in onCreate and by clearLoading.
   */
  boolean loading;
  /**
   * Reset to 10 and 0 in onCreate before the first related fetch; pageSize is handed to
   * RelatedVideosTask as its constructor argument.
   */
  public int pageSize = 10;
  public int pageIndex = 0;
  /**
   * Last path segment of videoUrl; the name the saved copy is looked up by in the Video folder.
   */
  String fileName;

  TextView messageText;
  private ImageView shareIcon;
  private ImageView homeIcon;
  String videoUrl;
  String videoTitle;
  private GpsTracker locationHelper;
  private Button cancelButton;
  ProgressBar progressBar;

  ImageView playIcon;
  FrameLayout playerContainer;
  SyncHttpClient httpClient;
  /**
   * Multi-line report text built when the report menu item opens the dialog; onRadioButtonClicked
   * edits its Category line in place.
   */
  String reportDetails;
  MenuItem feedbackMenuItem;
  LinearLayout downloadMainLayout;

  private Button okButton;
  private TextView brandText;
  private RelativeLayout rootLayout;
  ImageView downloadButton;
  TextView progressText;
  JCVideoPlayerStandard videoPlayer;
  private Runnable loadMoreRunnable;
  /**
   * True sends the share intent to any app through the chooser; false restricts it to
   * targetPackage.
   */
  boolean useDefaultShare;
  int downloadPercent;

  /**
   * loadMoreRunnable is created once here so the same instance can be posted in onLoadMore and
   * removed again in onCreate and onDestroy; removeCallbacks only matches that exact object.
   */
  public DetailVideos()
  {
    this.relatedVideos = new ArrayList();
    this.videoUrl = "";
    this.videoTitle = "";
    this.loading = false;
    this.isFavorite = Boolean.valueOf(false);
    this.httpClient = new SyncHttpClient();
    this.loadMoreRunnable = new LoadMoreRelatedRunnable(this);
    this.useDefaultShare = true;
    this.downloadPercent = 0;
  }

  /**
   * Creates the folder under the external storage root if needed, creates the empty file if
   * absent, and returns its path even when creation failed, since the IOException is only printed;
   * for example folderName "App/Video" and fileName "a.mp4" give "<root>/App/Video/a.mp4".
   */
  public static String createStorageFile(String folderName, String fileName)
  {
    File f = new File(Environment.getExternalStorageDirectory().toString() + "/" + folderName);
    if (!f.exists()) {
      f.mkdirs();
    }
    try {
      new File(f, fileName).createNewFile();
    } catch (IOException ie) {
      ie.printStackTrace();
    }
    return new File(Environment.getExternalStorageDirectory() + "/" + folderName + "/" + fileName).getPath().toString();
  }

  /**
   * Makes v visible and slides it in with the right_in_qualitydialog animation;
   * HideAnimationListener receives both the animation and v.
   */
  private void showWithAnimation(View v)
  {
    v.setVisibility(View.VISIBLE);
    // The main download row is removed while the panel slides in.
    this.downloadMainLayout.setVisibility(View.GONE);
    Animation slideRightIn = AnimationUtils.loadAnimation(this, R.anim.right_in_qualitydialog);
    v.startAnimation(slideRightIn);
    slideRightIn.setAnimationListener(new HideAnimationListener(this,slideRightIn,v));
  }

  // Circular reveal of the player container from its centre
  static void revealPlayer(DetailVideos videos)
  {
    int centerX = videos.playerContainer.getWidth() / 2;
    int centerY = videos.playerContainer.getHeight() / 2;
    // The end radius is the larger side, which is always at least the centre-to-corner distance:
    // for 1080 by 600 the centre is (540, 300), the corner lies about 617 away, and the radius is
    // 1080.
    float radius = Math.max(videos.playerContainer.getWidth(), videos.playerContainer.getHeight());
    Animator animator = null;
    // Below API 21 no animator is made, so the container simply becomes visible with no animation.
    if (Build.VERSION.SDK_INT >= 21) {
      animator = ViewAnimationUtils.createCircularReveal(videos.playerContainer, centerX, centerY, 0.0F, radius);
    }
    if (animator != null) {
      animator.setDuration(1000L);
    }
    videos.playerContainer.setVisibility(View.VISIBLE);
    if (animator != null) {
      animator.start();
    }
  }

  /**
   * Always clears loading and returns false, whatever the argument.
   */
  static boolean clearLoading(DetailVideos videos, boolean pending)
  {
    videos.loading = false;
    return false;
  }

  /**
   * Posts DownloadStarter after 1000 ms on a new Handler bound to the calling thread's Looper; the
   * app-specific share buttons use it when the saved file is absent.
   */
  private void delayShareAdCheck()
  {
    new Handler().postDelayed(new DownloadStarter(this), 1000L);
  }

  /**
   * Posts DownloadLoggingStarter after 2000 ms; the share and download buttons use it right after
   * sliding the download panel in.
   */
  private void delayDownloadAdCheck()
  {
    new Handler().postDelayed(new DownloadLoggingStarter(this), 2000L);
  }

  /**
   * Called from onCreate only when ApiConfig.autoPlayEnabled; loading starts before
   * DetailAdListener is attached, and an exception while attaching is only logged, leaving
   * interstitialAd set.
   */
  private void loadInterstitialAd()
  {
    this.interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_inter));
    this.interstitialAd.loadAd();
    try
    {
      this.interstitialAd.setAdListener(new DetailAdListener(this));
    } catch (Exception e) {
      Log.e("Ads", "Error" + e.getMessage());
    }
  }

  @Override
  public final boolean isLoading() {
    return this.loading;
  }

  /**
   * Returning false means Paginate never treats the list as finished, so only the loading flag
   * throttles further requests.
   */
  @Override
  public final boolean hasLoadedAllItems() {
    return false;
  }

  @Override
  public final void onLoadMore() {
    // isLoading reports true from here until the delayed runnable clears loading, so no second
    // load is triggered during the 5 s wait.
    this.loading = true;
    this.handler.postDelayed(this.loadMoreRunnable, 5000L);
  }

  /**
   * runOnUiThread makes the toast runnable execute on the main thread whichever thread delivers
   * the response.
   */
  @Override
  public final void onResponse(String paramString) {
    Log.e(null, "Responce:" + paramString);
    runOnUiThread(new ReportToastRunnable(this));
  }

  /**
   * Also marks the download button as complete, since a path reaches here only after the file was
   * found; the chooser titled "share video via" is shown even when the intent is tied to one
   * package.
   */
  public final void shareVideo(String videoPath)
  {
    this.downloadButton.setImageResource(R.drawable.ic_download_complete);
    Intent intent = new Intent("android.intent.action.SEND");
    if (!this.useDefaultShare) {
      intent.setPackage(this.targetPackage);
    }
    intent.setType("video/*");
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The saved file is handed on as a file:// Uri.
    intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(videoPath)));
    startActivity(Intent.createChooser(intent, "share video via"));
  }

  /**
   * Keeps the heart image in step with isFavorite; called after the initial read in onCreate and
   * after each toggle from the menu.
   */
  public final void updateFavIcon() {
    if (this.isFavorite.booleanValue())
      this.favIcon.setImageResource(R.drawable.logic_common_heart_select);
    else
      this.favIcon.setImageResource(R.drawable.logic_common_heart_deselect);
  }

  /**
   * Does nothing when no ad was created; callers also check columnCount and autoPlayEnabled before
   * calling.
   */
  public final void showInterstitial()
  {
    if (this.interstitialAd != null)
      this.interstitialAd.show();
  }

  /**
   * The player's static backPress gets the first chance at the key; the activity only handles back
   * when the player does not consume it.
   */
  public void onBackPressed()
  {
    if (!fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.backPress())
      super.onBackPressed();
  }

  /**
   * Every branch decides between sharing an existing copy of fileName and scheduling a delayed
   * runnable; the buttons differ in useDefaultShare, targetPackage and whether they bump
   * columnCount and may show the interstitial.
   */
  public void onClick(View v)
  {
    switch (v.getId()) {
      case R.id.share:
        // The general share button counts toward columnCount but never shows the interstitial
        // itself, and it sets useDefaultShare so any app can receive the file.
        ApiConfig.columnCount += 1;
        this.useDefaultShare = true;
        String myPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/Video";
        if (new File(myPath + "/" + this.fileName).exists()) {
          Log.e("mypathtoshare", myPath + "/" + this.fileName);
          shareVideo(myPath + "/" + this.fileName);
        } else {
          // With no saved copy the download panel slides in and DownloadLoggingStarter follows two
          // seconds later.
          showWithAnimation(this.downloadLayout);
          delayDownloadAdCheck();
        }
        break;
      // Reached only while no saved copy exists, since onCreate swaps this button's listener for
      // OpenFileClickListener once the file is present.
      case R.id.buttonFour:
        this.useDefaultShare = false;
        this.downloadButton.setImageResource(R.drawable.ic_download_complete);
        showWithAnimation(this.downloadLayout);
        delayDownloadAdCheck();
        break;
      case R.id.fb:
        ApiConfig.columnCount += 1;
        // The interstitial appears on every fifth click counted here: a columnCount going from 9
        // to 10 shows it, 10 to 11 does not; ads must be enabled and interstitialAd non-null.
        if ((ApiConfig.columnCount % 5 == 0) && (ApiConfig.autoPlayEnabled) && (this.interstitialAd != null)) {
          showInterstitial();
        }
        this.targetPackage = "com.facebook.katana";
        this.localPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/Video/");
        this.localPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/Video/" + this.fileName);
        Log.e("path", "" + this.localPath);
        this.useDefaultShare = false;
        if (new File(this.localPath).exists()) {
          shareVideo(this.localPath);
        }
        else
          delayShareAdCheck();
        break;
      case R.id.insta:
      {
        ApiConfig.columnCount += 1;
        if ((ApiConfig.columnCount % 5 == 0) && (ApiConfig.autoPlayEnabled) && (this.interstitialAd != null)) {
          showInterstitial();
        }
        this.targetPackage = "com.instagram.android";
        String videoFolder = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/Video/");
        this.localPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/Video/" + this.fileName);
        Log.e("path", "" + videoFolder);
        this.useDefaultShare = false;
        if (new File(this.localPath).exists()) {
          shareVideo(this.localPath);
        }
        else
          delayShareAdCheck();
        break;
      }
      case R.id.hike:
      {
        ApiConfig.columnCount += 1;
        if ((ApiConfig.columnCount % 5 == 0) && (ApiConfig.autoPlayEnabled) && (this.interstitialAd != null)) {
          showInterstitial();
        }
        this.targetPackage = "com.bsb.hike";
        String videoFolder = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/Video/");
        this.localPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/Video/" + this.fileName);
        Log.e("path", "" + videoFolder);
        this.useDefaultShare = false;
        if (new File(this.localPath).exists()) {
          shareVideo(this.localPath);
        }
        else
          delayShareAdCheck();
      }
    }
  }

  /**
   * Order matters: the list selection must run before fileName, the favourite state and the title
   * are derived, because all of them read the item at position from ApiConfig.popularItems.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    if (Build.VERSION.SDK_INT >= 19) {
      // FLAG_LAYOUT_NO_LIMITS lets the window draw outside the screen decor.
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);
    setContentView(R.layout.detail_activity);


    this.rootLayout = ((RelativeLayout)findViewById(R.id.rl_main));
    this.downloadLayout = ((LinearLayout)findViewById(R.id.lldown));
    this.playerContainer = ((FrameLayout)findViewById(R.id.playerfl));
    // The container is hidden and revealed only on a fresh start; after a state restore it keeps
    // its normal visibility and no layout listener is added.
    if (savedInstanceState == null) {
      this.playerContainer.setVisibility(View.INVISIBLE);
      ViewTreeObserver vto = this.playerContainer.getViewTreeObserver();
      if (vto.isAlive()) {
        vto.addOnGlobalLayoutListener(new LayoutListener(this));
      }
    }

    this.progressBar = ((ProgressBar)findViewById(R.id.progressBar2));
    this.downloadMainLayout = ((LinearLayout)findViewById(R.id.lldownmain));

    Log.e("oncreate", "From Server");
    this.videoPrefs = new StorageHelper(this);
    this.progressDialog = new ProgressDialog(this);
    this.progressDialog.setMessage(getResources().getString(R.string.playing));
    this.progressDialog.setMessage(getResources().getString(R.string.playing));
    this.progressDialog.setCancelable(false);
    this.videoPlayer = ((JCVideoPlayerStandard)findViewById(R.id.VideoView));

    if (ApiConfig.autoPlayEnabled) {
      loadInterstitialAd();
      com.facebook.ads.AdView bannerView = new com.facebook.ads.AdView(this, getResources().getString(R.string.fb_bannerid), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
      LinearLayout adContain = (LinearLayout)findViewById(R.id.banner_container);
      adContain.setVisibility(View.VISIBLE);
      adContain.addView(bannerView);
      bannerView.loadAd();
      bannerView.setAdListener(new DetailBannerAdListener(this));
    }

    // permitAll disables StrictMode's thread checks, so disk and network calls made on the main
    // thread in this process are not flagged.
    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    this.position = getIntent().getIntExtra("pos", 0);
    this.sourceFrom = getIntent().getStringExtra("intentfrom");
    this.toolbar = ((android.support.v7.widget.Toolbar)findViewById(R.id.toolbar_video_detail));
    setSupportActionBar(this.toolbar);
    this.toolbar.setTitle("");
    Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_more_vert_black_24dp);
    this.toolbar.setOverflowIcon(drawable);
    this.toolbar.setNavigationOnClickListener(new PlayerCloseListener(this));
    this.networkHelper = new SessionManager(this);
    this.networkHelper.setRtlLayout(getWindow());
    getWindow();
    SessionManager.setToolbarElevation(this.toolbar);
    findViewById(R.id.imgback).setOnClickListener(new CloseActivityListener(this));
    // "downloaded" takes only the videourl extra and leaves ApiConfig.popularItems untouched; the
    // other values pick the list: find1 uses recentItems, all relatedItems, love searchResults,
    // allrelated favoriteItems, and fav or any other value featuredItems.
    if (this.sourceFrom != null)
      if (this.sourceFrom.equals("downloaded")) {
        this.videoUrl = getIntent().getExtras().getString("videourl");
      } else if (this.sourceFrom.equals("find1")) {
        this.position = getIntent().getIntExtra("pos", 0);
        ApiConfig.popularItems = ApiConfig.recentItems;
        this.videoTitle = ((VideoItem)ApiConfig.popularItems.get(this.position)).getTitle();
        Log.e("Video Uri find1", "From Server" + Uri.parse(((VideoItem)ApiConfig.popularItems.get(this.position)).getVideoUrl()));
        this.videoUrl = ((VideoItem)ApiConfig.popularItems.get(this.position)).getVideoUrl();
      } else if (this.sourceFrom.equals("all")) {
        this.position = getIntent().getIntExtra("pos", 0);
        ApiConfig.popularItems = ApiConfig.relatedItems;
        this.videoTitle = ((VideoItem)ApiConfig.popularItems.get(this.position)).getTitle();
        this.videoUrl = ((VideoItem)ApiConfig.popularItems.get(this.position)).getVideoUrl();
        Log.e("Video Uri", "From Server" + Uri.parse(((VideoItem)ApiConfig.popularItems.get(this.position)).getVideoUrl()));
      } else if (this.sourceFrom.equals("love")) {
        this.position = getIntent().getIntExtra("pos", 0);
        Log.e("love pos", "pos" + this.position);
        ApiConfig.popularItems = ApiConfig.searchResults;
        this.videoTitle = ((VideoItem)ApiConfig.popularItems.get(this.position)).getTitle();
        this.videoUrl = ((VideoItem)ApiConfig.popularItems.get(this.position)).getVideoUrl();
        Log.e("Video Uri", "From Server" + Uri.parse(((VideoItem)ApiConfig.popularItems.get(this.position)).getVideoUrl()));
      } else if (this.sourceFrom.equals("fav")) {
        this.position = getIntent().getIntExtra("pos", 0);
        ApiConfig.popularItems = ApiConfig.featuredItems;
        this.videoTitle = ((VideoItem)ApiConfig.popularItems.get(this.position)).getTitle();
        this.videoUrl = ((VideoItem)ApiConfig.popularItems.get(this.position)).getVideoUrl();
        Log.e("Video Uri", "From Server" + Uri.parse(((VideoItem)ApiConfig.popularItems.get(this.position)).getVideoUrl()));
      } else if (this.sourceFrom.equals("allrelated")) {
        this.position = getIntent().getIntExtra("pos", 0);
        ApiConfig.popularItems = ApiConfig.favoriteItems;
        this.videoTitle = ((VideoItem)ApiConfig.popularItems.get(this.position)).getTitle();
        this.videoUrl = ((VideoItem)ApiConfig.popularItems.get(this.position)).getVideoUrl();
      } else {
        this.position = getIntent().getIntExtra("pos", 0);
        ApiConfig.popularItems = ApiConfig.featuredItems;
        this.videoTitle = ((VideoItem)ApiConfig.popularItems.get(this.position)).getTitle();
        this.videoUrl = ((VideoItem)ApiConfig.popularItems.get(this.position)).getVideoUrl();
      }

    this.locationHelper = new GpsTracker(this);

    if (!this.locationHelper.canGetLocation()) {
      GpsTracker.showSettingsAlert(this);
    }
    if (this.locationHelper != null) {
      this.latitude = this.locationHelper.getLatitude();
    }
    if (this.locationHelper != null) {
      this.longitude = this.locationHelper.getLongitude();
    }
    // Keeps the text after the last slash, e.g. "media/clip.mp4" gives "clip.mp4"; a URL with no
    // slash gives lastIndexOf -1, so the whole string is kept.
    this.fileName = this.videoUrl.substring(this.videoUrl.lastIndexOf("/") + 1);
    this.thumbImage = ((ImageView)findViewById(R.id.imageViewThumbDetails));
    // The thumbnail is loaded from the video URL with ".jpg" appended, e.g. "media/clip.mp4.jpg".
    Glide.with(this).load(this.videoUrl + ".jpg").apply(new RequestOptions()).into(this.thumbImage);
    this.playIcon = ((ImageView)findViewById(R.id.imgPlayIco));

    findViewById(R.id.imgPlayIco).setOnClickListener(new ShowLoaderListener(this));
    findViewById(R.id.imageViewThumbDetails).setOnClickListener(new RefreshLoaderListener(this));
    findViewById(R.id.search).setOnClickListener(new OpenFindAppsListener(this));
    int previousPosition = this.position;

    try
    {
      if (this.networkHelper.isNetworkAvailable()) {
        if (ApiConfig.popularItems != null) {
          // Passes three strings to ViewsRatingTask: videoIdUrl plus the item's id, the position,
          // and "views"; any exception is printed and the rest of onCreate continues.
          new ViewsRatingTask(this,(byte)0).execute(new String[]{ApiConfig.videoIdUrl + ((VideoItem)ApiConfig.popularItems.get(previousPosition)).getId(), String.valueOf(previousPosition), "views"});
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Favourites are looked up by item id with the type key "video", the same key the menu uses
    // when removing one.
    this.isFavorite = Boolean.valueOf(this.videoPrefs.isFavorite((ApiConfig.popularItems.get(this.position)).getId(), "video"));

    this.favButtonIcon = ((ImageView)findViewById(R.id.iv_video_fav));

    this.titleText = ((TextView)findViewById(R.id.txttitle));
    this.titleText.setSelected(true);
    this.favIcon = ((ImageView)findViewById(R.id.iv_video_fav));
    this.progressText = ((TextView)findViewById(R.id.textProgress));
    this.downloadButton = ((ImageView)findViewById(R.id.buttonFour));
    this.downloadButton.setOnClickListener(this);

    Context ctx = getApplicationContext();
    // When external storage reports "mounted" the app-specific external files directory is used,
    // otherwise the internal files directory.
    dirPath = "mounted".equals(Environment.getExternalStorageState()) ? ContextCompat.getExternalFilesDirs(ctx.getApplicationContext(), null)[0].getAbsolutePath() : ctx.getApplicationContext().getFilesDir().getAbsolutePath();
    Log.e("dirPath", "" + dirPath);
    this.shareIcon = ((ImageView)findViewById(R.id.share));
    this.shareIcon.setOnClickListener(this);

    this.homeIcon = ((ImageView)findViewById(R.id.home));
    this.homeIcon.setOnClickListener(new OpenHomeListener(this));
    updateFavIcon();
    this.titleText.setText(((VideoItem) ApiConfig.popularItems.get(this.position)).getTitle());
    this.favButtonIcon.setOnClickListener(new FavoriteToggleListener(this));

    File folder = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + "/Video");
    if (!folder.exists()) {
      folder.mkdirs();
    }
    String videoDir = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/Video");
    Log.e("path", videoDir + "/" + this.fileName);
    new File(videoDir);
    File myFile = new File(videoDir + "/" + this.fileName);
    // A saved copy turns the download button into an opener for that file, replacing the listener
    // set above; otherwise it keeps routing to the buttonFour case of onClick.
    if (myFile.exists()) {
      this.downloadButton.setImageResource(R.drawable.ic_download_complete);
      this.downloadButton.setOnClickListener(new OpenFileClickListener(this, myFile));
    }
    else {
      this.downloadButton.setEnabled(true);
      this.downloadButton.setImageResource(R.drawable.dwnl);
    }

    // 1 is LinearLayoutManager.VERTICAL and false means items are not laid out in reverse.
    this.layoutManager = new LinearLayoutManager(getApplicationContext(), 1, false);
    this.recyclerView = ((RecyclerView)findViewById(R.id.recycler_view));
    this.recyclerView.setHasFixedSize(true);
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.recyclerView.setNestedScrollingEnabled(false);
    if (this.networkHelper.isNetworkAvailable()) {
      Log.e("exp cat id", "...............2");
      this.handler = new Handler();
      // Unbinding any earlier Paginate, dropping a pending load-more and resetting the counters
      // ensures that a delayed runnable from a previous binding cannot fire against the new list.
      if (this.pagedLoader != null) {
        this.pagedLoader.unbind();
      }
      this.handler.removeCallbacks(this.loadMoreRunnable);
      this.loading = false;
      this.pageSize = 10;
      this.pageIndex = 0;
      new RelatedVideosTask(this, this.pageSize).execute(new String[]{ApiConfig.loveRelatedUrl});
      this.videoAdapter = new RelatedAdapter(getApplicationContext());
      this.recyclerView.setAdapter(this.videoAdapter);
      // A threshold of 3 asks for more items once the last visible item is within three of the
      // end; addLoadingListItem(false) adds no progress row at the bottom.
      this.pagedLoader = Paginate.with(this.recyclerView, this).setLoadingTriggerThreshold(3).addLoadingListItem(false).build();
    }
    else {
      Toast.makeText(getApplicationContext(), getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
    }
    // Opening the screen also counts toward the interstitial frequency used by the share buttons.
    ApiConfig.columnCount += 1;
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.popup_menu, menu);
    this.feedbackMenuItem = menu.findItem(R.id.feedback);
    return true;
  }

  /**
   * Removing loadMoreRunnable stops a load-more posted up to 5 s earlier from running after the
   * activity is destroyed.
   */
  protected void onDestroy()
  {
    JCVideoPlayerStandard.releaseAllVideos();
    if (this.handler != null)
      this.handler.removeCallbacks(this.loadMoreRunnable);
    super.onDestroy();
  }

  /**
   * Every handled item returns true: report opens the dialog and feedback toggles the favourite.
   */
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean flag = true;

    switch (item.getItemId()) {
      case R.id.report:
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialogbrand_layout);
        dialog.setTitle("Hello");
        this.brandText = ((TextView)dialog.findViewById(R.id.textBrand));
        this.messageText = ((TextView)dialog.findViewById(R.id.txt_message));
        dialog.findViewById(R.id.copy);
        dialog.findViewById(R.id.sexual);
        dialog.findViewById(R.id.other);
        this.cancelButton = ((Button)dialog.findViewById(R.id.cancel));
        dialog.findViewById(R.id.redio_gp);
        this.okButton = ((Button)dialog.findViewById(R.id.ok));
        this.cancelButton.setOnClickListener(new DialogDismissClickListener(this,dialog));
        this.okButton.setOnClickListener(new ReportSubmitListener(this,dialog));
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        int buildVersionNumber = Build.VERSION.SDK_INT;
        String buildVersionName = Build.VERSION.RELEASE;
        Log.e("Redio", " Button" + this.category);
        // Latitude and longitude are the values read in onCreate, or 0.0 when the tracker was
        // never queried; the title is empty when the video came from the downloaded source.
        this.reportDetails = ("Adress :" + this.latitude + "  " + this.longitude + "\n Category : " + this.category + " \n Video Titile :" + this.videoTitle + " \n manufacturer : " + manufacturer + " \n model :" + model + " \n API Level :" + buildVersionNumber + " \n OS version :" + buildVersionName + " \n App version :1.4");
        this.brandText.setText(reportDetails);
        dialog.show();
        flag = true;
        break;
      case R.id.feedback:
        // Adding stores the whole VideoItem while removing needs only its id and "video", and the
        // menu icon and toast follow the new state before updateFavIcon refreshes the heart.
        if (!this.isFavorite.booleanValue()) {
          this.videoPrefs.addFavorite((VideoItem)ApiConfig.popularItems.get(this.position));
          this.isFavorite = Boolean.valueOf(true);
          Toast.makeText(this, getString(R.string.added_fav), Toast.LENGTH_SHORT).show();
          this.feedbackMenuItem.setIcon(getResources().getDrawable(R.drawable.fav_rect_hover));
          flag = true;
        }
        else {
          this.feedbackMenuItem.setIcon(getResources().getDrawable(R.drawable.fav_rect));
          this.videoPrefs.removeFavorite((ApiConfig.popularItems.get(this.position)).getId(), "video");
          this.isFavorite = Boolean.valueOf(false);
          Toast.makeText(this, getString(R.string.removed_fav), Toast.LENGTH_SHORT).show();

          flag = true;
        }
        updateFavIcon();
        break;
      case R.id.menu_report:
        JCVideoPlayerStandard.releaseAllVideos();
        finish();
      default:
        flag = super.onOptionsItemSelected(item);
    }
    return flag;
  }

  protected void onPause() {
    super.onPause();
  }

  /**
   * Unchecking a button leaves category as it was, but the Category line is rewritten and the
   * toast shown in every case.
   */
  public void onRadioButtonClicked(View paramView) {
    boolean isChecked = ((RadioButton)paramView).isChecked();

    switch (paramView.getId()) {
      case R.id.copy:
        if (isChecked)
          this.category = "Copy";
        break;
      case R.id.sexual:
        if (isChecked)
          this.category = "Sexual";
        break;
      case R.id.other:
        if (isChecked)
          this.category = "Other";
    }
    // Relies on reportDetails having been built by the report menu item; ".*" stops at line ends,
    // so "Category : null \n" becomes "Category : Copy \n" and the other lines stay unchanged.
    this.reportDetails = this.reportDetails.replaceFirst("Category : .* \n", "Category : " + this.category + " \n");
    Toast.makeText(getApplicationContext(), this.category, Toast.LENGTH_SHORT).show();
  }

  public void onResume()
  {
    // Redraws the related list only when the adapter exists and relatedVideos holds items, so
    // favourite or download marks changed elsewhere show on return.
    if ((this.videoAdapter != null) && (this.relatedVideos.size() > 0)) {
      this.videoAdapter.notifyDataSetChanged();
    }
    super.onResume();
  }

  /**
   * IMMERSIVE_STICKY lets a swipe show the bars only briefly, and the LAYOUT flags keep content
   * laid out as if they were hidden.
   */
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The immersive flags are reapplied every time the window regains focus.
    if (hasFocus)
      this.rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }
}
