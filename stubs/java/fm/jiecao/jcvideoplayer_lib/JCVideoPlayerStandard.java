// Stand-in for the unserved video player library: the standard player skin (title, start button,
// controls that hide themselves, mobile-data warning), written from the callers in this package and the app.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public class JCVideoPlayerStandard extends JCVideoPlayer implements View.OnClickListener {
    /** Bottom controls, top bar with the title, start button, and the thin bar shown while they are hidden. */
    ViewGroup bottomContainer;
    ViewGroup topContainer;
    ImageView startButton;
    ProgressBar bottomProgressBar;
    private TextView title;
    private Timer dismissTimer;

    public JCVideoPlayerStandard(Context context) {
        super(context);
        init();
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bottomContainer = (ViewGroup) findViewById(R.id.jc_bottom);
        topContainer = (ViewGroup) findViewById(R.id.jc_top);
        startButton = (ImageView) findViewById(R.id.jc_start);
        bottomProgressBar = (ProgressBar) findViewById(R.id.jc_bottom_progress);
        title = (TextView) findViewById(R.id.jc_title);
        startButton.setOnClickListener(this);
        findViewById(R.id.jc_fullscreen).setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        title.setText(objects.length > 0 ? String.valueOf(objects[0]) : "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jc_fullscreen) {
            // Full screen until the back key (backPress()) leaves it.
            if (currentScreen == 0 && getContext() instanceof Activity) {
                currentScreen = 2;
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else if (v != startButton) {
            // A tap on the picture brings the hidden controls back for a while.
            if (currentState == 2) {
                showControls();
                startDismissTimer();
            }
        } else if (currentState == 0 || currentState == 7) {
            if (!WIFI_TIP_DIALOG_SHOWED && url != null && !url.startsWith("file") && !url.startsWith("/") && onMobileData()) {
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.jc_wifi_tip)
                        .setPositiveButton(R.string.jc_wifi_continue, new WifiTipContinueListener(this))
                        .setNegativeButton(R.string.jc_wifi_stop, new WifiTipStopListener(this))
                        .show();
            } else {
                startVideo();
            }
        } else if (currentState == 2) {
            JCMediaManager.instance().mediaPlayer.pause();
            setState(5);
        } else if (currentState == 5) {
            JCMediaManager.instance().mediaPlayer.start();
            setState(2);
        } else if (currentState == 6) {
            startVideo();
        }
    }

    private boolean onMobileData() {
        NetworkInfo info = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    @Override
    void setState(int state) {
        super.setState(state);
        startButton.setImageResource(state == 2 || state == 3
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (state == 2) {
            startDismissTimer();
        } else if (state != 3) {
            if (dismissTimer != null)
                dismissTimer.cancel();
            showControls();
        }
    }

    @Override
    void updateProgress() {
        super.updateProgress();
        bottomProgressBar.setProgress(progressBar.getProgress());
    }

    private void showControls() {
        bottomContainer.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        bottomProgressBar.setVisibility(View.INVISIBLE);
    }

    private void startDismissTimer() {
        if (dismissTimer != null)
            dismissTimer.cancel();
        dismissTimer = new Timer();
        dismissTimer.schedule(new DismissControlViewTimerTask(this), 2500);
    }
}
