/*
 * Binds the file search screen to a FileViewModel by giving the clear-history button the model's
 * search-history command as its click action. The private constructor casts a ten-slot view array
 * into the base class's fields, plus two views kept here: the root and the clear button. setModel
 * or setVariable stores the model, sets bit 0x1 and asks for a rebind, while invalidateAll sets
 * bit 0x2. executeBindings copies and clears the flags under this object's monitor, then reapplies
 * the click action when either bit is set.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.ui.file.FileViewModel;

import com.google.android.flexbox.FlexboxLayout;
import com.fensario.baselibrary.base.binding.ViewClickBinder;
import com.fensario.baselibrary.base.callback.ConditionalAction;

public class FileSearchBinding extends FileSearchBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 9 are found by view id. Slot 0, the root, and slot 1, the clear button, have
        // no entry, so mapBindings finds them by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top_view, 2);
        sViewsWithIds.put(R.id.input_search, 3);
        sViewsWithIds.put(R.id.btn_search, 4);
        sViewsWithIds.put(R.id.layout_history, 5);
        sViewsWithIds.put(R.id.search_title, 6);
        sViewsWithIds.put(R.id.search_history, 7);
        sViewsWithIds.put(R.id.list_search_file, 8);
        sViewsWithIds.put(R.id.text_no_search_file, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView clearHistoryButton;

    public FileSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FileSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's parameter order, not in numeric order.
        // For example, slot 4 is the view with id btn_search, slot 3 is input_search and slot 9 is
        // text_no_search_file.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (EditText) bindings[3]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[8]
            , (FlexboxLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearHistoryButton = (ImageView) bindings[1];
        // Clears the binding tags that mapBindings read from the two views kept here, then tags
        // the root with this binding.
        this.clearHistoryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is taken, and the value is cast to FileViewModel, so an object of
        // another type throws ClassCastException. Any other id returns false.
        if (3 == variableId) {
            setModel((cn.taltelix.scanner.ui.file.FileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored and bit 0x1 is set before requestRebind, so the scheduled pass sees
     * both. notifyPropertyChanged(3) informs property callbacks registered on this binding.
     */
    public void setModel(@Nullable FileViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the monitor, so a setModel call made
            // during the pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConditionalAction<Boolean> searchHistoryCommand = null;
        cn.taltelix.scanner.ui.file.FileViewModel model = viewModel;

        // Mask 0x3 covers both a new model and invalidateAll. With a null model the command stays
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                searchHistoryCommand = model.getSearchHistoryCommand();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setModel(null) the flags are 0x1, 0x1 & 0x3 is nonzero, and the
            // button receives a null action.
            ViewClickBinder.setClickAction(this.clearHistoryButton, searchHistoryCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
