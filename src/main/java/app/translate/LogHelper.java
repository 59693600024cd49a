/*
 * Writes info-level logcat entries under one fixed tag, prefixing the caller's tag.
 */
package app.translate;

import android.util.Log;

public class LogHelper {

  public static void log(String tag, String content) {
    Log.i("Log_Snaptrans", tag + " : " + content);
  }

}
