/*
 * Turns a RequestOptions into a Glide load. load starts from Glide.with(context) and loads
 * options.model as a Drawable. It applies the placeholder, error, scale and transformation
 * settings built by applyOptions, plus the disk-cache strategy. It then picks one destination: a
 * preload, the given ImageView, or a size-bound target that forwards events to the ImageCallback.
 * clear and pause pass the context straight to Glide to clear a view's load or pause requests.
 */
package tv.zenlemex.baselib.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import tv.zenlemex.baselib.image.annotation.ImageTypeDef;
import tv.zenlemex.baselib.image.options.RequestOptions;

public class GlideLoaderStrategy implements LoaderStrategy {
    /**
     * Keeps the context of the latest load call; each load overwrites it.
     */
    public Context context;

    @Override
    public void load(@NonNull Context context, @NonNull final RequestOptions options) {
        this.context = context;
        RequestManager targetRequest = Glide.with(context);
        //设置加载级别
        applyRequestType(targetRequest, options.requestType);
        RequestBuilder<Drawable> drawableTypeRequest = targetRequest.load(options.model);
        com.bumptech.glide.request.RequestOptions requestOptions = applyOptions(new com.bumptech.glide.request.RequestOptions(), options);
        requestOptions.diskCacheStrategy(options.diskCacheStrategy);
        drawableTypeRequest.apply(requestOptions);
        // A callback wins over an ImageView, so with both set the view is never loaded into; with
        // neither, the image is only preloaded at options.size.
        if (null == options.callback) {
            if (null == options.imageView) {
                // With the default Size, both sides are Integer.MIN_VALUE, the same value as
                // Glide's Target.SIZE_ORIGINAL, so the preload is at original size.
                drawableTypeRequest.preload(options.size.getWidth(), options.size.getHeight());
            } else {
                drawableTypeRequest.into(options.imageView);
            }
        } else {
            // Each target callback passes its Drawable straight to the matching ImageCallback
            // method; the transition argument is dropped.
            drawableTypeRequest.into(new SimpleTarget<Drawable>(options.size.getWidth(), options.size.getHeight()) {
                @Override
                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> glideAnimation) {
                    options.callback.onResourceReady(resource);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    options.callback.onLoadStart(placeholder);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    options.callback.onLoadFailed(errorDrawable);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    options.callback.onLoadCleared(placeholder);
                }
            });
        }
    }

    @Override
    public void clear(@NonNull Context context,ImageView imageView) {
        Glide.with(context).clear(imageView);
    }

    @Override
    public void pause(@NonNull Context context) {
        Glide.with(context).pauseRequests();
    }

    /**
     * Maps requestType 0 to 3 onto asDrawable, asBitmap, asGif and asFile; any other value matches
     * no case and makes no call.
     */
    private void applyRequestType(RequestManager target, int requestType) {
        switch (requestType) {
            case 0: {
                target.asDrawable();
                break;
            }
            case 1: {
                target.asBitmap();
                break;
            }
            case 2: {
                target.asGif();
                break;
            }
            case 3: {
                target.asFile();
                break;
            }
        }
    }

    private com.bumptech.glide.request.RequestOptions applyOptions(com.bumptech.glide.request.RequestOptions options, RequestOptions requestOptions) {
        // A positive resource id takes priority over the Drawable; an id of 0, the field default,
        // falls through to the Drawable, which may be null.
        if (requestOptions.placeholderId > 0) {
            options.placeholder(requestOptions.placeholderId);
        } else {
            options.placeholder(requestOptions.placeholder);
        }

        // Same rule as the placeholder: errorId above 0 wins, otherwise the error Drawable is
        // used.
        if (requestOptions.errorId > 0) {
            options.error(requestOptions.errorId);
        } else {
            options.error(requestOptions.error);
        }

        // Transform type 0 selects the alternative scale call for the current scale type
        if (ImageView.ScaleType.CENTER_CROP == requestOptions.scaleType) {
            // CENTER_CROP is the RequestOptions default, so requests that never call setScaleType
            // land here; scale types other than the three checked add no scale option.
            if (requestOptions.transformTypes.contains(0)) {
                options.optionalCenterCrop();
            } else {
                options.centerCrop();
            }
        } else if (ImageView.ScaleType.CENTER_INSIDE == requestOptions.scaleType) {
            if (requestOptions.transformTypes.contains(0)) {
                options.optionalCenterInside();
            } else {
                options.centerInside();
            }
        } else if (ImageView.ScaleType.FIT_CENTER == requestOptions.scaleType) {
            if (requestOptions.transformTypes.contains(0)) {
                options.optionalFitCenter();
            } else {
                options.fitCenter();
            }
        }

        // Builds one Transformation per entry of transformTypes, in list order; a duplicate entry
        // adds the same transformation twice, and 0 or any value outside 1 to 8 adds nothing here.
        List<Transformation> transformations = new ArrayList<>();
        for (@ImageTypeDef int type : requestOptions.transformTypes) {
            switch (type) {
                case 4: {
                    // Uses radius with a margin of 0 and cornerType, which stays null unless
                    // setCornerType was called.
                    transformations.add(new RoundedCornersTransformation(requestOptions.radius, 0, requestOptions.cornerType));
                    break;
                }
                case 1: {
                    transformations.add(new CropTransformation(requestOptions.cropWidth, requestOptions.cropHeight, requestOptions.cropType));
                    break;
                }
                case 2: {
                    transformations.add(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
                    break;
                }
                case 3: {
                    transformations.add(new jp.wasabeef.glide.transformations.CropSquareTransformation());
                    break;
                }
                case 6: {
                    transformations.add(new GrayscaleTransformation());
                    break;
                }
                case 7: {
                    // radius is shared with the rounded-corner case, and 0 becomes 25:
                    // setRadius(10) gives a blur of 10, while an unset radius gives a blur of 25.
                    transformations.add(new BlurTransformation(requestOptions.radius == 0 ? 25 : requestOptions.radius));
                    break;
                }
                case 5: {
                    // amount is passed as the filter colour.
                    transformations.add(new ColorFilterTransformation(requestOptions.amount));
                    break;
                }
                case 8: {
                    transformations.add(new jp.wasabeef.glide.transformations.MaskTransformation(requestOptions.threshold));
                    break;
                }
            }
        }

        // All collected transformations go in as one MultiTransformation, applied in list order;
        // with an empty list no transform call is made.
        if (transformations.size() > 0)
            options.transform(new com.bumptech.glide.load.MultiTransformation(transformations.toArray(new Transformation[0])));
        return options;
    }
}
