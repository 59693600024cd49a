/*
 * Static helpers that hand bitmaps, resources and URLs to ImageLoader using the ImageView's own
 * context. One more helper resizes a view to a width-to-height ratio once its width is known.
 */
package com.fensario.baselibrary.base.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import app.ui.databinding.DrawableIds;
import app.ui.databinding.image.ImageLoader;

public final class ImageUtils {

    public static void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        ImageLoader.loadBitmap(imageView.getContext(), bitmap, imageView);
    }

    public static void setImageResource(ImageView imageView, int resid) {
        // The resource is decoded to a bitmap on the calling thread, and DrawableIds.bg_default is
        // passed along with it.
        ImageLoader.loadBitmapWithDefault(imageView.getContext(), BitmapFactory.decodeResource(imageView.getResources(), resid), imageView, DrawableIds.bg_default);
    }

    public static void loadImage(ImageView imageView, String url, boolean fitCenter, int placeholder) {
        // A placeholder of 0 is passed on as -1; any other value is passed unchanged.
        if (placeholder != 0){
            ImageLoader.loadUrl(imageView.getContext(), url, imageView, fitCenter, placeholder);
        }else {
            ImageLoader.loadUrl(imageView.getContext(), url, imageView, fitCenter, -1);
        }
    }

    /**
     * 宽高比属性绑定，根据设置的宽高比，保持宽度不变，自动调整高度
     */
    public static void setAspectRatio(final View view, final double aspectRatio) {
        if (view.getLayoutParams() != null) {
            // Posting moves the width read to a later turn of the UI thread, after layout has
            // usually given the view its width.
            view.post(new Runnable() {
                @Override
                public void run() {
                    // 获取当前控件的宽度
                    int width = view.getWidth();
                    // A width of 0 leaves the height unchanged; otherwise the height is width
                    // divided by ratio, truncated, so 300 at ratio 1.6 gives 187.5, stored as 187.
                    if (width > 0) {
                        // 根据宽度计算对应的高度
                        int height = (int) (width / aspectRatio);

                        // 更新控件的布局参数
                        view.getLayoutParams().height = height;
                        view.requestLayout();
                    }
                }
            });
        }
    }
}
