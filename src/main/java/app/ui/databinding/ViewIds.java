package app.ui.databinding;

import cn.taltelix.scanner.R;

/**
 * View ids of this package, taken from the app's resource table.
 */
public final class ViewIds {
  /**
   * Each value comes from R.id, so renaming a view id in the layout breaks compilation here.
   */
  public static final int btn_no = R.id.btn_no;

  public static final int btn_yes = R.id.btn_yes;

  public static final int layout_top_view = R.id.layout_top_view;

  public static final int text_content = R.id.text_content;

  public static final int text_title = R.id.text_title;
}
