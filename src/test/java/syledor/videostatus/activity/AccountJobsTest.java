/*
 * Drives the account screens: the splash with its permission request, remembered login and delay
 * before Main; the login form with its checks, remember-me and forgot-password dialog;
 * registration; and logout through SessionManager. Every test begins logged out, because loggedOut
 * clears the static ApiConfig login fields. Outcomes are read from four places: intents queued by
 * the app, toasts and field errors, the "login" shared preferences, and the request log kept by
 * the test server. Permission answers are fed back by hand with answer, whose results line up with
 * PERMS.
 */
package syledor.videostatus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;
import syledor.videostatus.AppTest;
import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.SessionManager;

public class AccountJobsTest extends AppTest {
    static final String DEMO = "demo@statushub.example";
    /**
     * The test server logs each request as method, host and path, then a space, then the body map.
     * That is why the trailing space is here and a body such as {email=..., password=demo1234} is
     * appended to it.
     */
    static final String LOGIN = "POST statushub.example/api_services/user_login_api.php ";
    /**
     * This order is the order the splash asks in; answer compares the whole array, and its results
     * are given position by position in this same order.
     */
    static final String[] PERMS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Before
    public void loggedOut() {
        // These statics may still hold a login from an earlier test, and several tests rely on
        // starting from nobody logged in.
        ApiConfig.loggedIn = false;
        ApiConfig.userId = "";
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /**
     * Mode 0 is MODE_PRIVATE. The keys rem, user, pass and uid are the ones the remember-me login
     * is checked against.
     */
    SharedPreferences prefs() {
        return app.getSharedPreferences("login", 0);
    }

    void remember(String pass) {
        // commit writes synchronously, so the saved login is already on disk when the splash or
        // login screen reads it.
        prefs().edit().putBoolean("rem", true).putString("user", DEMO).putString("pass", pass).putString("uid", "1").commit();
    }

    void assertStarted(Class<?> type) {
        Intent i = nextStarted();
        assertNotNull("nothing started", i);
        assertEquals(type.getName(), i.getComponent().getClassName());
    }

    /** Fails if an app screen was started (permission requests are skipped). */
    void assertNoScreen() {
        // Drains the whole queue. Intents without a component, such as the system permission
        // request, are allowed, and afterwards nextStarted only sees what starts later.
        for (Intent i; (i = nextStarted()) != null; ) assertNull(i.getComponent());
    }

    /** Answers the splash's permission request the way the system does. */
    void answer(SplashActivity splash, int... results) {
        // The first queued intent must be the permission request. The NAMES and RESULTS extras
        // mirror the ones the platform returns.
        Intent ask = nextStarted();
        String x = "android.content.pm.extra.REQUEST_PERMISSIONS_";
        assertArrayEquals(PERMS, ask.getStringArrayExtra(x + "NAMES"));
        // Delivered as an activity result, this reaches the splash as its permission callback. In
        // the results, 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK,
                new Intent().putExtra(x + "NAMES", PERMS).putExtra(x + "RESULTS", results));
    }

    LoginActivity loginFromApp() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new SessionManager(host).logout();
        Intent i = nextStarted();
        // With nobody logged in, the test expects the login intent from logout to carry from=app.
        // The logged-in logout test expects no such extra.
        assertEquals("app", i.getStringExtra("from"));
        return launch(LoginActivity.class, i);
    }

    @Test
    public void splashAsksPermissionsWaitsThenOpensMain() throws Exception {
        // All three start out denied, so the splash has to ask before it moves on.
        shadowOf(app).denyPermissions(PERMS);
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class));
        // Four seconds pass with the question unanswered, and the splash must still be waiting.
        settle(4000);
        shadowOf(app).grantPermissions(PERMS);
        answer(splash, 0, 0, 0);
        settle(2000);
        // Two seconds after the permissions are granted, Main has not opened yet. Three and a half
        // seconds after, it has.
        assertNoScreen();
        settle(1500);
        assertStarted(MainActivity.class);
        assertTrue(splash.isFinishing());
        assertFalse(ApiConfig.loggedIn);
    }

    @Test
    public void splashWithRememberMeLogsInFirst() throws Exception {
        // Because a remembered login is saved, the splash logs in with it before opening Main.
        remember("demo1234");
        SplashActivity splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        settle(4000);
        assertStarted(MainActivity.class);
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiConfig.loggedIn);
        assertEquals("1", ApiConfig.userId);
        assertEquals("Demo User", ApiConfig.currentUser.getName());
        assertTrue(splash.isFinishing());
        assertTrue(server.requests().contains(LOGIN + "{email=" + DEMO + ", password=demo1234}"));
        // a saved password the server no longer takes: says so, opens Main logged out
        ApiConfig.loggedIn = false;
        remember("old-pass");
        launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        settle(4000);
        assertStarted(MainActivity.class);
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ApiConfig.loggedIn);
    }

    @Test
    public void splashDeniedLocationStaysAndAsksAgainOnOk() throws Exception {
        shadowOf(app).denyPermissions(PERMS);
        // Location is flagged for a rationale, so a denial of it brings up the explaining dialog
        // instead of moving on.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[0], true);
        SplashActivity splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        // Only location is denied. The storage permissions are granted.
        answer(splash, -1, 0, 0);
        settle(4000);
        assertNoScreen();
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button asks again; the second answer checks that the same three permissions
        // are requested.
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle(200);
        answer(splash, 0, 0, 0);
        settle(3500);
        assertStarted(MainActivity.class);
    }

    @Test
    public void splashDeniedWithoutRationaleOrCancelledStillOpensMain() throws Exception {
        // Location stays granted and no rationale is set, so denying storage only shows a snackbar
        // and does not block opening Main.
        shadowOf(app).denyPermissions(PERMS[1], PERMS[2]);
        SplashActivity splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        answer(splash, 0, -1, -1);
        settle(200);
        assertNoScreen();
        android.widget.TextView bar = splash.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Permission Denied, You cannot access location data and camera.", bar.getText().toString());
        settle(3500);
        assertStarted(MainActivity.class);
        // asked again on the rationale, the user cancels
        shadowOf(app).denyPermissions(PERMS);
        // Every permission is now denied and location needs a rationale. Cancelling that dialog
        // must still lead to Main.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[0], true);
        splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        answer(splash, -1, -1, -1);
        settle(200);
        assertNoScreen();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        settle(3500);
        assertStarted(MainActivity.class);
    }

    @Test
    public void loginFromUploadPromptWithKeyboardAndRememberMe() throws Exception {
        LoginActivity login = loginFromApp();
        type(login, R.id.et_email, DEMO);
        type(login, R.id.et_password, "demo1234");
        click(login, R.id.checkBox);
        ((EditText) login.findViewById(R.id.et_password)).onEditorAction(R.id.login);
        settle(2000);
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiConfig.loggedIn);
        assertEquals("1", ApiConfig.userId);
        assertTrue(prefs().getBoolean("rem", false));
        assertEquals(DEMO + " demo1234 1", prefs().getString("user", "") + " " + prefs().getString("pass", "")
                + " " + prefs().getString("uid", ""));
        // Opened with from=app, a successful login closes the screen to return to its caller, and
        // Main is not started.
        assertTrue("returns to the caller", login.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void loginRefusesMistakesThenButtonOpensMain() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        click(login, R.id.button_login);
        // An empty email is reported before the format is checked.
        assertEquals("This field cannot be empty", error(login, R.id.et_email));
        type(login, R.id.et_email, "demo.statushub.example");
        click(login, R.id.button_login);
        assertEquals("This email address is invalid", error(login, R.id.et_email));
        // Both format errors are caught on the device, so no request reaches the server.
        assertTrue(server.requests().isEmpty());
        // A wrong password and an unknown email must give the same toast and leave the screen open
        // and the user logged out.
        for (String[] wrong : new String[][]{{DEMO, "demo12345"}, {"nobody@statushub.example", "demo1234"}}) {
            type(login, R.id.et_email, wrong[0]);
            type(login, R.id.et_password, wrong[1]);
            click(login, R.id.button_login);
            settle(2000);
            assertEquals("Email and password do not match", ShadowToast.getTextOfLatestToast());
            assertFalse(ApiConfig.loggedIn);
            assertFalse(login.isFinishing());
        }
        type(login, R.id.et_email, DEMO);
        type(login, R.id.et_password, "demo1234");
        click(login, R.id.button_login);
        settle(2000);
        assertTrue(ApiConfig.loggedIn);
        // The remember-me box was left unchecked, so nothing is saved.
        assertFalse("not remembered", prefs().getBoolean("rem", false));
        assertStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        LoginActivity skip = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        // Skip opens Main without any login request.
        click(skip, R.id.button_skip);
        assertStarted(MainActivity.class);
    }

    @Test
    public void forgotPasswordSendsEmailAndShowsAnswer() throws Exception {
        // The address is registered first so the reset request can find it. passwordResets must
        // equal it exactly, so the plus sign has to reach the server unchanged.
        String plus = "anjali+treks@example.org";
        RegisterActivity reg = launch(RegisterActivity.class, new Intent(app, RegisterActivity.class));
        fillRegister(reg, "Anjali", plus, "secret");
        click(reg, R.id.button_register);
        settle(2000);
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        click(login, R.id.tv_forgotpass);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.editText_forgetpass);
        android.view.View send = dialog.findViewById(R.id.button_forgetpass);
        // With the field empty, the toast is shown and nothing is sent.
        send.performClick();
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        email.setText("nobody@statushub.example");
        send.performClick();
        settle(2000);
        assertEquals("This email was not found", ShadowToast.getTextOfLatestToast());
        // An unknown address leaves the dialog open for another try. A found address closes it.
        assertTrue(dialog.isShowing());
        email.setText(plus);
        send.performClick();
        settle(2000);
        assertEquals("A new password has been sent to your email", ShadowToast.getTextOfLatestToast());
        assertEquals(java.util.Collections.singletonList(plus), server.passwordResets());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        // The sign-up link starts RegisterActivity, whose intent is launched directly below.
        click(login, R.id.tv_signup);
        RegisterActivity reg = launch(RegisterActivity.class, nextStarted());
        fillRegister(reg, "Asha K", "asha@example.org", "pw+ 1&2");
        click(reg, R.id.button_register);
        settle(2000);
        assertEquals("Registered, please log in", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha K", server.user("asha@example.org").get("name"));
        assertTrue(server.requests().contains("POST statushub.example/api_services/user_register_api.php "
                + "{name=Asha K, email=asha@example.org, password=pw+ 1&2, phone=98765 43210}"));
        assertTrue(reg.isFinishing());
        Intent back = nextStarted();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        LoginActivity again = launch(LoginActivity.class, back);
        type(again, R.id.et_email, "asha@example.org");
        type(again, R.id.et_password, "pw+ 1&2");
        click(again, R.id.button_login);
        settle(2000);
        assertTrue(ApiConfig.loggedIn);
        // The test server gives the new account id 2 after the demo account, which has id 1.
        assertEquals("2", ApiConfig.userId);
        assertStarted(MainActivity.class);
        assertTrue(server.requests().contains(LOGIN + "{email=asha@example.org, password=pw+ 1&2}"));
    }

    static void fillRegister(RegisterActivity reg, String name, String email, String pass) {
        type(reg, R.id.et_regis_name, name);
        type(reg, R.id.et_regis_email, email);
        type(reg, R.id.et_regis_password, pass);
        type(reg, R.id.et_regis_cpassword, pass);
        type(reg, R.id.et_regis_phone, "98765 43210");
    }

    @Test
    public void registerChecksFieldsAndRefusesTakenEmail() throws Exception {
        RegisterActivity reg = launch(RegisterActivity.class, new Intent(app, RegisterActivity.class));
        // A name that is only a space counts as empty.
        fillRegister(reg, " ", "new@example.org", "secret");
        click(reg, R.id.button_register);
        assertEquals("Please enter your name", error(reg, R.id.et_regis_name));
        fillRegister(reg, "New", "new@example.org", "secret");
        type(reg, R.id.et_regis_cpassword, "secret2");
        click(reg, R.id.button_register);
        assertEquals("Passwords do not match", error(reg, R.id.et_regis_cpassword));
        type(reg, R.id.et_regis_cpassword, "secret");
        type(reg, R.id.et_regis_phone, "");
        click(reg, R.id.button_register);
        assertEquals("Please enter your phone number", error(reg, R.id.et_regis_phone));
        assertTrue(server.requests().isEmpty());
        // An upper-cased copy of an existing email is refused as taken, and the existing user's
        // name stays unchanged.
        fillRegister(reg, "Another Demo", DEMO.toUpperCase(), "secret");
        click(reg, R.id.button_register);
        settle(2000);
        assertEquals("This email is already registered", error(reg, R.id.et_regis_email));
        assertEquals("Demo User", server.user(DEMO).get("name"));
        assertFalse(reg.isFinishing());
        assertNull(nextStarted());
        // refused for another reason: says why and stays
        fillRegister(reg, "New", "new@example.org", "secret");
        // "123" passes the checks on the device but the server refuses it. The reason then comes
        // back as a toast, not as a field error.
        type(reg, R.id.et_regis_phone, "123");
        click(reg, R.id.button_register);
        settle(2000);
        assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());
        assertNull(server.user("new@example.org"));
        assertFalse(reg.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void logoutClearsSavedLoginAndOpensLogin() throws Exception {
        remember("demo1234");
        ApiConfig.loggedIn = true;
        ApiConfig.userId = "1";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new SessionManager(host).logout();
        assertFalse(ApiConfig.loggedIn);
        assertEquals("", ApiConfig.userId);
        assertFalse(prefs().getBoolean("rem", true));
        // The defaults "-" would show through if a key were removed. An empty result means all
        // three are stored as empty strings.
        assertEquals("", prefs().getString("user", "-") + prefs().getString("pass", "-") + prefs().getString("uid", "-"));
        Intent i = nextStarted();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        // The exact flags are compared, so the intent must carry no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, i.getFlags());
        assertFalse(i.hasExtra("from"));
        assertTrue(host.isFinishing());
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
    }
}
