/*
 * Four load lifecycle events, each delivered with the Drawable the loader supplies for it.
 */
package tv.zenlemex.baselib.image.callback;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
    void onLoadStart(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(Drawable resource);

    void onLoadCleared(Drawable placeholder);
}
