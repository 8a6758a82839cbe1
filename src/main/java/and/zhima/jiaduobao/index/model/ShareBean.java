/*
 * Holds share content read from the JSON keys url, title, icon and content, plus a type, a room id
 * and a dialog flag.
 */
package and.zhima.jiaduobao.index.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareBean implements Serializable {


    public static final int SHARE_TYPE_DEFAULT = 0;
    //控制面板分享
    public static final int SHARE_TYPE_CONTROL_PANEL = 1;
    //余额不足提示
    public static final int SHARE_TYPE_BALANCE = 2;
    //抓中分享
    public static final int SHARE_TYPE_CLAW_SUCCESS = 3;
    //没抓中分享
    public static final int SHARE_TYPE_CLAW_FAILED = 4;

    @SerializedName("url")
    public String shareUrl;
    @SerializedName("title")
    public String shareTitle;
    @SerializedName("icon")
    public String shareImg;
    @SerializedName("content")
    public String shareContent;

    /**
     * The SHARE_TYPE_ constants above give the values 0 to 4 for this field.
     */
    public int type;

    public String roomId;

    /**
     * This flag is a string, not a boolean, and each new bean starts with "true".
     */
    public String shareDialog = "true";
}
