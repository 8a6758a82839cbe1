package tv.zenlemex.baselib.image.loader;

import android.content.Context;
import android.support.annotation.ad;
import android.widget.ImageView;

import tv.zenlemex.baselib.image.options.RequestOptions;

/**
 * Loads, clears and pauses image requests.
 */
public interface LoaderStrategy {
    /**
     * Through ImageLoader, the context passed here is always the first one stored by the
     * singleton.
     */
    void load(@ad Context context, RequestOptions options);

    void clear(@ad Context context,ImageView imageView);

    void pause(@ad Context context);
}
