/*
 * Holds one system message and maps its numeric type to the string resource id used as its title.
 */
package and.zhima.jiaduobao.index.model;

import and.zhima.jiaduobao.R;

import com.google.gson.annotations.SerializedName;

public class SystemInfoBean {

    public static final int SYSTEM_TYPE_USER = 0;
    public static final int SYSTEM_TYPE_SYSTEM = 1;
    public static final int SYSTEM_TYPE_QUESTION = 2;
    public static final int SYSTEM_TYPE_THING = 3;
    public static final int SYSTEM_TYPE_HELP = 4;
    public static final int SYSTEM_TYPE_WIN = 5;


    /**
     * These hold Android string resource ids, not text, so a Context is needed to turn them into
     * strings.
     */
    private static final int MESSAGE_TYPE1 = R.string.message_type1;
    private static final int MESSAGE_TYPE2 = R.string.message_type2;
    private static final int MESSAGE_TYPE3 = R.string.message_type3;
    private static final int MESSAGE_TYPE4 = R.string.message_type4;
    private static final int MESSAGE_TYPE5 = R.string.message_type5;


    public String id;
    public int type;
    @SerializedName("add_time")
    public long addTime;

    public String nickname;

    @SerializedName("head_pic")
    public String headPic;

    public String content;



    /**
     * Returns the title resource id for type. The user and system types both give MESSAGE_TYPE1,
     * question gives MESSAGE_TYPE2, thing MESSAGE_TYPE3, help MESSAGE_TYPE4 and win MESSAGE_TYPE5.
     * For example, type 4 gives MESSAGE_TYPE4, and any type outside 0 to 5 falls back to
     * MESSAGE_TYPE1.
     */
    public int getTitle() {
        int title = MESSAGE_TYPE1;
        switch (type) {
            case SYSTEM_TYPE_USER:
                title = MESSAGE_TYPE1;
                break;
            case SYSTEM_TYPE_SYSTEM:
                title = MESSAGE_TYPE1;
                break;
            case SYSTEM_TYPE_HELP:
                title = MESSAGE_TYPE4;
                break;
            case SYSTEM_TYPE_QUESTION:
                title = MESSAGE_TYPE2;
                break;
            case SYSTEM_TYPE_THING:
                title = MESSAGE_TYPE3;
                break;
            case SYSTEM_TYPE_WIN:
                title = MESSAGE_TYPE5;
                break;
        }
        return title;
    }
}
