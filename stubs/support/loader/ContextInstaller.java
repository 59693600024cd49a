// Stand-in for a MultiDex-like installer (not served): this runtime loads every dex itself, so there is nothing to install.
package support.loader;

import android.app.Application;

public final class ContextInstaller {
    private ContextInstaller() {
    }

    public static void install(Application application) {
    }
}
