/*
 * Plain width and height pair; the fields are package-visible, so only code in this package can
 * change them after construction.
 */
package tv.zenlemex.baselib.image.options;

public class Size {
    public static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    int width;
    int height;

    public Size(int w, int h) {
        width = w;
        height = h;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
