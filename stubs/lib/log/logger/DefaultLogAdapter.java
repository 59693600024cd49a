// Stand-in for a pluggable logger's default adapter (not served): writes to android.util.Log.
package lib.log.logger;

import android.util.Log;

public final class DefaultLogAdapter implements LogAdapter {
    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
