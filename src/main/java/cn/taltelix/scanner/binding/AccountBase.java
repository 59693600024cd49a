/*
 * Abstract binding for the account screen: it holds the included back-bar binding, registered as a
 * contained binding so it is rebound along with this one, and the slot for the AccountViewModel.
 */
package cn.taltelix.scanner.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.ui.user.AccountViewModel;

public abstract class AccountBase extends ViewDataBinding {

  public final CommonBackLayoutBinding mBackLayout;

  protected AccountViewModel mViewModel;

  protected AccountBase(Object _bindingComponent, View _root, int _localFieldCount,
      CommonBackLayoutBinding backLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBackLayout = backLayout;
    setContainedBinding(this.mBackLayout);
  }
}
