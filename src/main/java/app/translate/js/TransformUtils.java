/*
 * Null-guards its inputs and delegates to RhinoJsUtils.INSTANCE. Each method returns null when a
 * required argument is null, and otherwise returns whatever the delegate returns.
 */
package app.translate.js;

import android.content.Context;

public final class TransformUtils {
  public static final TransformUtils instance = new TransformUtils();

  private TransformUtils() {
  }

  public final String transform(String expression) {
    return expression != null ? RhinoJsUtils.INSTANCE.evaluate(expression) : null;
  }

  public final String transformWithContext(Context androidContext, String text, String tkk) {
      // Both text and tkk must be non-null. The Android context is passed through as given.
      return text!=null&&tkk!=null?RhinoJsUtils.INSTANCE.computeTk(androidContext,text,tkk):null;
  }
}
