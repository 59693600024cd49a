/*
 * Fills one search result row from a FileSearchResult: name, cover image, time and count. setItem
 * stores the item, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. If either
 * bit is set, executeBindings reads the item's fields, loads a default cover drawable for names
 * longer than six characters and writes all five values to the views. A null item leaves every
 * text and image value null.
 */
package cn.taltelix.scanner.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.bean.FileSearchResult;

public class FileSearchItemBinding extends FileSearchItemBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id table; all five slots are filled from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView4;

    public FileSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FileSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the name text and slot 1 the cover image, in the order the base constructor
        // expects.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.textName.setTag(null);
        this.imageCover.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);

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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the row item; any other id is refused with false.
        if (2 == variableId) {
            setItem((FileSearchResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(FileSearchResult Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records the new item; ORing keeps any bit already waiting.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // The flags are taken and zeroed together under the lock, so bits set during the pass
            // wait for the next one.
            mDirtyFlags = 0;
        }
        Bitmap ItemCoverImg = null;
        java.lang.String ItemName = null;
        boolean ItemNameLength6 = false;
        java.lang.String ItemCount = null;
        java.lang.String ItemCountInt = null;
        java.lang.String ItemTime = null;
        FileSearchResult Item = this.mItem;
        Drawable imageCoverAndroidDrawableDrawableImageCoverBgImageDefault = null;

        // Mask 0x3 covers both the item bit and the invalidate bit, so either one refreshes the
        // whole row.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item skips the getters and leaves the name, time, count and bitmap null.
                if (Item != null) {
                    // read Item.count
                    ItemCount = Item.getCount();
                    // read Item.coverImg
                    ItemCoverImg = Item.getCoverImg();
                    // read Item.name
                    ItemName = Item.getName();
                    // read Item.time
                    ItemTime = Item.getTime();
                }


                // read Item.count; a null count leaves the text empty
                ItemCountInt = ItemCount;


                // read Item.name.length()
                ItemNameLength6 = (ItemName!=null ? ItemName.length() : 0) > 6;
            // A null name counts as length 0, so it takes the short-name branch.
            if((dirtyFlags & 0x3L) != 0) {
                if(ItemNameLength6) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Example: a seven-character name such as "Invoice" loads bg_image_default here,
                // while "Notes" with five characters leaves the drawable null.
                if (ItemNameLength6) {
                        // read @drawable/bg_image_default
                        imageCoverAndroidDrawableDrawableImageCoverBgImageDefault = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageCover.getContext(), R.drawable.bg_image_default);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Order matters: the drawable goes on the image view first, so the cover bitmap set
            // after it is the one shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, ItemName);
            // The drawable may be null here, which is the case for any name of six characters or
            // fewer.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageCover, imageCoverAndroidDrawableDrawableImageCoverBgImageDefault);
            com.fensario.baselibrary.base.image.ImageUtils.setImageBitmap(this.imageCover, ItemCoverImg);
            // mboundView3 gets the time and mboundView4 the count string as read, with no number
            // formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ItemTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ItemCountInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}
