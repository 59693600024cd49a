/*
 * Abstract binding holder for a file list screen with an included back-bar binding, a
 * RecyclerView, an edit strip and a save button, plus a FileViewModel that subclasses set and
 * read.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.ui.file.FileViewModel;

public abstract class FileListBinding extends ViewDataBinding {
  public final LinearLayout layoutFileEdit;

  public final CommonBackLayoutBinding commonBack;

  public final RecyclerView listFile;

  public final TextView saveButton;

  protected FileViewModel viewModel;

  protected FileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutFileEdit, CommonBackLayoutBinding commonBack,
      RecyclerView listFile, TextView saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFileEdit = layoutFileEdit;
    this.commonBack = commonBack;
    // The included binding is registered as contained so its rebind requests go through this
    // binding.
    setContainedBinding(this.commonBack);
    this.listFile = listFile;
    this.saveButton = saveButton;
  }
}
