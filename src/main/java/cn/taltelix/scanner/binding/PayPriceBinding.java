/*
 * Holds the price-option layout's title text view and the bindable PayPriceData that a subclass
 * reads to fill it. The protected constructor stores the title view after ViewDataBinding's setup.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.bean.PayPriceData;

public abstract class PayPriceBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @Bindable
    protected PayPriceData payPrice;
    protected PayPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
