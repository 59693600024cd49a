/*
 * Abstract binding holder for a guide screen with a ViewPager, an IndicatorView, a cover-tips
 * layout, a tips text and a create-now button. The constructor stores each view after the
 * ViewDataBinding call.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fensario.baselibrary.base.view.IndicatorView;

public abstract class GuideBinding extends ViewDataBinding {
  public final TextView createNowButton;

  public final ViewPager guidPager;

  public final IndicatorView indicatorView;

  public final RelativeLayout coverTipsLayout;

  public final TextView tips;

  protected GuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createNowButton, ViewPager guidePager,
      IndicatorView indicatorView, RelativeLayout coverTipsLayout,
      TextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createNowButton = createNowButton;
    // The guidePager parameter is stored in guidPager and tipsText in tips; callers use the field
    // names.
    this.guidPager = guidePager;
    this.indicatorView = indicatorView;
    this.coverTipsLayout = coverTipsLayout;
    this.tips = tipsText;
  }
}
