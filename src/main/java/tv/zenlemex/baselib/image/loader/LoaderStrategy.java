/*
 * ImageLoader forwards every load, clear and pause through this interface; GlideLoaderStrategy is
 * the fallback used when no strategy is configured.
 */
package tv.zenlemex.baselib.image.loader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import tv.zenlemex.baselib.image.options.RequestOptions;

/**
 * Loads, clears and pauses image requests.
 */
public interface LoaderStrategy {
    void load(@NonNull Context context, RequestOptions options);

    void clear(@NonNull Context context,ImageView imageView);

    void pause(@NonNull Context context);
}
