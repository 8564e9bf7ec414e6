/*
 * Takes a one-time snapshot of the position in its constructor. It checks which of the GPS and
 * network providers are enabled and prefers the network provider's last known fix, falling back to
 * GPS. The result goes into fields that the getters return unchanged. No location updates are
 * requested, so the values never change after construction. showSettingsAlert() is a separate
 * static helper that asks the user to turn location on.
 */
package syledor.videostatus.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the device's last known position from the network and GPS providers when it is created.
 */
public class GpsTracker {
    /**
     * True when either provider is enabled, even if neither had a cached fix, so true does not
     * promise a non-zero position.
     */
    private boolean canGetLocation;
    /**
     * Stays 0.0 until a fix is found; 0, 0 is also a real point, so a missing fix cannot be told
     * apart by value alone.
     */
    private double latitude;
    private double longitude;

    public GpsTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        this.canGetLocation = gpsEnabled || networkEnabled;
        try {
            // Network first. With both providers on and both holding a fix, the network fix wins.
            // Example: with network off and GPS on, location starts null and the GPS fix is read
            // instead.
            Location location = networkEnabled ? locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
            if (location == null && gpsEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location != null) {
                this.latitude = location.getLatitude();
                this.longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            // Location permission not granted: the position stays 0, 0.
            e.printStackTrace();
        }
    }

    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    /**
     * Tells the user that location is off and offers to open the location settings.
     */
    public static void showSettingsAlert(final Context context) {
        // Needs an Activity context: the dialog attaches to its window, and the settings screen is
        // started from the same context.
        new AlertDialog.Builder(context)
                .setTitle("GPS settings")
                .setMessage("GPS is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog's button dismisses the dialog by itself after this runs.
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
