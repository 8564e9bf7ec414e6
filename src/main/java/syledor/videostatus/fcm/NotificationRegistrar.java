/*
 * Turns a stored push token into an in-process announcement. Until a token has been saved it sends
 * nothing, so an early call has no effect and the method can simply be called again later.
 */
package syledor.videostatus.fcm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class NotificationRegistrar {

    /**
     * Completes this device's push registration: once the push service has stored its token ("ah_firebase" /
     * "regId"), "registrationComplete" is announced so the main screen subscribes to the "global" topic.
     */
    public static void register(Context context) {
        // Mode 0 is MODE_PRIVATE; a missing key gives the null default, which skips the broadcast.
        String regId = context.getSharedPreferences("ah_firebase", 0).getString("regId", null);
        if (regId != null) {
            Intent registrationComplete = new Intent("registrationComplete");
            registrationComplete.putExtra("token", regId);
            // LocalBroadcastManager delivers only to receivers in this process that are registered
            // for the "registrationComplete" action; the token travels in the "token" extra.
            LocalBroadcastManager.getInstance(context).sendBroadcast(registrationComplete);
        }
    }
}
