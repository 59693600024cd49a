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
  public final TextView titleText;

  public final EditText fileNameEdit;

  public final RelativeLayout editLayout;

  public final TextView cancelText;

  public final RecyclerView tagList;

  public final FlexboxLayout tagsLayout;

  public final TextView saveText;

  public final TextView hintText;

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
    this.titleText = titleText;
    this.fileNameEdit = fileNameEdit;
    this.editLayout = editLayout;
    this.cancelText = cancelText;
    this.tagList = tagList;
    this.tagsLayout = tagsLayout;
    this.saveText = saveText;
    this.hintText = hintText;
  }
}
