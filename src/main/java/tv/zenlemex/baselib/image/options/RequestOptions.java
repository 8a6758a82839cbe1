/*
 * Mutable bag of public fields holding the settings for one image load, filled by ImageRequest
 * setters and read by the loader strategy.
 */
package tv.zenlemex.baselib.image.options;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import tv.zenlemex.baselib.image.callback.ImageCallback;

public class RequestOptions {
    public Object model;
    /**
     * Defaults to original size on both sides, which the Glide strategy uses for preloads and
     * callback targets.
     */
    public Size size = new Size(Size.SIZE_ORIGINAL, Size.SIZE_ORIGINAL);
    public ImageView imageView;
    /**
     * 0 means no resource id, and the loader then falls back to the matching Drawable field; the
     * same holds for placeholderId.
     */
    public int errorId;
    public int placeholderId;
    public int requestType = 0;
    public Drawable error;
    public Drawable placeholder;
    public ImageCallback callback;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    public List<Integer> transformTypes = new ArrayList<>();

    /**
     * Shared by the rounded-corner and blur transformations.
     */
    public int radius;
    public int cropWidth;
    public int cropHeight;
    public int amount;
    public int threshold;

    public RoundedCornersTransformation.CornerType cornerType;
    public CropTransformation.CropType cropType = CropTransformation.CropType.CENTER;

    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
}
