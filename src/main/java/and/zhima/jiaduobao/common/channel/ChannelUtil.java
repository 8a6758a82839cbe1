/*
 * Reads one manifest meta-data string of the running package.
 */
package and.zhima.jiaduobao.common.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The release channel, set in the manifest as the application's meta-data UMENG_CHANNEL.
 */
public class ChannelUtil {

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed; without it the returned metaData is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData.getString(CHANNEL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            // Also null from getString above when the key is absent, so callers see null either
            // way.
            return null;
        }
    }
}
