/*
 * Fluent builder over one RequestOptions, where each setter writes a field and returns this so
 * calls chain. ImageLoader.getRequest hands out a shared instance after a reset, and the setters
 * fill it. into then sets the target view and calls the loader's no-argument load, which sends the
 * shared instance's options to the strategy.
 */
package tv.zenlemex.baselib.image.request;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import tv.zenlemex.baselib.image.ImageLoader;
import tv.zenlemex.baselib.image.annotation.ImageModeDef;
import tv.zenlemex.baselib.image.annotation.ImageTypeDef;
import tv.zenlemex.baselib.image.callback.ImageCallback;
import tv.zenlemex.baselib.image.options.RequestOptions;
import tv.zenlemex.baselib.image.options.Size;

public class ImageRequest {
    private Context context;
    /**
     * Public so the loader can read it; reset swaps in a new object, so keep a reference to the
     * request rather than to this options object.
     */
    public RequestOptions options;

    public ImageRequest(Context context) {
        this.context = context;
        options = new RequestOptions();
    }

    public ImageRequest setSize(@NonNull Size size) {
        options.size = size;
        return this;
    }

    /**
     * Creates a new Size; pass Size.SIZE_ORIGINAL for a side to match the default.
     */
    public ImageRequest setSize(int width,int height) {
        options.size = new Size(width,height);
        return this;
    }

    public ImageRequest setModel(@NonNull Object model) {
        options.model = model;
        return this;
    }

    /**
     * A positive id here wins over any Drawable from setError, whatever the call order.
     */
    public ImageRequest setErrorResId(@DrawableRes int error) {
        options.errorId = error;
        return this;
    }

    public ImageRequest setError(Drawable drawable) {
        options.error = drawable;
        return this;
    }

    public ImageRequest setPlaceholderResId(@DrawableRes int placeholder) {
        options.placeholderId = placeholder;
        return this;
    }

    public ImageRequest setPlaceholder(Drawable drawable) {
        options.placeholder = drawable;
        return this;
    }

    /**
     * Values 0 to 3 are the cases the Glide strategy switches on.
     */
    public ImageRequest setRequestType(@ImageModeDef int requestType) {
        options.requestType = requestType;
        return this;
    }

    public ImageRequest setScaleType(ImageView.ScaleType scaleType) {
        options.scaleType = scaleType;
        return this;
    }

    public ImageRequest setCallback(ImageCallback callback) {
        options.callback = callback;
        return this;
    }

    /**
     * Appends rather than replaces, so repeating a type stacks the transformation, and only reset
     * clears the list; including 0 switches the scale call to its optional variant.
     */
    public ImageRequest addTransformations(@ImageTypeDef int... transformTypes) {
        for (int type : transformTypes) {
            options.transformTypes.add(type);
        }
        return this;
    }

    public ImageRequest setRadius(int radius) {
        options.radius = radius;
        return this;
    }

    public ImageRequest setCornerType(RoundedCornersTransformation.CornerType cornerType) {
        options.cornerType = cornerType;
        return this;
    }

    public ImageRequest setCropWidth(int cropWidth) {
        options.cropWidth = cropWidth;
        return this;
    }

    public ImageRequest setCropHeight(int cropHeight) {
        options.cropHeight = cropHeight;
        return this;
    }

    public ImageRequest setCropType(CropTransformation.CropType cropType) {
        options.cropType = cropType;
        return this;
    }

    public ImageRequest setAmount(int amount) {
        options.amount = amount;
        return this;
    }

    public ImageRequest setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        options.diskCacheStrategy = diskCacheStrategy;
        return this;
    }

    /**
     * Returns every setting, including callback, view and transformations, to the RequestOptions
     * defaults.
     */
    public void reset() {
        options = null;
        options = new RequestOptions();
    }

    /**
     * The load starts here, so set everything else first; a null view turns the load into a
     * preload unless a callback is set.
     */
    public ImageRequest into(ImageView imageView) {
        options.imageView = imageView;
        ImageLoader.getInstance(context).load();
        return this;
    }
}
