/*
 * One static LoaderConfig whose loader is a GlideLoaderStrategy; the field can be reassigned to
 * use another config.
 */
package tv.zenlemex.baselib;

import tv.zenlemex.baselib.image.loader.GlideLoaderStrategy;

/**
 * The image loading defaults ImageLoader reads when it is first used: images load through Glide.
 */
public class ImageDefaults {
    public static LoaderConfig config = new LoaderConfig().setLoader(new GlideLoaderStrategy());
}
