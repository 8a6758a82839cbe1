/*
 * Loads one URL twice through ImageLoader. The first load uses a placeholder, an error image and
 * an 8 px top-rounded transformation; the second is plain. Reading each ImageView's Glide request
 * options shows that the first call's settings reached Glide and did not carry over. The second
 * request has no placeholder or error id and uses a CenterCrop transformation.
 */
package and.zhima.jiaduobao.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.SingleRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.ServerTestBase;
import and.zhima.jiaduobao.common.config.NetConfig;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ImageLoaderTest extends ServerTestBase {

    @Test
    public void roundedRequestOptionsReachGlideAndDoNotCarryOverToNextRequest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageView rounded = new ImageView(context);
        ImageView plain = new ImageView(context);
        String url = NetConfig.buildUrl("/head.png");
        ImageLoader.getInstance().display(context, rounded, url, R.drawable.icon_logo, R.drawable.icon_empty, 8,
                RoundedCornersTransformation.CornerType.TOP);
        ImageLoader.getInstance().display(context, plain, url);

        RequestOptions options = glideOptions(rounded);
        assertEquals(R.drawable.icon_logo, options.getPlaceholderId());
        assertEquals(R.drawable.icon_empty, options.getErrorId());
        assertEquals(new MultiTransformation<>(new RoundedCornersTransformation(8, 0,
                RoundedCornersTransformation.CornerType.TOP)), options.getTransformations().get(Bitmap.class));
        options = glideOptions(plain);
        // An unset id is 0, so a sum of 0 checks both ids at once.
        assertEquals(0, options.getPlaceholderId() + options.getErrorId());
        assertTrue(options.getTransformations().get(Bitmap.class) instanceof CenterCrop);
    }

    private static RequestOptions glideOptions(ImageView view) throws Exception {
        Field field = SingleRequest.class.getDeclaredField("requestOptions");
        field.setAccessible(true);
        // The view's tag is read as the SingleRequest Glide set on it, and its private
        // requestOptions field holds the settings that were used.
        return (RequestOptions) field.get(view.getTag());
    }
}
