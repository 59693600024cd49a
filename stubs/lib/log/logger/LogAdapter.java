// Stand-in for a pluggable logger's adapter type (not served): one output for the log lines.
package lib.log.logger;

public interface LogAdapter {
    void log(int priority, String tag, String message);
}
