package app.translate.js;

import android.content.Context;

public final class TransformUtils {
  public static final TransformUtils instance = new TransformUtils();

  private TransformUtils() {
  }

  /**
   * Null input returns null without invoking the script engine.
   */
  public final String transform(String param) {
    String result = null;
    if (param != null) {
        return RhinoJsUtils.INSTANCE.evaluate(param);
    }
    return result;
  }

  public final String transformWithContext(Context androidContext, String param1, String param2) {
      // Returns null unless both strings are present; otherwise hands them to the Rhino token
      // computation.
      return param1!=null&&param2!=null?RhinoJsUtils.INSTANCE.computeTk(androidContext,param1,param2):null;
  }
}
