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

public class JCVideoPlayerStandard extends k implements View.OnClickListener {
    /** Bottom controls, top bar with the title, start button, and the thin bar shown while they are hidden. */
    ViewGroup j;
    ViewGroup i;
    ImageView g_3;
    ProgressBar o;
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
        j = (ViewGroup) findViewById(R.id.jc_bottom);
        i = (ViewGroup) findViewById(R.id.jc_top);
        g_3 = (ImageView) findViewById(R.id.jc_start);
        o = (ProgressBar) findViewById(R.id.jc_bottom_progress);
        title = (TextView) findViewById(R.id.jc_title);
        g_3.setOnClickListener(this);
        findViewById(R.id.jc_fullscreen).setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void a(String url, int screen, Object... objects) {
        super.a(url, screen, objects);
        title.setText(objects.length > 0 ? String.valueOf(objects[0]) : "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jc_fullscreen) {
            // Full screen until the back key (e()) leaves it.
            if (e == 0 && getContext() instanceof Activity) {
                e = 2;
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else if (v != g_3) {
            // A tap on the picture brings the hidden controls back for a while.
            if (d == 2) {
                showControls();
                startDismissTimer();
            }
        } else if (d == 0 || d == 7) {
            if (!b && url != null && !url.startsWith("file") && !url.startsWith("/") && onMobileData()) {
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.jc_wifi_tip)
                        .setPositiveButton(R.string.jc_wifi_continue, new o(this))
                        .setNegativeButton(R.string.jc_wifi_stop, new p(this))
                        .show();
            } else {
                a();
            }
        } else if (d == 2) {
            a_2.a().c.pause();
            setState(5);
        } else if (d == 5) {
            a_2.a().c.start();
            setState(2);
        } else if (d == 6) {
            a();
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
        g_3.setImageResource(state == 2 || state == 3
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
    void h() {
        super.h();
        o.setProgress(progressBar.getProgress());
    }

    private void showControls() {
        j.setVisibility(View.VISIBLE);
        i.setVisibility(View.VISIBLE);
        g_3.setVisibility(View.VISIBLE);
        o.setVisibility(View.INVISIBLE);
    }

    private void startDismissTimer() {
        if (dismissTimer != null)
            dismissTimer.cancel();
        dismissTimer = new Timer();
        dismissTimer.schedule(new q(this), 2500);
    }
}
