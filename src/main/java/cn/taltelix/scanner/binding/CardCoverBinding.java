/*
 * Holds the card cover overlay's nine view references as public final fields, set once by the
 * constructor that CardCoverBindingImpl calls with views already found in the inflated layout.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Base for the card cover overlay. It holds only view references and declares no variables.
 */
public abstract class CardCoverBinding extends androidx.databinding.ViewDataBinding {
  public final TextView btnCreateNow;

  public final TabLayout categoryCard;

  public final ImageView frameImage;

  public final ImageView imgCoverShowOne;

  public final RelativeLayout layoutCoverRoot;

  public final RelativeLayout layoutCoverTips;

  public final LinearLayout layoutHint;

  public final TextView tipsText;

  public final TextView tipsSecondText;

  /**
   * Parameter order is the contract with CardCoverBindingImpl, which passes its slots in exactly
   * this sequence; several parameters share a type, so a swapped argument still compiles but binds
   * the wrong view.
   */
  protected CardCoverBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnCreateNow, TabLayout categoryCard,
        ImageView frameImage, ImageView imgCoverShowOne,
        RelativeLayout layoutCoverRoot, RelativeLayout layoutCoverTips,
        LinearLayout layoutHint, TextView tipsText,
        TextView tipsSecondText) {
    // _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateNow = btnCreateNow;
    this.categoryCard = categoryCard;
    this.frameImage = frameImage;
    this.imgCoverShowOne = imgCoverShowOne;
    this.layoutCoverRoot = layoutCoverRoot;
    this.layoutCoverTips = layoutCoverTips;
    this.layoutHint = layoutHint;
    this.tipsText = tipsText;
    this.tipsSecondText = tipsSecondText;
  }
}
