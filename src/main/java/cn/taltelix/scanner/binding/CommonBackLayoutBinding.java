/*
 * Declares typed references to the back-bar layout's views: a root linear layout, a top view, a
 * title, back and right text views and an underline view. A generated subclass finds these views
 * and passes them to the protected constructor, which stores each one once in a final field.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommonBackLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView commonBack;
    @NonNull
    public final TextView commonRight;
    @NonNull
    public final TextView commonTitle;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView layoutTopView;
    @NonNull
    public final View titleUnderLine;
    /**
     * Receives views the subclass has already found and passes the binding component, root and
     * observable count to ViewDataBinding first.
     */
    protected CommonBackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView commonBack
        , TextView commonRight
        , TextView commonTitle
        , LinearLayout rootLayout
        , TextView layoutTopView
        , View titleUnderLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonBack = commonBack;
        this.commonRight = commonRight;
        this.commonTitle = commonTitle;
        this.rootLayout = rootLayout;
        this.layoutTopView = layoutTopView;
        this.titleUnderLine = titleUnderLine;
    }

}
