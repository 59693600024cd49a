/*
 * Binds the main screen to a MainViewModel. Six commands from the view model become click actions
 * on the quick-card label, the search button, the app icon and four card layouts, and the four
 * card images get a fixed aspect ratio. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2,
 * and executeBindings takes and clears those bits under the lock. The click actions are rebound
 * when either bit is set. The aspect ratios are set only when the invalidate bit is set, which
 * happens in the constructor and on later invalidateAll calls.
 */
package cn.taltelix.scanner.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.ui.MainViewModel;

public class MainActivityBinding extends MainActivityBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 12 to 17; slots 0 to 11 come from binding tags, which the
        // constructor clears.
        sViewsWithIds.put(R.id.layout_top_view, 12);

        sViewsWithIds.put(R.id.text_app_name, 13);

        sViewsWithIds.put(R.id.text_app_level, 14);

        sViewsWithIds.put(R.id.text_file_size, 15);

        sViewsWithIds.put(R.id.list_file, 16);

        sViewsWithIds.put(R.id.layout_folder_empty, 17);


    }
    // views
    private final LinearLayout mboundView0;
    private final RelativeLayout layoutCardOne;
    private final ImageView imageCardOne;
    private final RelativeLayout layoutCardTwo;
    private final ImageView imageCardTwo;
    private final RelativeLayout layoutCardThree;
    private final ImageView imageCardThree;
    private final RelativeLayout layoutCardFour;
    private final ImageView imageCardFour;

    public MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: 0 is the root, 1 the app icon, 2 to 9 the four card layouts each
        // followed by its image, 10 the search button, 11 the quick-card label and 12 to 17 the
        // id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (ImageButton) bindings[10]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[12]
            , (RecyclerView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            );
        // Only the views found by tag have their tags cleared; the six id-mapped views are left as
        // they are.
        this.textQuickCard.setTag(null);
        this.btnSearch.setTag(null);
        this.imageAppIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutCardOne = (RelativeLayout) bindings[2];
        this.layoutCardOne.setTag(null);
        this.imageCardOne = (ImageView) bindings[3];
        this.imageCardOne.setTag(null);
        this.layoutCardTwo = (RelativeLayout) bindings[4];
        this.layoutCardTwo.setTag(null);
        this.imageCardTwo = (ImageView) bindings[5];
        this.imageCardTwo.setTag(null);
        this.layoutCardThree = (RelativeLayout) bindings[6];
        this.layoutCardThree.setTag(null);
        this.imageCardThree = (ImageView) bindings[7];
        this.imageCardThree.setTag(null);
        this.layoutCardFour = (RelativeLayout) bindings[8];
        this.layoutCardFour.setTag(null);
        this.imageCardFour = (ImageView) bindings[9];
        this.imageCardFour.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: invalidateAll gives 0x2, which passes both the 0x3 and the 0x2 tests,
                // so the actions and the aspect ratios are set; setViewModel alone gives 0x1,
                // which passes only 0x3, so the ratios are not applied again.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the view model; other ids return false.
        if (3 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is ORed in so a waiting invalidate bit is kept.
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step leaves bits set during the pass for
            // the next one.
            mDirtyFlags = 0;
        }
        com.fensario.baselibrary.base.callback.ConditionalAction<java.lang.Boolean> TextCommandAction = null;
        com.fensario.baselibrary.base.callback.ConditionalAction<java.lang.Boolean> LoginCommandAction = null;
        MainViewModel ViewModel = this.mViewModel;
        com.fensario.baselibrary.base.callback.ConditionalAction<java.lang.Boolean> CardCommandAction = null;
        com.fensario.baselibrary.base.callback.ConditionalAction<java.lang.Boolean> FileSearchCommandAction = null;
        com.fensario.baselibrary.base.callback.ConditionalAction<java.lang.Boolean> PictureCommandAction = null;
        com.fensario.baselibrary.base.callback.ConditionalAction<java.lang.Boolean> ExcelCommandAction = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without a view model all six actions stay null, and they are still handed to the
                // click binder.
                if (ViewModel != null) {
                    // read ViewModel.TextCommand
                    TextCommandAction = ViewModel.getTextCommand();
                    // read ViewModel.LoginCommand
                    LoginCommandAction = ViewModel.getLoginCommand();
                    // read ViewModel.CardCommand
                    CardCommandAction = ViewModel.getCardCommand();
                    // read ViewModel.FileSearchCommand
                    FileSearchCommandAction = ViewModel.getFileSearchCommand();
                    // read ViewModel.PictureCommand
                    PictureCommandAction = ViewModel.getPictureCommand();
                    // read ViewModel.ExcelCommand
                    ExcelCommandAction = ViewModel.getExcelCommand();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The label in slot 11 and the first card share the card command.
            com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.textQuickCard, CardCommandAction, false);
            // The search button runs the file search command and the app icon runs the login
            // command.
            com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.btnSearch, FileSearchCommandAction, false);
            com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.imageAppIcon, LoginCommandAction, false);
            com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.layoutCardOne, CardCommandAction, false);
            // Cards two, three and four carry the text, picture and excel commands in turn.
            com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.layoutCardTwo, TextCommandAction, false);
            com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.layoutCardThree, PictureCommandAction, false);
            com.fensario.baselibrary.base.binding.ViewClickBinder.setClickAction(this.layoutCardFour, ExcelCommandAction, false);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // All four card images get the same fixed ratio.
            com.fensario.baselibrary.base.image.ImageUtils.setAspectRatio(this.imageCardOne, 1.9752066135406494);
            com.fensario.baselibrary.base.image.ImageUtils.setAspectRatio(this.imageCardTwo, 1.9752066135406494);
            com.fensario.baselibrary.base.image.ImageUtils.setAspectRatio(this.imageCardThree, 1.9752066135406494);
            com.fensario.baselibrary.base.image.ImageUtils.setAspectRatio(this.imageCardFour, 1.9752066135406494);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
