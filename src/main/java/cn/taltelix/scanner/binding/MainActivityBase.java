/*
 * Abstract binding for the main screen: it exposes nine views as public fields, among them the
 * file list, the empty-folder layout, the search button, the app icon and the header texts, and it
 * keeps the MainViewModel slot the subclass fills.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.ui.MainViewModel;

public abstract class MainActivityBase extends ViewDataBinding {

  public final TextView textAppLevel;

  public final ImageButton btnSearch;

  public final ImageView imageAppIcon;

  public final LinearLayout layoutFolderEmpty;

  public final TextView textAppName;

  public final RecyclerView listFile;

  public final TextView layoutTopView;

  public final TextView textQuickCard;

  public final TextView textFileSize;

  protected MainViewModel mViewModel;

  /**
   * The parameter order differs from the field order; since several parameters are TextViews, a
   * swapped argument would still compile and bind the wrong view.
   */
  protected MainActivityBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textQuickCard, ImageButton btnSearch, ImageView imageAppIcon,
      LinearLayout layoutFolderEmpty, TextView layoutTopView, RecyclerView listFile,
      TextView textAppLevel, TextView textAppName, TextView textFileSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textQuickCard = textQuickCard;
    this.btnSearch = btnSearch;
    this.imageAppIcon = imageAppIcon;
    this.layoutFolderEmpty = layoutFolderEmpty;
    this.layoutTopView = layoutTopView;
    this.listFile = listFile;
    this.textAppLevel = textAppLevel;
    this.textAppName = textAppName;
    this.textFileSize = textFileSize;
  }
}
