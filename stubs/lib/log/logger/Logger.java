// Stand-in for a logger with pluggable adapters (not served): hands each line to every added adapter.
package lib.log.logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {
    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void log(int priority, String tag, String message) {
        for (LogAdapter adapter : adapters) {
            adapter.log(priority, tag, message);
        }
    }
}
