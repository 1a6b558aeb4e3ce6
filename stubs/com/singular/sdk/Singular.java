// Stand-in for the Singular attribution SDK (com.singular.sdk), not the real SDK: offline; events and
// ad revenue are kept in order for tests to read, nothing is sent.
package com.singular.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;

public final class Singular {
    public static final class Event {
        public final String name;
        public final JSONObject args;

        Event(String name, JSONObject args) { this.name = name; this.args = args; }

        @Override public String toString() { return name + " " + args; }
    }

    /** Stand-in only: what the app reported, in order (ad revenue is kept as "__ADMON_USER_LEVEL_REVENUE__"). */
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private static boolean initialized;

    private Singular() {}

    /** Offline there is no attribution: the handler hears an empty map; a deep link on the intent is resolved at once. */
    public static boolean init(Context context, SingularConfig config) {
        initialized = true;
        Handler main = new Handler(Looper.getMainLooper());
        if (config.attributionHandler != null)
            main.post(() -> config.attributionHandler.onDeviceAttributionInfoReceived(new java.util.HashMap<>()));
        Uri data = config.linkIntent == null ? null : config.linkIntent.getData();
        // No deferred links: only a link on the launch intent reaches the handler, always marked
        // not deferred.
        if (config.linkHandler != null && data != null)
            main.post(() -> config.linkHandler.onResolved(new SingularLinkParams(data.toString(), data.getQueryParameter("_p"), false)));
        // Always returns true; the SDK's init can report failure with false.
        return true;
    }

    public static boolean isInitialized() { return initialized; }

    public static boolean event(String name) { return eventJSON(name, new JSONObject()); }

    /** Pairs of name, value; a single JSONObject argument is taken as the attributes. */
    public static boolean event(String name, Object... args) {
        if (args.length == 1 && args[0] instanceof JSONObject) return eventJSON(name, (JSONObject) args[0]);
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < args.length; i += 2) json.put(String.valueOf(args[i]), args[i + 1]);
        } catch (Exception ignored) {
        }
        return eventJSON(name, json);
    }

    public static boolean eventJSON(String name, JSONObject args) {
        events.add(new Event(name, args));
        return true;
    }

    public static void adRevenue(SingularAdData data) {
        eventJSON("__ADMON_USER_LEVEL_REVENUE__", data);
    }
}
