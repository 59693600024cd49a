package app.ui.databinding;

import cn.taltelix.scanner.R;

/**
 * Style resource ids of this package, taken from the app's resource table.
 */
public final class Styles {
  /**
   * The name must match the style resource as spelled, or R has no such field.
   */
  public static final int loadding_style = R.style.loadding_style;
}
