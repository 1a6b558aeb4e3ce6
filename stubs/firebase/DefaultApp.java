// Stand-in for the default Firebase app (FirebaseApp, named DefaultApp in this tree), not the real SDK:
// plain and offline, only the members this app calls.
package firebase;

import android.app.ActivityThread;
import android.content.Context;

public final class DefaultApp {
    private static DefaultApp instance;
    private final Context context;

    private DefaultApp(Context context) { this.context = context; }

    /** The process's Application stands in for the provider that starts the real one. */
    public static synchronized DefaultApp getInstance() {
        Context app = ActivityThread.currentApplication();
        if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        if (instance == null || instance.context != app) instance = new DefaultApp(app);
        return instance;
    }

    public void checkState() {}

    public Context getContext() { return context; }
}
