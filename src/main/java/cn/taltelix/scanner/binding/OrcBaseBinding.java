/*
 * Exposes the views of a screen with paged source pages and a result list. These include a title
 * bar from an included binding, a ViewPager with left and right arrows and a page position text, a
 * language text and four action buttons. The fields are final and assigned from constructor
 * arguments, and only the title bar is registered as a contained binding.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class OrcBaseBinding extends ViewDataBinding {
    public final CommonBackLayoutBinding layoutTitle;
    public final ImageView goLeft;
    public final ImageView goRight;
    public final LinearLayout layoutResult;
    public final TextView btnTranslate;
    public final TextView pageSizePosition;
    public final TextView btnReIdentify;
    public final RecyclerView listResult;
    public final TextView btnCopyAll;
    public final ViewPager sourceViewpager;
    public final TextView textLanguage;
    public final TextView btnCopy;

    /**
     * Six TextView arguments are told apart only by their position.
     */
    protected OrcBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView btnCopy, TextView btnCopyAll, TextView btnReIdentify, TextView btnTranslate, LinearLayout layoutResult, CommonBackLayoutBinding layoutTitle, RecyclerView listResult, TextView pageSizePosition, ImageView goLeft, ImageView goRight, ViewPager sourceViewpager, TextView textLanguage) {
        super(bindingComponent, view, localFieldCount);
        this.btnCopy = btnCopy;
        this.btnCopyAll = btnCopyAll;
        this.btnReIdentify = btnReIdentify;
        this.btnTranslate = btnTranslate;
        this.layoutResult = layoutResult;
        this.layoutTitle = layoutTitle;
        // Registering layoutTitle lets the included binding share this binding's lifecycle owner
        // and rebinds.
        setContainedBinding(layoutTitle);
        this.listResult = listResult;
        this.pageSizePosition = pageSizePosition;
        this.goLeft = goLeft;
        this.goRight = goRight;
        // Source pages are paged; pageSizePosition shows the current one.
        this.sourceViewpager = sourceViewpager;
        this.textLanguage = textLanguage;
    }
}
