/*
 * Abstract data-binding holder for a crop screen that exposes ten views as public final fields,
 * among them a ViewPager, a CheckBox and two LinearLayout groups. The constructor passes the
 * binding component, root view and local field count up to ViewDataBinding, then stores each view
 * as given. A subclass must look the views up and hand them over in parameter order.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class CropLayoutBinding extends ViewDataBinding {
  public final ImageView btnCancel;

  public final CheckBox btnChoose;

  public final ImageView btnConfirm;

  public final ImageView btnPageNext;

  public final ViewPager cropPager;

  public final TextView cropRetake;

  public final TextView cropRotation;

  public final LinearLayout groupCrop;

  public final LinearLayout layoutIndex;

  public final TextView pageSizePosition;

  /**
   * Each view argument is assigned to the field of the same name, and nothing here checks for
   * null.
   */
  protected CropLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, CheckBox btnChoose, ImageView btnConfirm,
      ImageView btnPageNext, ViewPager cropPager, TextView cropRetake,
      TextView cropRotation, LinearLayout groupCrop,
      LinearLayout layoutIndex, TextView pageSizePosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnChoose = btnChoose;
    this.btnConfirm = btnConfirm;
    this.btnPageNext = btnPageNext;
    this.cropPager = cropPager;
    this.cropRetake = cropRetake;
    this.cropRotation = cropRotation;
    this.groupCrop = groupCrop;
    this.layoutIndex = layoutIndex;
    this.pageSizePosition = pageSizePosition;
  }
}
