/*
 * Stand-in for glide-transformations' BlurTransformation (not served by any registry): blurs the
 * bitmap with a box blur of the given radius (three passes, close to a Gaussian blur).
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class BlurTransformation extends BitmapTransformation {

    private final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, width, height, 1, width);
            boxBlur(temp, pixels, height, width, width, 1);
        }
        Bitmap bitmap = obtain(pool, toTransform, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages every line of in over 2 * radius + 1 neighbours (clamped at the edges) into out.
     * step moves along a line, lineStep from one line to the next.
     */
    private void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[base + Math.min(Math.max(i, 0), length - 1) * step];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
                int c = in[base + Math.min(i + radius + 1, length - 1) * step];
                int d = in[base + Math.max(i - radius, 0) * step];
                a += (c >>> 24) - (d >>> 24);
                r += ((c >> 16) & 0xff) - ((d >> 16) & 0xff);
                g += ((c >> 8) & 0xff) - ((d >> 8) & 0xff);
                b += (c & 0xff) - (d & 0xff);
            }
        }
    }

    @Override
    protected String id() {
        return "BlurTransformation(radius=" + radius + ")";
    }
}
