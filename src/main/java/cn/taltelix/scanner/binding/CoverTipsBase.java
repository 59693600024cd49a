/*
 * Holds typed references to a cover-tips layout: a create-now text button, a tips text view and a
 * relative layout. A subclass passes the views it has found to the protected constructor, which
 * stores them in final fields after ViewDataBinding's setup.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CoverTipsBase extends ViewDataBinding {

    @NonNull
    public final TextView btnCreateNow;
    @NonNull
    public final RelativeLayout layoutCoverTips;
    @NonNull
    public final TextView tips;
    protected CoverTipsBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnCreateNow
        , RelativeLayout layoutCoverTips
        , TextView tips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCreateNow = btnCreateNow;
        this.layoutCoverTips = layoutCoverTips;
        this.tips = tips;
    }

}
