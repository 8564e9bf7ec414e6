/*
 * Drives one JCVideoPlayerStandard through its whole life under Robolectric. The shadow media
 * player reports a 5000 ms video, and startVideo() moves the state from 1 to 2 once the main
 * looper runs. The timer tasks run on real threads, so Thread.sleep gives them time and idle()
 * then runs the work they posted. AudioFocusListener's permanent-loss branch finally releases
 * everything. The JCMediaManager instance and the static backPress() carry state from step to
 * step, so the asserts depend on this order.
 */
package fm.jiecao.jcvideoplayer_lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The player: playing, progress and control-hiding timers, release, back key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerTest {
    @Test
    public void playsRunsTimersLeavesFullScreenAndReleases() throws Exception {
        // MediaInfo(5000, 0) means a 5000 ms duration and a 0 ms preparation delay for every data
        // source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        JCVideoPlayerStandard p = new JCVideoPlayerStandard(act);
        act.setContentView(p);
        p.setUp("http://statushub.example/files/v.mp4", 2, "Title");
        p.startVideo();
        assertEquals(1, p.currentState);
        // Preparation finishes only when queued main-looper work runs, which is why the state is
        // still 1 just before this.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, p.currentState);
        assertTrue(JCMediaManager.instance().mediaPlayer.isPlaying() && p.getKeepScreenOn());
        // Moves the shadow clock, and with it the player's position, by 1000 ms. The sleep lets
        // the real-time progress timer post its ProgressUpdateRunnable, and the next idle() runs
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // 20 matches 1000 ms of a 5000 ms video as a percentage.
        assertEquals(20, p.progressBar.getProgress());
        assertEquals(View.VISIBLE, p.bottomContainer.getVisibility());
        // Gives the control-hiding timer time to fire; its DismissControlViewRunnable is queued
        // through runOnUiThread and runs at the next idle().
        Thread.sleep(2600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, p.bottomContainer.getVisibility());
        assertEquals(View.INVISIBLE, p.startButton.getVisibility());
        // Visible, so the player is not in screen 3 here, going by DismissControlViewRunnable.
        assertEquals(View.VISIBLE, p.bottomProgressBar.getVisibility());
        int full = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        assertEquals(full, act.getWindow().getAttributes().flags & full);
        // The first back press leaves full screen and returns true; a second has nothing left to
        // leave and returns false, while playback stays in state 2.
        assertTrue(JCVideoPlayer.backPress());
        assertEquals(0, act.getWindow().getAttributes().flags & full);
        assertFalse(JCVideoPlayer.backPress());
        assertEquals(2, p.currentState);
        new AudioFocusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS); // releases through releaseAllVideos()
        assertEquals(0, p.currentState);
        assertNull(JCMediaManager.instance().mediaPlayer);
        assertFalse(p.getKeepScreenOn());
    }
}
