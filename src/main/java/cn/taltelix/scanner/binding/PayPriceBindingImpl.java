/*
 * Renders one price option from a PayPriceData: the title and tag text, the visibility of the tag
 * and of the default badge, and a background that marks the option as selected. There is no
 * view-id table, so mapBindings finds all four views by their binding tags, and the constructor
 * then clears those tags. setPayPrice stores the data and sets bit 0x1, invalidateAll sets 0x2,
 * and executeBindings recomputes everything when either is set. This binding observes none of the
 * data's fields, so later edits to them appear only after setPayPrice or invalidateAll is called
 * again.
 */
package cn.taltelix.scanner.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.bean.PayPriceData;

public class PayPriceBindingImpl extends PayPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With a null table, every slot comes from a binding tag in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView tagView;
    @NonNull
    private final TextView defaultTagView;

    public PayPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PayPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the title, goes to the base. Slots 0, 1 and 3, the root, the default badge and
        // the tag view, are kept here.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.defaultTagView = (TextView) bindings[1];
        this.defaultTagView.setTag(null);
        this.tagView = (TextView) bindings[3];
        this.tagView.setTag(null);
        // The title's tag is cleared here too, because the base constructor only stores the view.
        this.titleView.setTag(null);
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
        // Only id 1 is accepted. The value is cast to PayPriceData, so an object of another type
        // throws ClassCastException.
        if (1 == variableId) {
            setPayPrice((PayPriceData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPayPrice(@Nullable PayPriceData PayPrice) {
        this.payPrice = PayPrice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            mDirtyFlags = 0;
        }
        boolean payPriceIsselect = false;
        int payPriceIsdefault = 0;
        String payPriceTaginfo = null;
        String payPricePtitle = null;
        PayPriceData payPrice = this.payPrice;
        Drawable payPriceIsselectRootLayoutContextGetDrawableBgFrameWhiteGreenRootLayoutContextGetDrawableBgWhiteCorner = null;
        boolean textUtilsIsEmptyPayPriceTaginfo = false;
        boolean payPriceIsdefaultEqualsN1 = false;
        int textUtilsIsEmptyPayPriceTaginfoViewGoneViewVisible = 0;
        int payPriceIsdefaultEqualsN1ViewVisibleViewGone = 0;

        // Mask 0x3 means a new payPrice or invalidateAll. Inside, the background is chosen from
        // isselect: bg_frame_white_green when selected and bg_white_corner otherwise, both loaded
        // through AppCompatResources with the root view's context.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null payPrice leaves the defaults: not selected, no tag text, isdefault 0 and
                // no title.
                if (payPrice != null) {
                    // read payPrice.isselect
                    payPriceIsselect = payPrice.isSelect();
                    // read payPrice.taginfo
                    payPriceTaginfo = payPrice.getTaginfo();
                    // read payPrice.isdefault
                    payPriceIsdefault = payPrice.getIsdefault();
                    // read payPrice.ptitle
                    payPricePtitle = payPrice.getPtitle();
                }
            // Bits 0x4 to 0x80 only note branches in the local copy and are never written back to
            // mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(payPriceIsselect) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read payPrice.isselect ? @drawable/bg_frame_white_green : @drawable/bg_white_corner
                payPriceIsselectRootLayoutContextGetDrawableBgFrameWhiteGreenRootLayoutContextGetDrawableBgWhiteCorner = ((payPriceIsselect) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bg_frame_white_green)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bg_white_corner)));

                // read TextUtils.isEmpty(payPrice.taginfo)
                textUtilsIsEmptyPayPriceTaginfo = TextUtils.isEmpty(payPriceTaginfo);
                // read payPrice.isdefault == 1
                payPriceIsdefaultEqualsN1 = (payPriceIsdefault) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(textUtilsIsEmptyPayPriceTaginfo) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Example: a null or empty taginfo makes the tag view GONE and any non-empty text
            // makes it VISIBLE. isdefault 1 shows the default badge, while 0 or 2 hides it.
            if((dirtyFlags & 0x3L) != 0) {
                if(payPriceIsdefaultEqualsN1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(payPrice.taginfo) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyPayPriceTaginfoViewGoneViewVisible = ((textUtilsIsEmptyPayPriceTaginfo) ? (View.GONE) : (View.VISIBLE));
                // read payPrice.isdefault == 1 ? View.VISIBLE : View.GONE
                payPriceIsdefaultEqualsN1ViewVisibleViewGone = ((payPriceIsdefaultEqualsN1) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five values are applied together. For a null payPrice this gives the
            // white-corner background, hides the badge and tag, and passes null as the tag and
            // title text.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, payPriceIsselectRootLayoutContextGetDrawableBgFrameWhiteGreenRootLayoutContextGetDrawableBgWhiteCorner);
            this.defaultTagView.setVisibility(payPriceIsdefaultEqualsN1ViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, payPriceTaginfo);
            this.tagView.setVisibility(textUtilsIsEmptyPayPriceTaginfoViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, payPricePtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
