// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), not the real SDK:
// offline; it keeps every event it is given, in order, for tests to read.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) { this.name = name; this.params = params; }

        @Override public String toString() { return name + (params == null ? "" : " " + params); }
    }

    private static FirebaseAnalytics instance;
    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {}

    /**
     * The context goes unused here, unlike in the SDK.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    /** Stand-in only: the events logged so far. */
    public List<Event> getEvents() { return events; }
}
