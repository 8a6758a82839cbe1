/*
 * Stand-in for glide-transformations (jp.wasabeef.glide.transformations, 3.x line for the support
 * library; not served by any registry): the shared base of the transformations below, a Glide 4.8.0
 * Transformation<Bitmap> that hands the transform a Context (as 3.x does) and keys the disk cache
 * by the id each subclass gives.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

import java.security.MessageDigest;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        int width = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int height = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(context.getApplicationContext(), pool, toTransform, width, height);
        return toTransform.equals(transformed) ? resource : BitmapResource.obtain(transformed, pool);
    }

    protected abstract Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    /** Class name and parameters; equal ids give the same result. */
    protected abstract String id();

    /** A bitmap of the given size from the pool, transparent, with the source's config. */
    static Bitmap obtain(BitmapPool pool, Bitmap source, int width, int height) {
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(width, height, config);
        bitmap.setHasAlpha(true);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(id().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapTransformation && id().equals(((BitmapTransformation) o).id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }
}
