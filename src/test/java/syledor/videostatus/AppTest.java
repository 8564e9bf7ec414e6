/*
 * Base class for the job tests. Before each test it starts and resets the HTTP test server, takes
 * the Robolectric application, grants the runtime permissions the screens check, and clears shared
 * static config. Subclasses drive screens with launch, let worker threads and queued main-thread
 * work finish with settle, and read started intents through nextStarted, which removes one queued
 * intent per call.
 */
package syledor.videostatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import syledor.videostatus.utils.ApiConfig;

/** Base of the job tests: the web API stand-in runs, its data is fresh, and the permissions are granted. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;
    protected Application app;

    @Before
    public void startHost() throws Exception {
        server = ApiServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // ApiConfig fields are static and outlive a single test, so this one is set back before
        // every run.
        ApiConfig.columnCount = 0;
    }

    /** Runs the main looper for about the given time while background tasks and requests finish. */
    protected static void settle(int millis) throws InterruptedException {
        // Each round advances the main looper by 100 ms of virtual time and sleeps 40 ms of real
        // time so requests on worker threads can answer. For example, settle(4000) makes 40
        // rounds, about 1.6 s of real time, while a value under 100 skips the loop and only idles
        // once.
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the app asked to start last, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
