package app.log;

import android.util.Log;

/**
 * The translation library's logger: every line goes to logcat under one tag.
 */
public final class Logger {

  /**
   * Filter logcat on this tag to see every line the library writes, at any level.
   */
  private static final String TAG = "translatelib";

  private Logger() {
  }

  public static void info(String msg) {
    Log.i(TAG, msg);
  }

  public static void debug(String msg) {
    Log.d(TAG, msg);
  }

  public static void error(String msg) {
    Log.e(TAG, msg);
  }

  public static void error(String msg, Throwable t) {
    Log.e(TAG, msg, t);
  }
}
