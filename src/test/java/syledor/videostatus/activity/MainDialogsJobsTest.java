/*
 * Tests the dialogs and side screens of MainActivity: the centre button's list of promoted apps
 * with its paging and store links, the version check against an update file on the server, the
 * rate prompt and the back-press dialog, and the local broadcasts for push registration. Each test
 * launches a new MainActivity with main and reads the result from the activity's dialog field,
 * queued intents, the request log, or log lines. Before each test, the rate library's static
 * singleton is cleared by reflection so its prompt state starts over.
 */
package syledor.videostatus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import hotchemi.android.rate.AppRate;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;
import syledor.videostatus.AppTest;
import syledor.videostatus.Advertise.ExitApps;

public class MainDialogsJobsTest extends AppTest {
    /**
     * The update file path is served from the update host. The tests change or remove what it
     * holds with setUpdate.
     */
    static final String UPDATE = "/Advertise/2_11_18/jutcoolLovevideostatus/appupdatelovevideostatus.json";

    @Before
    public void freshRatePrompt() throws Exception {
        Field f = AppRate.class.getDeclaredField("singleton"); // a library singleton holding an earlier test's app
        f.setAccessible(true);
        // Setting the static field to null makes the library build a new instance for this test's
        // application on its next use.
        f.set(null, null);
    }

    private MainActivity main() throws InterruptedException {
        MainActivity a = launch(MainActivity.class, new Intent(app, MainActivity.class));
        // The 1.5 s settle lets the launch-time version check and other startup requests answer
        // before the test looks at dialogs.
        settle(1500);
        return a;
    }

    private long requests(String part) {
        // Counts logged requests whose text contains the given part, which can be a path or a body
        // prefix.
        return server.requests().stream().filter(r -> r.contains(part)).count();
    }

    private void assertStorePage(Intent i) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The data must end in the store's details?id= query for this app's own package.
        assertTrue(i.getDataString(), i.getDataString().endsWith("details?id=" + app.getPackageName()));
    }

    @Test
    public void centreButtonListsPromotedAppsAndOpensTheirStoreLinks() throws Exception {
        main().findViewById(R.id.fab).performClick();
        Intent open = nextStarted();
        assertEquals(ExitApps.class.getName(), open.getComponent().getClassName());
        ExitApps exit = launch(ExitApps.class, open);
        settle(6500); // the first page holds all, so Paginate asks for no other
        List<Map<String, String>> apps = server.apps();
        RecyclerView list = exit.findViewById(R.id.recycler_view);
        assertEquals(apps.size(), list.getAdapter().getItemCount());
        // Only one advertise request is made for the first page.
        assertEquals(1, requests("statushub.example/api_services/api.php {advertise="));
        // Filtering with an empty text shows the full list again.
        exit.adapter.getFilter().filter("");
        settle(500);
        exit.onLoadMore();
        // Five seconds of virtual time pass with no real sleep, so the page request on its worker
        // thread is still pending and loading stays true.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue("no other page is asked while this one is on its way", exit.isLoading());
        settle(1500);
        assertFalse(exit.isLoading());
        assertEquals(apps.size(), list.getAdapter().getItemCount()); // a later page keeps the rows
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals(apps.get(1).get("video_title"), ((TextView) row.itemView.findViewById(R.id.app_name)).getText());
        row.itemView.findViewById(R.id.downloadbtn).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(apps.get(1).get("video_url"), store.getDataString());

        // With activity checks on, starting an intent nothing handles fails. Adding a handler for
        // ACTION_CHOOSER lets the app fall back to a chooser that wraps the same link.
        shadowOf(app).checkActivities(true); // no app handles the link; the system chooser is always there
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), new ResolveInfo());
        row.itemView.findViewById(R.id.downloadbtn).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(apps.get(1).get("video_url"), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseButtonsUpdateOrClose() throws Exception {
        // The server now reports version 1.5, above the app's 1.4, so the launch shows the update
        // dialog.
        server.setUpdate(UPDATE, "1.5");
        MainActivity a = main();
        assertTrue(a.dialog.isShowing());
        // The button with id btn_share carries the close label.
        Button later = a.dialog.findViewById(R.id.btn_share);
        assertEquals(app.getString(R.string.close), later.getText());
        later.performClick();
        settle(1500); // the closing animation
        assertFalse(a.dialog.isShowing());
        assertNull(nextStarted());

        a = main();
        // btn_save opens the app's store page and closes the dialog.
        a.dialog.findViewById(R.id.btn_save).performClick();
        assertStorePage(nextStarted());
        assertFalse(a.dialog.isShowing());
    }

    @Test
    public void sameVersionOrFailedCheckShowsNoUpdateDialog() throws Exception {
        assertNull(main().dialog); // the server serves "1.4", the app's version
        server.setUpdate(UPDATE, null); // the update file is gone: the check fails (404)
        assertNull(main().dialog);
        // One GET per launch: the check runs every launch, whether the file answers or not.
        assertEquals(2, requests("GET updates.example" + UPDATE));
    }

    @Test
    public void ratePromptOnLaterLaunchAndBackShowsRateOrExitDialog() throws Exception {
        main();
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // a new user is not asked
        // Moving the install date back two days, 2 × 86,400,000 ms, makes the next launch show the
        // rate prompt.
        app.getSharedPreferences("android_rate_pref_file", 0).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - 2 * 86400000L).commit();
        main();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(100);
        assertStorePage(nextStarted());

        MainActivity a = main();
        // Back shows the dialog instead of finishing. Its btn_save opens the store and keeps Main
        // open, and btn_close finishes it.
        a.onBackPressed();
        a.dialog.findViewById(R.id.btn_save).performClick();
        assertStorePage(nextStarted());
        assertFalse(a.dialog.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        a.dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(a.dialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void registrationCompleteLogsTokenWhileResumedAndPushOnlyReadsMessage() throws Exception {
        // A saved registration id gives the launch something to log under the "Fire" tag.
        app.getSharedPreferences("ah_firebase", 0).edit().putString("regId", "tok-7").commit();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        settle(1500);
        // onCreate logs the id once; the receiver logs it again when registration completes in onResume
        assertEquals(2, regIdLogs());
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(app);
        // A push message broadcast must not log the id again, open a dialog or start a screen.
        lbm.sendBroadcast(new Intent("pushNotification").putExtra("message", "hello"));
        settle(200);
        assertEquals(2, regIdLogs());
        assertNull(c.get().dialog);
        assertNull(nextStarted());
        // After pause the receiver is unregistered, so a later registrationComplete broadcast is
        // not counted.
        c.pause();
        lbm.sendBroadcast(new Intent("registrationComplete"));
        settle(200);
        assertEquals(2, regIdLogs()); // unregistered while paused
    }

    private static long regIdLogs() {
        // Only exact messages with this id are counted, so unrelated lines under the same tag do
        // not change the total.
        return ShadowLog.getLogsForTag("Fire").stream().filter(l -> l.msg.equals("Firebase reg id: tok-7")).count();
    }
}
