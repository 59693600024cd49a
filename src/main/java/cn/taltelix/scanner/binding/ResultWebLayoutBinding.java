/*
 * Holds a result screen's source image, its included title binding and its result WebView, each
 * set once in the constructor.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ResultWebLayoutBinding extends ViewDataBinding {
	public final ImageView imageSource;

	public final CommonBackLayoutBinding layoutTitle;

	public final WebView resoutWeb;

	protected ResultWebLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
			, ImageView sourceImage
			, CommonBackLayoutBinding includedBack
			, WebView resultWeb
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageSource = sourceImage;
		this.layoutTitle = includedBack;
		// Registers the included title binding as contained in this one, so the subclass can flush
		// and invalidate it along with its own state.
		setContainedBinding(this.layoutTitle);
		this.resoutWeb = resultWeb;
	}
}
