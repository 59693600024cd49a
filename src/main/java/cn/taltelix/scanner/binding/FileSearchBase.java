/*
 * Abstract binding holder for a file search screen. It keeps a search EditText and button, a
 * history area holding a FlexboxLayout, a result RecyclerView, a title and a no-result text view.
 * The constructor passes component, root and field count up to ViewDataBinding and stores each
 * view as given.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.ui.file.FileViewModel;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Base binding for the file search screen.
 */
public abstract class FileSearchBase extends ViewDataBinding {
  public final TextView btnSearch;

  public final EditText inputSearch;

  public final RelativeLayout layoutHistory;

  public final TextView layoutTopView;

  public final RecyclerView listSearchFile;

  /**
   * FlexboxLayout comes from the Google flexbox library and wraps its children onto new lines.
   */
  public final FlexboxLayout searchHistory;

  public final TextView searchTitle;

  public final TextView textNoSearchFile;

  /**
   * This constructor does not set it, so it stays null until a subclass assigns it.
   */
  protected FileViewModel viewModel;

  protected FileSearchBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSearch, EditText inputSearch,
      RelativeLayout layoutHistory, TextView layoutTopView,
      RecyclerView listSearchFile, FlexboxLayout searchHistory, TextView searchTitle,
      TextView textNoSearchFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.inputSearch = inputSearch;
    this.layoutHistory = layoutHistory;
    this.layoutTopView = layoutTopView;
    this.listSearchFile = listSearchFile;
    this.searchHistory = searchHistory;
    this.searchTitle = searchTitle;
    this.textNoSearchFile = textNoSearchFile;
  }
}
