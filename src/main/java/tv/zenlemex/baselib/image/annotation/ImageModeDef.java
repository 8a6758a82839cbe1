package tv.zenlemex.baselib.image.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Request type of an image load.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImageModeDef {
}
