// Stand-in for the unserved video player library: the base player view. It plays through the
// android.media.MediaPlayer of JCMediaManager (written from the callers in this package and in the app).
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;
import java.util.Timer;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public class JCVideoPlayer extends FrameLayout {
    /** Set once the user has accepted playing over mobile data. */
    public static boolean WIFI_TIP_DIALOG_SHOWED;

    private static final AudioFocusListener FOCUS = new AudioFocusListener();
    /** The player that owns the shared MediaPlayer, if any. */
    static JCVideoPlayer current;

    /** State: 0 idle, 1 preparing, 2 playing, 3 buffering, 5 paused, 6 finished, 7 error. */
    public int currentState;
    /** Screen: 0 in its layout, 1 in a list, 2 full screen, 3 tiny window. */
    public int currentScreen;
    public Handler handler = new Handler(Looper.getMainLooper());

    String url;
    ProgressBar progressBar;
    private TextView timeText;
    private SurfaceHolder display;
    private Timer progressTimer;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.jc_player, this);
        progressBar = (ProgressBar) findViewById(R.id.jc_progress);
        timeText = (TextView) findViewById(R.id.jc_time);
        ((SurfaceView) findViewById(R.id.jc_surface)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                display = holder;
                if (current == JCVideoPlayer.this && JCMediaManager.instance().mediaPlayer != null)
                    JCMediaManager.instance().mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                display = null;
                if (current == JCVideoPlayer.this && JCMediaManager.instance().mediaPlayer != null)
                    JCMediaManager.instance().mediaPlayer.setDisplay(null);
            }
        });
    }

    /** Sets the player up: url, screen mode and, as the first object, the title. */
    public void setUp(String url, int screen, Object... objects) {
        if (current == this)
            releaseAllVideos();
        this.url = url;
        currentScreen = screen;
        if (screen == 2 && getContext() instanceof Activity)
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setState(0);
    }

    /** Starts playback of the url set up, stopping any other. */
    public void startVideo() {
        releaseAllVideos();
        current = this;
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE))
                .requestAudioFocus(FOCUS, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        setKeepScreenOn(true);
        setState(1);
        JCMediaManager.instance().prepare(this, url, display);
    }

    /** Stops and releases playback; the player that had it goes back to idle. */
    public static void releaseAllVideos() {
        backPress();
        JCMediaManager.instance().release();
        JCVideoPlayer player = current;
        if (player != null) {
            current = null;
            ((AudioManager) player.getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(FOCUS);
            player.setKeepScreenOn(false);
            player.setState(0);
        }
    }

    /** The back key: true when it was used to leave full screen or the tiny window. */
    public static boolean backPress() {
        JCVideoPlayer player = current;
        if (player == null || (player.currentScreen != 2 && player.currentScreen != 3))
            return false;
        if (player.currentScreen == 2 && player.getContext() instanceof Activity)
            ((Activity) player.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        player.currentScreen = 0;
        return true;
    }

    void setState(int state) {
        currentState = state;
        if (state == 2) {
            if (progressTimer != null)
                progressTimer.cancel();
            progressTimer = new Timer();
            progressTimer.schedule(new ProgressTimerTask(this), 0, 300);
        } else if (state == 0 || state == 6 || state == 7) {
            if (progressTimer != null)
                progressTimer.cancel();
            progressTimer = null;
        }
        if (state == 0) {
            progressBar.setProgress(0);
            timeText.setText("");
        } else if (state == 6) {
            progressBar.setProgress(100);
        }
    }

    /** Shows how far the MediaPlayer has played. */
    void updateProgress() {
        MediaPlayer player = JCMediaManager.instance().mediaPlayer;
        if (player == null)
            return;
        int position;
        int duration;
        try {
            position = player.getCurrentPosition();
            duration = player.getDuration();
        } catch (IllegalStateException ex) {
            return;
        }
        progressBar.setProgress(duration > 0 ? (int) (position * 100L / duration) : 0);
        timeText.setText(time(position) + " / " + time(duration));
    }

    private static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
