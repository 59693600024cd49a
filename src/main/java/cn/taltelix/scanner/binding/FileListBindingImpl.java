/*
 * Binds the file list layout to a FileViewModel: the share, delete and save text views get click
 * actions from the view model's three commands, and the included back bar is rebound alongside.
 * Setters and change callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears the bits under the lock and does the work. Bit 0x1 marks a change
 * reported by the included binding, 0x2 a new view model and 0x4 a full invalidation.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.ui.file.FileViewModel;

public class FileListBindingImpl extends FileListBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // There are seven slots: 0 is the root, 1 to 3 are the save, share and delete views found by
    // tag, 4 is the included common_back_layout, and 5 and 6 are the views looked up by id.
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"common_back_layout"}, new int[] {4}, new int[] {R.layout.common_back_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list_file, 5);
    sViewsWithIds.put(R.id.layout_file_edit, 6);
  }

  private final LinearLayout rootLayout;

  private final TextView shareButton;
  private final TextView deleteButton;
  // Pending rebind bits; -1 marks everything as dirty.
  private long dirtyFlags = -1L;

  public FileListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves field 0 for watching the included back bar, which onFieldChange
    // handles.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[6]
        , (cn.taltelix.scanner.binding.CommonBackLayoutBinding) bindings[4]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.shareButton = (TextView) bindings[2];
    this.shareButton.setTag(null);
    this.deleteButton = (TextView) bindings[3];
    this.deleteButton.setTag(null);
    // The save button arrives from the base class but was tagged, so its tag is cleared here as well.
    this.saveButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so bits set while this pass runs stay for
      // the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.fensario.baselibrary.base.callback.ConditionalAction<java.lang.Boolean> viewModelShareCommand = null;
    FileViewModel viewModel = this.viewModel;
    com.fensario.baselibrary.base.callback.ConditionalAction<java.lang.Boolean> viewModelSaveCommand = null;
    com.fensario.baselibrary.base.callback.ConditionalAction<java.lang.Boolean> viewModelDeleteCommand = null;

    // Mask 0x6 covers both setViewModel (0x2) and invalidateAll (0x4). A change reported only by
    // the back bar (0x1) skips the commands. With a null view model, all three commands stay null
    // and are still passed on below.
    if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel::saveCommand
                    viewModelSaveCommand = viewModel.getSaveCommand();
                    // read viewModel::shareCommand
                    viewModelShareCommand = viewModel.getShareCommand();
                    // read viewModel::deleteCommand
                    viewModelDeleteCommand = viewModel.getDeleteCommand();
                }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.shareButton, viewModelShareCommand, false);
        com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.deleteButton, viewModelDeleteCommand, false);
        com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.saveButton, viewModelSaveCommand, false);
    }
    // The included binding is handed to executeBindingsOn on every pass, whatever bits were set.
    ViewDataBinding.executeBindingsOn(this.commonBack);
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    // The included binding is invalidated too, so hasPendingBindings and the next pass cover both.
    commonBack.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (commonBack.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 3 is the only variable this binding takes. Any other id returns false and the value is
    // ignored.
    if (3 == variableId) {
      setViewModel((FileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(FileViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onCommonBackChanged((CommonBackLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onCommonBackChanged(CommonBackLayoutBinding CommonBackLayout, int fieldId) {
    // Only field id 0 from the included binding marks it dirty; other ids report no change.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
