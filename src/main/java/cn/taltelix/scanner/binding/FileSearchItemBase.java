package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.bean.FileSearchResult;

/**
 * Abstract binding for one file search result row: it keeps the row's name text and cover image
 * views, passed in by the subclass constructor, and a slot for the FileSearchResult being shown.
 */
public abstract class FileSearchItemBase extends ViewDataBinding {

  protected FileSearchResult mItem;

  public final TextView textName;

  public final ImageView imageCover;

  protected FileSearchItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textName, ImageView imageCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textName = textName;
    this.imageCover = imageCover;
  }
}
