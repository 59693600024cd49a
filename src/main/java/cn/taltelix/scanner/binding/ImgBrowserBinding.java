/*
 * Declares the typed handles for the image-browser layout: a pager, a nested back-bar binding and
 * a position label. The generated subclass finds these in the inflated tree and passes them up
 * through the constructor.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensario.baselibrary.base.view.ImgBrowserViewPager;

public abstract class ImgBrowserBinding extends ViewDataBinding {
  public final ImgBrowserViewPager imgBrowserViewpager;

  public final CommonBackLayoutBinding includedBack;

  public final TextView textPosition;

  protected ImgBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImgBrowserViewPager imgBrowserViewpager, CommonBackLayoutBinding includedBack,
      TextView textPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBrowserViewpager = imgBrowserViewpager;
    this.includedBack = includedBack;
    // Registering the nested binding makes this one its container, so rebinds the back bar
    // requests are handed up here.
    setContainedBinding(this.includedBack);
    this.textPosition = textPosition;
  }
}
