/*
 * Makes each banner page a single ImageView stretched with FIT_XY to fill the page. UpdateUI loads
 * the item's imgUrl into that view through ImageLoader, so it must follow createView on the same
 * holder; it does not use the position argument.
 */
package and.zhima.jiaduobao.library.bigkoo.convenientbanner.holder;

import and.zhima.jiaduobao.common.image.ImageLoader;
import and.zhima.jiaduobao.index.model.InfoDataBean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Banner page showing the banner's image.
 */
public class BannerImageHolder implements Holder<InfoDataBean.Banner> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, InfoDataBean.Banner data) {
        ImageLoader.getInstance().display(context, imageView, data.imgUrl);
    }
}
