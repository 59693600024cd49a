package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for the text recognition screen: a source image pager, a result list and the shared back
 * bar.
 */
public abstract class OrcBaseBinding extends ViewDataBinding {
    public final CommonBackLayoutBinding layoutTitle;
    public final ImageView goLeft;
    public final ImageView goRight;
    public final LinearLayout layoutResult;
    public final TextView languageLabel;
    public final TextView pageSizePosition;
    public final TextView resultLabel;
    public final RecyclerView listResult;
    public final TextView sourceLabel;
    public final ViewPager sourceViewpager;
    public final TextView textLanguage;
    public final TextView title;

    /**
     * Parameter order differs from field order; the subclass maps array slots to it by position.
     */
    protected OrcBaseBinding(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout, CommonBackLayoutBinding commonBackLayoutBinding, RecyclerView recyclerView, TextView textView5, ImageView imageView, ImageView imageView2, ViewPager viewPager, TextView textView6) {
        super(obj, view, i);
        this.title = textView;
        this.sourceLabel = textView2;
        this.resultLabel = textView3;
        this.languageLabel = textView4;
        this.layoutResult = linearLayout;
        this.layoutTitle = commonBackLayoutBinding;
        // Registers the included back bar so it is rebound with this binding.
        setContainedBinding(commonBackLayoutBinding);
        this.listResult = recyclerView;
        this.pageSizePosition = textView5;
        this.goLeft = imageView;
        this.goRight = imageView2;
        // Source pages are paged; pageSizePosition shows the current one.
        this.sourceViewpager = viewPager;
        this.textLanguage = textView6;
    }
}
