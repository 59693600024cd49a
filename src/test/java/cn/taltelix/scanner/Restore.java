package cn.taltelix.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: the system ends the process behind a stopped screen, then brings the screen back from its saved state. */
public final class Restore {
    private Restore() {
    }

    /** staticsLost clears what the ended process held in static fields. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> afterProcessDeath(ActivityController<T> screen, Runnable staticsLost) {
        Bundle state = new Bundle();
        // This order follows the system: pause, stop, save state, then destroy.
        screen.pause().stop().saveInstanceState(state).destroy();
        // Statics are cleared after destroy and before rebuilding, as a fresh process starts with
        // them empty.
        staticsLost.run();
        // The same class and intent are rebuilt. setup(state) hands the saved Bundle to the new
        // instance.
        ActivityController<T> restored = Robolectric.buildActivity((Class<T>) screen.get().getClass(), screen.get().getIntent()).setup(state);
        // Idling runs work the restored screen posted, so callers see it settled.
        shadowOf(Looper.getMainLooper()).idle();
        return restored;
    }
}
