/*
 * Abstract binding holder that pairs an included back-bar binding with a com.tencent.smtt.sdk
 * WebView. The back bar is registered as contained so its rebind requests go through this binding.
 */
package cn.taltelix.scanner.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;

public abstract class WebBinding extends ViewDataBinding {
  public final CommonBackLayoutBinding commonBack;

  public final WebView webView;

  protected WebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonBackLayoutBinding commonBack, WebView web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBack = commonBack;
    setContainedBinding(this.commonBack);
    this.webView = web;
  }
}
