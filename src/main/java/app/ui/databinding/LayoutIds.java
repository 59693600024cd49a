package app.ui.databinding;

import cn.taltelix.scanner.R;

/**
 * Layout resource ids of this package, taken from the app's resource table.
 */
public final class LayoutIds {
  /**
   * The value is taken from R, so it follows the resource table rather than a fixed number.
   */
  public static final int dialog_simple_confirm = R.layout.dialog_simple_confirm;
}
