// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (obfuscated name a_2; a push service is not rebuilt):
// a() is getInstance(), a(String) is subscribeToTopic(String); no topic is subscribed anywhere.
package com.google.firebase.messaging;

public final class a_2 {

    private static a_2 instance;

    private a_2() {
    }

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(String topic) {
    }
}
