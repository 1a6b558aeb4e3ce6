// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), not the real SDK:
// offline; the token is made on the device, subscribed topics are kept for tests to read.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    /**
     * A random 32-digit hex string made on the device; the SDK gets its token from the FCM
     * backend.
     */
    private final String token = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() { return Tasks.forResult(token); }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** Stand-in only: the topics subscribed so far. */
    public Set<String> getTopics() { return topics; }
}
