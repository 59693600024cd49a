package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.ui.MainViewModel;

/**
 * Base binding for the main screen, holding the views that code outside the binding reaches
 * directly.
 */
public abstract class FragmentMainBase extends ViewDataBinding {

  public final TextView textAppLevel;

  public final ImageButton btnMenu;

  public final ImageView imageAppIcon;

  public final LinearLayout layoutFolderEmpty;

  public final TextView textAppName;

  public final RecyclerView listFile;

  public final TextView textFileCount;

  public final TextView textTitle;

  public final TextView textSubtitle;

  /**
   * Set through setViewModel in the subclass; may be null.
   */
  protected MainViewModel mViewModel;

  /**
   * The local field count is passed through to ViewDataBinding unchanged.
   */
  protected FragmentMainBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textAppLevel, ImageButton btnMenu, ImageView imageAppIcon,
      LinearLayout layoutFolderEmpty, TextView textAppName, RecyclerView listFile,
      TextView textFileCount, TextView textTitle, TextView textSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textAppLevel = textAppLevel;
    this.btnMenu = btnMenu;
    this.imageAppIcon = imageAppIcon;
    this.layoutFolderEmpty = layoutFolderEmpty;
    this.textAppName = textAppName;
    this.listFile = listFile;
    this.textFileCount = textFileCount;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
  }
}
