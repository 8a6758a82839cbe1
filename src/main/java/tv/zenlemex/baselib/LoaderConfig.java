/*
 * Fluent holder for the image loader strategy; setLoader stores it and returns this so calls can
 * chain.
 */
package tv.zenlemex.baselib;

import tv.zenlemex.baselib.image.loader.LoaderStrategy;

public class LoaderConfig {
    public LoaderStrategy loader;

    public LoaderConfig setLoader(LoaderStrategy loader) {
        this.loader = loader;
        return this;
    }
}
