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
 * Base binding for the file edit screen.
 */
public abstract class FileEditBinding extends ViewDataBinding {
  public final TextView btnSearch;

  public final EditText inputSearch;

  public final RelativeLayout layoutHistory;

  public final TextView cancelText;

  public final RecyclerView listSearchFile;

  public final FlexboxLayout searchHistory;

  public final TextView saveText;

  public final TextView textNoSearchFile;

  /**
   * Declared here, but set by no code in this file.
   */
  protected FileViewModel viewModel;

  /**
   * The caller must give views in this parameter order; the fields are final and cannot be
   * rebound.
   */
  protected FileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, EditText fileNameEdit,
      RelativeLayout editLayout, TextView cancelText,
      RecyclerView tagList, FlexboxLayout tagsLayout, TextView saveText,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = titleText;
    this.inputSearch = fileNameEdit;
    this.layoutHistory = editLayout;
    this.cancelText = cancelText;
    this.listSearchFile = tagList;
    this.searchHistory = tagsLayout;
    this.saveText = saveText;
    this.textNoSearchFile = hintText;
  }
}
