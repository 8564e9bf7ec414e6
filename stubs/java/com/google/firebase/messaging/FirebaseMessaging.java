// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (a push service is not rebuilt): subscribeToTopic
// is accepted and no topic is subscribed anywhere.
package com.google.firebase.messaging;

public final class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Returns void here, where Firebase returns a Task.
     */
    public void subscribeToTopic(String topic) {
    }
}
