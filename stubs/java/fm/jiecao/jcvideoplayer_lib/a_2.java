// Stand-in for the unserved video player library: its media manager, the one
// android.media.MediaPlayer that the players share (written from the callers in this package).
package fm.jiecao.jcvideoplayer_lib;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

public class a_2 implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    private static a_2 instance;

    public MediaPlayer c;
    private k player;

    public static a_2 a() {
        if (instance == null)
            instance = new a_2();
        return instance;
    }

    /** Drops any earlier playback, then prepares url for player; the callbacks go to that player. */
    void prepare(k player, String url, SurfaceHolder display) {
        release();
        this.player = player;
        c = new MediaPlayer();
        c.setAudioStreamType(AudioManager.STREAM_MUSIC);
        c.setOnPreparedListener(this);
        c.setOnCompletionListener(this);
        c.setOnErrorListener(this);
        c.setOnInfoListener(this);
        try {
            c.setDataSource(url);
            if (display != null)
                c.setDisplay(display);
            c.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            player.setState(7);
        }
    }

    void release() {
        if (c != null) {
            c.release();
            c = null;
        }
        player = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        player.setState(2);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.setState(6);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.setState(7);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
            player.setState(3);
        else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && player.d == 3)
            player.setState(2);
        return false;
    }
}
