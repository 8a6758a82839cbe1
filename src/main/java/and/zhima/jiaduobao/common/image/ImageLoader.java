/*
 * Thin facade over the baselib image loader, kept as a lazily created singleton. Each method
 * starts a fresh request and sets its model, either a URL or a resource id. It then sets optional
 * placeholder and error images and an optional rounded-corner transformation before loading into
 * the given view. Nothing is held between calls, so requests are independent of one another.
 */
package and.zhima.jiaduobao.common.image;

import android.content.Context;
import android.widget.ImageView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import tv.zenlemex.baselib.image.request.ImageRequest;

/**
 * The app's image loading. Every call fills a request of the baselib ImageLoader (placeholder,
 * error image, rounded corners) and loads it into the view through its loader strategy (Glide).
 * Placeholder and error ids of 0 mean none; radii are in pixels.
 */
public class ImageLoader {

    /** Transform type of the baselib's rounded-corner transformation. */
    private static final int TRANSFORM_ROUNDED_CORNERS = 4;

    private static ImageLoader instance;

    private ImageLoader() {
    }

    /**
     * synchronized so two threads cannot both create the instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * A new request. The baselib keeps the first context it is given for every later load, so it
     * gets the application context, which outlives any screen.
     */
    private ImageRequest newRequest(Context context) {
        return tv.zenlemex.baselib.image.ImageLoader.getInstance(context.getApplicationContext()).getRequest();
    }

    /**
     * Takes its context from the view itself, so no context argument is needed.
     */
    public void display(ImageView imageView, String url, int placeholderRes, int errorRes) {
        newRequest(imageView.getContext())
                .setModel(url)
                .setPlaceholderResId(placeholderRes)
                .setErrorResId(errorRes)
                .into(imageView);
    }

    /**
     * No placeholder or error image is set; only the URL is loaded.
     */
    public void display(Context context, ImageView imageView, String url) {
        newRequest(context)
                .setModel(url)
                .into(imageView);
    }

    /**
     * For example, radius 12 with CornerType.TOP rounds only the top two corners, by 12 pixels
     * each.
     */
    public void display(Context context, ImageView imageView, String url, int placeholderRes, int errorRes,
                        int radius, RoundedCornersTransformation.CornerType cornerType) {
        newRequest(context)
                .setModel(url)
                .setPlaceholderResId(placeholderRes)
                .setErrorResId(errorRes)
                .addTransformations(TRANSFORM_ROUNDED_CORNERS)
                .setRadius(radius)
                .setCornerType(cornerType)
                .into(imageView);
    }

    /**
     * Loads a drawable resource; a radius above 0 rounds all four corners.
     */
    public void loadImage(Context context, ImageView imageView, int resId, int placeholderRes, int errorRes,
                          int radius) {
        // The model here is a resource id rather than a URL, so the same request type serves both.
        ImageRequest request = newRequest(context)
                .setModel(resId)
                .setPlaceholderResId(placeholderRes)
                .setErrorResId(errorRes);
        // A radius of 0 or below loads the image unrounded, with no transformation added.
        if (radius > 0) {
            request.addTransformations(TRANSFORM_ROUNDED_CORNERS)
                    .setRadius(radius)
                    .setCornerType(RoundedCornersTransformation.CornerType.ALL);
        }
        request.into(imageView);
    }

    /**
     * Like the rounded display above but without placeholder or error images.
     */
    public void loadRoundImage(Context context, ImageView imageView, String url, int radius,
                               RoundedCornersTransformation.CornerType cornerType) {
        newRequest(context)
                .setModel(url)
                .addTransformations(TRANSFORM_ROUNDED_CORNERS)
                .setRadius(radius)
                .setCornerType(cornerType)
                .into(imageView);
    }
}
