/*
 * Shows a MoreCardData in a row. The name goes into one text view, and the card's width and
 * height, formatted through the camera_cover_size string, go into another that is hidden when the
 * width is not positive. setCard and invalidateAll only set dirty bits and schedule a rebind, and
 * executeBindings reads and clears the bits and applies the values.
 */
package cn.taltelix.scanner.binding;

import android.util.Size;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.bean.MoreCardData;

public class MoreCardBindingImpl extends MoreCardBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the divider has an id. Slots 1 and 2, the name and size views, are found by their
    // binding tags.
    sViewsWithIds.put(R.id.divider, 3);
  }

  private final RelativeLayout rootLayout;

  private final TextView name;
  private final TextView size;
  // Pending rebind bits; -1 marks everything as dirty.
  private long dirtyFlags = -1L;

  public MoreCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MoreCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[3]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.name = (TextView) bindings[1];
    this.name.setTag(null);
    this.size = (TextView) bindings[2];
    this.size.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int widthInt = 0;
    int heightInt = 0;
    String nameCard = null;
    String sizeText = null;
    int sizeVisibility = View.VISIBLE;
    Size cardSize = null;

    MoreCardData card = this.card;

    // Bit 0x1 comes from setCard and 0x2 from invalidateAll, and either one recomputes all three
    // values.
    if ((dirtyFlags & 0x3L) != 0) {
        if (card != null) {
          // read card.size
          cardSize = card.getSize();
          // read card.name
          nameCard = card.getName();
        }
        // A null card or a null size leaves width and height at 0. Such a card gets the text for 0
        // by 0, and the view is hidden.
        if(cardSize != null) {
          // read card.size.width
          widthInt = cardSize.getWidth();
          // read card.size.height
          heightInt = cardSize.getHeight();
        }
        boolean widthGreaterThan0 = widthInt > 0;
        // The size text is formatted even while the view stays hidden.
        sizeText = String.format(size.getResources().getString(R.string.camera_cover_size), widthInt, heightInt);
        if((dirtyFlags & 0x3L) != 0) {
          if(widthGreaterThan0) {
            dirtyFlags |= 0x8L;
          }
          else {
            dirtyFlags |= 0x4L;
          }
        }
        // Visibility depends on the width alone: a 1920 by 1080 size stays VISIBLE, while width 0
        // with height 1080 is GONE.
        if(!widthGreaterThan0) {
          sizeVisibility = View.GONE;
        }
    }
    // The views are touched only when 0x1 or 0x2 was set; with neither, the defaults above are
    // never applied.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.name, nameCard);
      TextViewBindingAdapter.setText(this.size, sizeText);
      this.size.setVisibility(sizeVisibility);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setCard((MoreCardData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCard(MoreCardData card) {
    this.card = card;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Id 1 matches the id that setVariable routes to setCard.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
