// Stand-in for Firebase Cloud Messaging's client, which needs Google Play services: it belongs to the
// default FirebaseApp and records the topics that the app subscribes to.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Only records the topic, while Firebase's call returns a Task and subscribes through its
     * servers.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
