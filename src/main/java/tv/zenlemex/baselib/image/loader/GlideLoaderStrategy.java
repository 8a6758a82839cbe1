package tv.zenlemex.baselib.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ad;
import android.support.annotation.ae;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.h;
import com.bumptech.glide.load.i;
import com.bumptech.glide.request.a.l;
import com.bumptech.glide.request.f;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.b_2;
import jp.wasabeef.glide.transformations.d;
import jp.wasabeef.glide.transformations.g;

import tv.zenlemex.baselib.image.annotation.ImageTypeDef;
import tv.zenlemex.baselib.image.options.RequestOptions;

/**
 * Maps RequestOptions onto Glide calls. For the target, a callback wins over an image view. With
 * neither set, the image is fetched at options.size.
 */
public class GlideLoaderStrategy implements LoaderStrategy {
    public Context context;

    @Override
    public void load(@ad Context context, @ad final RequestOptions options) {
        this.context = context;
        h targetRequest = c_2.c(context);
        //设置加载级别
        applyRequestType(targetRequest, options.requestType);
        g_2<Drawable> drawableTypeRequest = targetRequest.a(options.model);
        f requestOptions = applyOptions(new f(), options);
        requestOptions.b(options.diskCacheStrategy);
        drawableTypeRequest.a(requestOptions);
        // Without a callback or a view, the fetch uses options.size. By default that is
        // SIZE_ORIGINAL on both sides.
        if (null == options.callback) {
            if (null == options.imageView) {
                drawableTypeRequest.c(options.size.getWidth(), options.size.getHeight());
            } else {
                drawableTypeRequest.a(options.imageView);
            }
        } else {
            // The callback target also takes options.size. Each override forwards to one
            // ImageCallback method and reads options.callback at the time of the call.
            drawableTypeRequest.a(new l<Drawable>(options.size.getWidth(), options.size.getHeight()) {
                @Override
                public void a(Drawable resource, com.bumptech.glide.request.b.f<? super Drawable> glideAnimation) {
                    options.callback.onResourceReady(resource);
                }

                @Override
                public void b(@ae Drawable placeholder) {
                    options.callback.onLoadStart(placeholder);
                }

                @Override
                public void c(@ae Drawable errorDrawable) {
                    options.callback.onLoadFailed(errorDrawable);
                }

                @Override
                public void a(@ae Drawable placeholder) {
                    options.callback.onLoadCleared(placeholder);
                }
            });
        }
    }

    @Override
    public void clear(@ad Context context,ImageView imageView) {
        c_2.c(context).a(imageView);
    }

    @Override
    public void pause(@ad Context context) {
        c_2.c(context).a();
    }

    /**
     * Only 0 to 3 call the request manager. Any other value is a no-op.
     */
    private void applyRequestType(h target, int requestType) {
        switch (requestType) {
            case 0: {
                target.l();
                break;
            }
            case 1: {
                target.j();
                break;
            }
            case 2: {
                target.k();
                break;
            }
            case 3: {
                target.n();
                break;
            }
        }
    }

    private f applyOptions(f options, RequestOptions requestOptions) {
        // Ids above 0 take precedence. Otherwise the drawable is passed, and it may be null if it
        // was never set.
        if (requestOptions.placeholderId > 0) {
            options.h(requestOptions.placeholderId);
        } else {
            options.e(requestOptions.placeholder);
        }

        if (requestOptions.errorId > 0) {
            options.f(requestOptions.errorId);
        } else {
            options.c(requestOptions.error);
        }

        // Transform type 0 selects the alternative scale call for the current scale type
        if (ImageView.ScaleType.CENTER_CROP == requestOptions.scaleType) {
            if (requestOptions.transformTypes.contains(0)) {
                options.l();
            } else {
                options.m();
            }
        } else if (ImageView.ScaleType.CENTER_INSIDE == requestOptions.scaleType) {
            if (requestOptions.transformTypes.contains(0)) {
                options.p();
            } else {
                options.q();
            }
        } else if (ImageView.ScaleType.FIT_CENTER == requestOptions.scaleType) {
            if (requestOptions.transformTypes.contains(0)) {
                options.n();
            } else {
                options.o();
            }
        }

        // Scale types other than the three above set no scale call. Transforms are added in the
        // order of transformTypes, and 0 adds nothing here.
        List<i> transformations = new ArrayList<>();
        for (@ImageTypeDef int type : requestOptions.transformTypes) {
            switch (type) {
                case 4: {
                    // The margin is fixed at 0. cornerType stays null unless setCornerType was
                    // called.
                    transformations.add(new RoundedCornersTransformation(requestOptions.radius, 0, requestOptions.cornerType));
                    break;
                }
                case 1: {
                    transformations.add(new CropTransformation(requestOptions.cropWidth, requestOptions.cropHeight, requestOptions.cropType));
                    break;
                }
                case 2: {
                    transformations.add(new com.bumptech.glide.load.resource.bitmap.l());
                    break;
                }
                case 3: {
                    transformations.add(new jp.wasabeef.glide.transformations.f());
                    break;
                }
                case 6: {
                    transformations.add(new g());
                    break;
                }
                case 7: {
                    // A radius of 0 is replaced by 25. Type 4 reads the same field, so using both
                    // types applies one value to both. For example, radius 10 gives 10 to each.
                    transformations.add(new b_2(requestOptions.radius == 0 ? 25 : requestOptions.radius));
                    break;
                }
                case 5: {
                    transformations.add(new d(requestOptions.amount));
                    break;
                }
                case 8: {
                    // ImageRequest has no setter for threshold, so it stays 0 unless the options
                    // object is changed directly.
                    transformations.add(new jp.wasabeef.glide.transformations.h(requestOptions.threshold));
                    break;
                }
            }
        }

        // Skipped when the list is empty, so no combined transform is set.
        if (transformations.size() > 0)
            options.b(new com.bumptech.glide.load.d((i[]) transformations.toArray(new i[0])));
        return options;
    }
}
