/*
 * A Rhino scriptable object whose JavaScript class name is util.
 */
package app.translate.js;

import org.mozilla.javascript.ScriptableObject;

public final class UtilModule extends ScriptableObject {

  @Override
  public String getClassName() {
    return "util";
  }

}
