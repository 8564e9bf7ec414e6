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

/** The player driving the first commit's l..r: playing, progress (m, n) and hide (q, r) timers, release, back key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerTest {
    @Test
    public void playsRunsTimersLeavesFullScreenAndReleases() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        JCVideoPlayerStandard p = new JCVideoPlayerStandard(act);
        act.setContentView(p);
        p.a("http://statushub.example/files/v.mp4", 2, "Title");
        p.a();
        assertEquals(1, p.d);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, p.d);
        assertTrue(a_2.a().c.isPlaying() && p.getKeepScreenOn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, p.progressBar.getProgress());
        assertEquals(View.VISIBLE, p.j.getVisibility());
        Thread.sleep(2600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, p.j.getVisibility());
        assertEquals(View.INVISIBLE, p.g_3.getVisibility());
        assertEquals(View.VISIBLE, p.o.getVisibility());
        int full = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        assertEquals(full, act.getWindow().getAttributes().flags & full);
        assertTrue(k.e());
        assertEquals(0, act.getWindow().getAttributes().flags & full);
        assertFalse(k.e());
        assertEquals(2, p.d);
        new l().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS); // releases through k()
        assertEquals(0, p.d);
        assertNull(a_2.a().c);
        assertFalse(p.getKeepScreenOn());
    }
}
