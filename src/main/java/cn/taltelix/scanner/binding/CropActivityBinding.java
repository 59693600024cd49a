/*
 * Declares the crop screen's views, the included title bar binding and the CropViewModel slot as
 * fields of an abstract binding. The subclass supplies the views found in the inflated layout. The
 * title bar arrives as a separate binding and is linked to this one as it is stored.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.taltelix.scanner.ui.crop.CropViewModel;

public abstract class CropActivityBinding extends androidx.databinding.ViewDataBinding {
  public final TextView btnAdd;

  public final CheckBox chooseCheckBox;

  public final ImageView btnClose;

  public final TextView btnDelete;

  public final ImageView btnNext;

  public final ImageView btnPageNext;

  public final TextView btnRetake;

  public final TextView btnRotate;

  public final RecyclerView filterList;

  public final LinearLayout layoutLeftMenu;

  public final LinearLayout layoutRightMenu;

  public final LinearLayout layoutIndex;

  /**
   * Set through the subclass's setCropViewModel and null until then; the subclass's
   * executeBindings checks it for null before reading from it.
   */
  protected CropViewModel mViewModel;

  public final CommonBackLayoutBinding layoutTitle;

  public final TextView pageSizePosition;

  public final ViewPager pager;

  /**
   * Two parameters are stored under other names, commonBackLayout as layoutTitle and pageSizeText
   * as pageSizePosition. Several share a type, so argument order must match the subclass call
   * exactly.
   */
  protected CropActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnAdd, CheckBox chooseCheckBox,
        ImageView btnClose, TextView btnDelete, ImageView btnNext,
        ImageView btnPageNext, TextView btnRetake, TextView btnRotate,
        RecyclerView filterList, LinearLayout layoutLeftMenu,
        LinearLayout layoutRightMenu, LinearLayout layoutIndex,
        CommonBackLayoutBinding commonBackLayout, TextView pageSizeText,
        ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.chooseCheckBox = chooseCheckBox;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnNext = btnNext;
    this.btnPageNext = btnPageNext;
    this.btnRetake = btnRetake;
    this.btnRotate = btnRotate;
    this.filterList = filterList;
    this.layoutLeftMenu = layoutLeftMenu;
    this.layoutRightMenu = layoutRightMenu;
    this.layoutIndex = layoutIndex;
    this.layoutTitle = commonBackLayout;
    // Links the included title bar binding to this one as its containing binding.
    setContainedBinding(this.layoutTitle);
    this.pageSizePosition = pageSizeText;
    this.pager = pager;
  }
}
