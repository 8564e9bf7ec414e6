// Stand-in for Firebase's FirebaseApp (firebase-common, not served): initializeApp keeps one default app for the
// process; nothing is configured or sent anywhere.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    /**
     * Never null here, unlike Firebase when no default options are found.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
