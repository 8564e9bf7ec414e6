// Stand-in for the unserved video player library: its media manager, the one
// android.media.MediaPlayer that the players share (written from the callers in this package).
package fm.jiecao.jcvideoplayer_lib;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

public class JCMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    private static JCMediaManager instance;

    public MediaPlayer mediaPlayer;
    private JCVideoPlayer player;

    public static JCMediaManager instance() {
        if (instance == null)
            instance = new JCMediaManager();
        return instance;
    }

    /** Drops any earlier playback, then prepares url for player; the callbacks go to that player. */
    void prepare(JCVideoPlayer player, String url, SurfaceHolder display) {
        release();
        this.player = player;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        try {
            mediaPlayer.setDataSource(url);
            if (display != null)
                mediaPlayer.setDisplay(display);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            player.setState(7);
        }
    }

    void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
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
        else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && player.currentState == 3)
            player.setState(2);
        return false;
    }
}
