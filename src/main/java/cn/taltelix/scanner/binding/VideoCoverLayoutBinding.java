/*
 * Holds a video cover's create button, cover layout, tips text and video view. Each is set once in
 * the constructor from the subclass's slot lookup and never reassigned.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoCoverLayoutBinding extends ViewDataBinding {
	public final TextView createButton;

	public final RelativeLayout coverLayout;

	public final TextView tips;

	public final VideoView video;

	protected VideoCoverLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
			, TextView createButton
			, RelativeLayout coverLayout
			, TextView tips
			, VideoView video
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.createButton = createButton;
		this.coverLayout = coverLayout;
		this.tips = tips;
		this.video = video;
	}
}
