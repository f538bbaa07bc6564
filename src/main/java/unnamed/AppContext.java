/*
 * Android Application subclass that keeps the running instance in a static field so other classes
 * can reach a Context.
 */
package unnamed;

import android.app.Application;

public final class AppContext extends Application {
    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so get returns null until the platform has run onCreate for this process.
        instance = this;
    }

    public static AppContext get() {
        return instance;
    }
}
