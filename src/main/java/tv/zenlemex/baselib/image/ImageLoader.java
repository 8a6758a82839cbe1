/*
 * Process-wide entry point that forwards image requests to a LoaderStrategy. getInstance lazily
 * builds one instance that keeps the first caller's context. getRequest hands out one shared
 * ImageRequest, reset to fresh options on each call. The no-argument load sends that shared
 * request's options to the strategy, while load(ImageRequest) sends the options of whichever
 * request is passed in.
 */
package tv.zenlemex.baselib.image;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import tv.zenlemex.baselib.ImageDefaults;
import tv.zenlemex.baselib.image.loader.GlideLoaderStrategy;
import tv.zenlemex.baselib.image.loader.LoaderStrategy;
import tv.zenlemex.baselib.image.request.ImageRequest;

public class ImageLoader {
    private Context context;
    private static ImageLoader instance;
    /**
     * Read from ImageDefaults.config.loader when the class is initialized; when that is null, the
     * constructor falls back to GlideLoaderStrategy.
     */
    private static LoaderStrategy strategy = ImageDefaults.config.loader;
    private static ImageRequest request;

    private ImageLoader(Context context) {
        this.context = context;
        if (null == strategy) strategy = new GlideLoaderStrategy();
    }

    public static ImageLoader getInstance(Context context) {
        if (null == instance) {
            synchronized (ImageLoader.class) {
                if (null == instance) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    public ImageRequest getRequest() {
        if (null == request) {
            request = new ImageRequest(context);
        }
        request.reset();
        return request;
    }

    /**
     * Does nothing until getRequest has created the shared request.
     */
    public ImageLoader load() {
        if (null != request) {
            strategy.load(context, request.options);
        }
        return this;
    }

    public ImageLoader load(@NonNull ImageRequest request) {
        strategy.load(context, request.options);
        return this;
    }

    public void clear(@NonNull ImageView imageView) {
        strategy.clear(context, imageView);
    }

    public void pause() {
        strategy.pause(context);
    }
}
