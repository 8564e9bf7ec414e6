/*
 * Runs the launch screen. It hides the status bar, checks the location, read-storage and
 * write-storage permissions, loads saved login values from the "login" preferences, and schedules
 * SplashNavigator to run after 3000 ms. When permissions are missing, it requests them with code
 * 200. onRequestPermissionsResult then either moves on or first shows a rationale dialog. Every
 * path that moves on goes through startNextScreen.
 */
package syledor.videostatus.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import syledor.videostatus.utils.ApiConfig;
import syledor.videostatus.utils.SessionManager;
import justcool.lovevideostatus.lovestatus.dpandstatus.lyricalvideostatus.R;

public class SplashActivity extends android.support.v7.app.AppCompatActivity
{
    /**
     * These fields are filled from the "login" preferences in onCreate, and their defaults apply
     * when the keys are missing.
     */
    String savedUser = "";
    String savedPass = "";
    ProgressBar progressBar;
    Boolean rememberMe = Boolean.valueOf(false);
    SessionManager networkHelper;
    Boolean firstLaunch = Boolean.valueOf(true);
    private RelativeLayout rootLayout;
    private SharedPreferences preferences;

    private void startNextScreen()
    {
        // Each call posts a new delayed SplashNavigator, and nothing cancels an earlier one.
        new Handler().postDelayed(new SplashNavigator(this), 3000L);
    }

    private boolean checkPermissions()
    {
        boolean locationPermGranted;
        boolean readPermGranted;
        boolean writePermGranted;

        // 0 is PERMISSION_GRANTED, and all three permissions must be granted for checkPermissions
        // to return true.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            locationPermGranted = true;
        }
        else {
            locationPermGranted = false;
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            readPermGranted = true;
        }
        else {
            readPermGranted = false;
        }

        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            writePermGranted = true;
        }
        else {
            writePermGranted = false;
        }
        return (locationPermGranted) && (readPermGranted) && (writePermGranted);
    }

    void requestStoragePermissions()
    {
        // Order matters: onRequestPermissionsResult reads index 0 as location, 1 as read storage
        // and 2 as write storage.
        ActivityCompat.requestPermissions(this,
                new String[] { "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                },
                200);
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_splash);
        this.rootLayout = ((RelativeLayout)findViewById(R.id.activity_splash));
        this.networkHelper = new SessionManager(this);
        SessionManager.setToolbarElevation((Toolbar) null);

        // Below API 16 the window fullscreen flag is used, because the system UI fullscreen flag
        // exists only from API 16 on.
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else {
            View decorView=getWindow().getDecorView();
            int uiOptions=View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        if (!checkPermissions()) {
            requestStoragePermissions();
        }
        this.progressBar = ((ProgressBar)findViewById(R.id.progressbar_login));
        preferences = this.getSharedPreferences("login", 0);
        preferences.edit();
        // Defaults are first launch true, remember false, and empty user, password and uid.
        firstLaunch = preferences.getBoolean("appfirst", true);
        rememberMe=preferences.getBoolean("rem",false);
        savedUser = preferences.getString("user", "");
        savedPass = preferences.getString("pass", "");
        // The uid is stored in the static ApiConfig.userId, where other code can read it.
        ApiConfig.userId=preferences.getString("uid","");

        if(this.checkPermissions()) {
            this.startNextScreen();
        }
        else this.requestStoragePermissions();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 200:

                // An empty result array skips everything, so no next screen is scheduled.
                if (grantResults.length > 0)
                {
                    boolean allPermGranted;
                    boolean locationPermGranted;
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                        locationPermGranted = true;
                    }
                    else
                    {
                        locationPermGranted = false;
                    }
                    // The result counts as granted only when all three results, in request order,
                    // are PERMISSION_GRANTED.
                    allPermGranted = locationPermGranted && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    if (allPermGranted)
                    {
                        startNextScreen();
                        Snackbar.make(this.rootLayout, "Permission Granted.", Snackbar.LENGTH_LONG).show();
                    }
                    else
                    {
                        // Even after a denial the screen still moves on; the dialog branch only
                        // puts that step behind a choice.
                        Snackbar.make(this.rootLayout, "Permission" + " Denied, You cannot access location data and camera.", Snackbar.LENGTH_LONG).show();
                        if (Build.VERSION.SDK_INT >= 23) {
                            // The rationale is checked for location only. OK goes to
                            // PermissionRationaleListener, and Cancel schedules the next screen.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
                            {
                                PermissionRationaleListener listener = new PermissionRationaleListener(this);
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage("You need to allow access to both the permissions").setPositiveButton("OK", listener).setNegativeButton("Cancel", (dialog, which) -> startNextScreen()).setCancelable(false).create().show();
                                // The return skips the startNextScreen call below, so this path
                                // does not schedule the next screen a second time.
                                return;
                            }
                        }
                        startNextScreen();
                    }
                }
                break;
            default:
                break;
        }
    }
}
