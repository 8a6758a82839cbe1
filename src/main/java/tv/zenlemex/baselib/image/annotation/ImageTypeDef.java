package tv.zenlemex.baselib.image.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Image transform type.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImageTypeDef {
}
