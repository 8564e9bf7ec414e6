/*
 * Handles broadcasts for the main activity. After push registration completes, it subscribes to
 * the global topic through Firebase Messaging and asks the activity to log the registration id.
 */
package syledor.videostatus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NotificationReceiver extends BroadcastReceiver {

    private MainActivity activity;

    NotificationReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every received intent must carry an action, since getAction() is compared without a null
        // check.
        if (intent.getAction().equals("registrationComplete")) {
            com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("global");
            activity.logRegistrationId();
        } else if (intent.getAction().equals("pushNotification")) {
            intent.getStringExtra("message");
        }
    }
}
