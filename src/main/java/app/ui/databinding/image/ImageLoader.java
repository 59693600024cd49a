/*
 * Routes each request down one of three paths. A Drawable or null is set directly. A non-http
 * string is decoded on the calling thread with power-of-two downsampling. An http(s) address is
 * fetched on a shared background thread, and the bitmap is posted back through a main-looper
 * handler. The placeholder is set before any loading, so it stays visible whenever decoding or
 * fetching yields nothing.
 */
package app.ui.databinding.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.net.HttpClient;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts images into ImageViews: bitmaps and drawables directly, local files decoded at a size that
 * fits the screen, http(s) addresses fetched in the background. A placeholder of -1 means none.
 */
public final class ImageLoader {
    private static final int MAX_SIZE = 1280;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread: fetches queue up and run one after another in the order submitted.
     */
    private static final ExecutorService fetcher = Executors.newSingleThreadExecutor();

    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }

    public static void loadBitmapWithDefault(Context context, Bitmap bitmap, ImageView imageView, int defaultRes) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(defaultRes);
        }
    }

    /** source: a Drawable, a File or a path / address. */
    public static void load(Context context, Object source, ImageView imageView) {
        // A null source also takes this branch, so the view is cleared instead of going to
        // loadUrl.
        if (source instanceof Drawable || source == null) {
            imageView.setImageDrawable((Drawable) source);
        } else {
            loadUrl(context, source instanceof File ? ((File) source).getPath() : source.toString(), imageView, false, -1);
        }
    }

    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        loadUrl(context, url, imageView, false, placeholder);
    }

    public static void loadUrl(Context context, String url, ImageView imageView, boolean fitCenter, int placeholder) {
        if (fitCenter) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        if (placeholder != -1) {
            imageView.setImageResource(placeholder);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Bitmap bitmap = decode(url);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            return;
        }
        fetcher.execute(() -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = HttpClient.Companion.getInstance().getClient().newCall(request).execute()) {
                // An unsuccessful status or a missing body gives no data, and the view keeps what
                // it already showed.
                byte[] data = response.isSuccessful() && response.body() != null ? response.body().bytes() : null;
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    // Views are touched only on the main thread, so the bitmap is handed over by
                    // post.
                    mainHandler.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longer side fits MAX_SIZE. A 4000x3000 image gives 4000,
        // 2000, then 1000, so sample is 4 and the result is about 1000x750. An unreadable file
        // reports -1 sizes, leaving sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
