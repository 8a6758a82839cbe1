/*
 * Holds home-page data read by Gson: a new-message flag, banners, a consumer hotline and share
 * entries. Each Banner carries an image, with its height and width as strings, plus a redirect
 * type and redirect info. Banner.redirect dispatches on the type. A native banner starts the
 * in-app screen that its redirectInfo names through one of the INFO_ constants. A web banner hands
 * its URL to an external viewer, and a link banner opens the URL in the app's own web screen.
 */
package and.zhima.jiaduobao.index.model;

import and.zhima.jiaduobao.index.activity.AboutActivity;
import and.zhima.jiaduobao.index.activity.SettingActivity;
import and.zhima.jiaduobao.index.activity.SystemInfoActivity;
import and.zhima.jiaduobao.index.activity.WebViewActivity;
import and.zhima.jiaduobao.user.activity.LoginActivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InfoDataBean implements Serializable {


    @SerializedName("new_message")
    public boolean newMessage;

    public List<Banner> banners;

    @SerializedName("consumer_hotline")
    public String consumerHotline;

    public List<ShareBean> share;

    /**
     * The TYPE_ constants are the redirectType values that redirect compares against, and the
     * INFO_ constants are the redirectInfo values that name native targets.
     */
    public static class Banner implements Serializable {

        public static final String INFO_LOGIN = "login";
        public static final String INFO_ABOUT = "about";
        public static final String INFO_SETTING = "setting";
        public static final String INFO_MESSAGE = "message";

        public static final String TYPE_WEB = "web";
        public static final String TYPE_NATIVE = "native";
        /**
         * No case in redirect matches room, so a room banner returns its type and starts nothing
         * itself.
         */
        public static final String TYPE_ROOM = "room";
        public static final String TYPE_LINK = "link";

        @SerializedName("img_url")
        public String imgUrl;
        /**
         * Image sizes are kept as strings, not numbers, so they must be parsed before any
         * arithmetic.
         */
        @SerializedName("img_height")
        public String imgHeight;
        @SerializedName("img_width")
        public String imgWidth;
        @SerializedName("redirect_type")
        public String redirectType;
        @SerializedName("redirect_info")
        public String redirectInfo;

        /**
         * Returns redirectType whenever it is non-empty, whether or not a screen was started, and
         * returns null when it is null or empty. For example, a banner of type room, or of any
         * unknown type, returns that type but opens nothing, which lets the caller tell which
         * types it must handle itself.
         */
        public String redirect(Activity activity) {
            String result = null;
            if (!TextUtils.isEmpty(redirectType)) {
                result = redirectType;
                // The emptiness check above keeps this string switch from throwing on a null type.
                switch (redirectType) {
                    case TYPE_NATIVE:
                        redictActivity(activity);
                        break;
                    case TYPE_WEB:
                        // Hands the URL to whichever app handles ACTION_VIEW, leaving this app. An
                        // empty link, or one that no app can open, opens nothing.
                        if (TextUtils.isEmpty(redirectInfo)) {
                            break;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(redirectInfo);
                        intent.setData(content_url);
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case TYPE_LINK:
                        // Opens redirectInfo inside the app rather than in an external viewer;
                        // here the value is passed on without an empty check.
                        WebViewActivity.start(activity, redirectInfo, false);
                        break;
                }
            }
            return result;
        }

        /**
         * Starts the screen that redirectInfo names for a native banner; an empty or unmatched
         * value starts nothing. The empty check also keeps the string switch from throwing on
         * null.
         */
        private void redictActivity(Activity activity) {
            if (!TextUtils.isEmpty(redirectInfo)) {
                switch (redirectInfo) {
                    case INFO_LOGIN:
                        LoginActivity.start(activity);
                        break;
                    case INFO_MESSAGE:
                        SystemInfoActivity.start(activity);
                        break;
                    case INFO_SETTING:
                        SettingActivity.start(activity);
                        break;
                    case INFO_ABOUT:
                        AboutActivity.start(activity);
                        break;
                }
            }
        }
    }

}
