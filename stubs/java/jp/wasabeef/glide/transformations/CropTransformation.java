/*
 * Stand-in for glide-transformations' CropTransformation (not served by any registry): scales the
 * bitmap to cover width x height (0 = the bitmap's own size) and cuts that area out, horizontally
 * centred and placed vertically by the CropType.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class CropTransformation extends BitmapTransformation {

    public enum CropType {
        /**
         * Only CENTER exists here, and transform always centres the crop; the real enum also has
         * TOP and BOTTOM, which place the crop at the top or bottom edge.
         */
        CENTER
    }

    private final int width;
    private final int height;
    private final CropType cropType;

    public CropTransformation(int width, int height, CropType cropType) {
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = width == 0 ? toTransform.getWidth() : width;
        int h = height == 0 ? toTransform.getHeight() : height;
        Bitmap bitmap = obtain(pool, toTransform, w, h);

        float scale = Math.max((float) w / toTransform.getWidth(), (float) h / toTransform.getHeight());
        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();
        float left = (w - scaledWidth) / 2;
        float top = (h - scaledHeight) / 2;
        RectF target = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        new Canvas(bitmap).drawBitmap(toTransform, null, target, new Paint(Paint.FILTER_BITMAP_FLAG));
        return bitmap;
    }

    @Override
    protected String id() {
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
    }
}
