package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CoverTipsBase extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView subtitleView;
    protected CoverTipsBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , RelativeLayout contentLayout
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
    }

}
